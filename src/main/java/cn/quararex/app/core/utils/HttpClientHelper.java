/*
 * Sends HTTP requests through Apache HttpClient, building a new client for each call and closing
 * it when the call ends. postRequest posts a JSON body and returns the raw response text.
 * getRequest fetches a URL and unwraps the data field of a JSON envelope through handleResult. A
 * failure in either call surfaces as a BusinessException with the code NetworkException.
 * buildAppAcessHeaders produces the appId, timestamp and appKey headers that a caller can pass to
 * postRequest.
 */
package cn.quararex.app.core.utils;

import cn.quararex.app.core.base.exception.BusinessException;
import cn.quararex.app.core.spring.PropertiesHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.conn.ssl.TrustStrategy;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientHelper {

    /**
     * 运行日志对象
     */
    private static final Logger LOG = LoggerFactory.getLogger(HttpClientHelper.class);

    /**
     * 功能描述:方式POST请求
     * @param url  请求地址
     * @param entityStr 请求数据
     * @param headers header参数
     * @return  response
     */
    public static String postRequest(String url, String entityStr, Header[] headers) {

        CloseableHttpClient httpclient;

        // Boolean.parseBoolean is true only for the text true in any case, so a missing or
        // misspelt sms.url.https property falls back to the plain client.
        boolean isSSL = Boolean.parseBoolean(PropertiesHelper.getProperty("sms.url.https"));
        if (isSSL) {
            httpclient = createSSLClientDefault();
        } else {
            httpclient = HttpClients.createDefault();
        }

        HttpPost postMethod = new HttpPost(url);

        if (null != headers && headers.length > 0) {
            postMethod.setHeaders(headers);
        }
        // With a null or empty body, the POST is sent without any entity.
        if (StringUtils.isNotEmpty(entityStr)) {
            StringEntity entity = new StringEntity(entityStr, "utf-8");
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/json");
            postMethod.setEntity(entity);
        }
        try {

            CloseableHttpResponse response = httpclient.execute(postMethod);
            HttpEntity entity = response.getEntity();

            return EntityUtils.toString(entity);

        } catch (Exception e) {

            LOG.error("The request url : " + url);
            LOG.error("The params : " + entityStr);
            // Logs the URL and body, then reports the failure under the single code
            // NetworkException, whatever the cause.
            throw new BusinessException("NetworkException");
        } finally {
            try {
                // An IOException on close also becomes NetworkException; because it is thrown from
                // finally, it replaces the body being returned or the exception already in flight.
                httpclient.close();
            } catch (IOException e1) {
                throw new BusinessException("NetworkException");
            }
        }
    }

    /**
     * 功能描述:创建SSL连接
     * @return
     */
    public static CloseableHttpClient createSSLClientDefault() {
        SSLContext sslContext = null;
        try {
            // A null key store and a null strategy make the builder use the JVM's default trust
            // managers.
            sslContext = new SSLContextBuilder().loadTrustMaterial((KeyStore) null, (TrustStrategy) null).build();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        SSLConnectionSocketFactory sslsf = new SSLConnectionSocketFactory(sslContext);

        return HttpClients.custom().setSSLSocketFactory(sslsf).build();
    }

    /**
     * 功能描述:GET方式请求
     *
     * @param url
     * @return
     */
    public static String getRequest(String url) {

        CloseableHttpClient httpclient = HttpClients.createDefault();

        HttpGet getMethod = new HttpGet(url);

        try {

            CloseableHttpResponse response = httpclient.execute(getMethod);
            HttpEntity entity = response.getEntity();

            // Unlike postRequest, this expects the body to be a JSON envelope, and handleResult
            // returns only its data part.
            return handleResult(EntityUtils.toString(entity));

        } catch (Exception e) {

            LOG.error("The request url : " + url);

            throw new BusinessException("NetworkException");
        } finally {
            try {
                httpclient.close();
            } catch (IOException e1) {
                throw new BusinessException("NetworkException");
            }
        }
    }

    /**
     * 功能描述:处理返回结果
     *
     * @param responseStr
     * @return
     */
    private static String handleResult(String responseStr) {
        HashMap<String, Object> result = JsonUtils.toObject(responseStr, HashMap.class);
        // The response must contain a boolean success field; a false value is logged with the full
        // body and raised as RequestServerException.
        if (!(Boolean) result.get("success")) {
            LOG.warn("Response data : " + responseStr);
            throw new BusinessException("RequestServerException");
        }
        // String.valueOf turns a missing or null data field into the text null.
        return String.valueOf(result.get("data"));
    }
    /**
     * 功能描述:构建访问接口的鉴权Header
     *
     * @return
     */
    public static Header[] buildAppAcessHeaders() {
        List<BasicHeader> headerList = new ArrayList<BasicHeader>();
        String appId = PropertiesHelper.getProperty("sms.sender.app.id");
        String appSecret = PropertiesHelper.getProperty("sms.sender.app.secret");
        headerList.add(new BasicHeader("appId", appId));
        // The same timestamp is sent as a header and fed into the appKey, so the two match; the
        // secret itself is never sent.
        long timestamp = System.currentTimeMillis();
        headerList.add(new BasicHeader("timestamp", String.valueOf(timestamp)));
        headerList.add(new BasicHeader("appKey", EncryptUtils.encryptBySha1(appId, appSecret, timestamp)));
        return headerList.toArray(new BasicHeader[0]);
    }

    public static void main(String[] args) {
    }
}
