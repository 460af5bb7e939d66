/*
 * Reads headers of the current servlet request and sends outbound HTTP and HTTPS calls over
 * HttpURLConnection. The public doGet, doPost, httpsdoGet and httpsdoPost methods funnel into
 * doHttp or doHttps. These append GET parameters to the URL, open the connection, pass it to
 * connect to set the method, headers and body, and read the reply through buildResult. Each call
 * opens and disconnects its own connection, and any failure reaches the caller as a
 * BusinessException with the code NetworkException. buildSmsAppAcessProperty builds the
 * authentication headers for such a call.
 */
package cn.quararex.app.core.utils;

import cn.quararex.app.core.base.exception.BusinessException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class HttpUtils {


    /**
     * 运行日志对象
     */
    private static final Logger LOG = LoggerFactory.getLogger(HttpUtils.class);

    /**
     * 禁止实例化
     */
    private HttpUtils() {

    }

    /**
     * 默认字符集
     */
    private static final String DEFAULT_CHATSET = "UTF-8";

    /**
     * The appId, appKey and timestamp names are also used as header keys by
     * buildSmsAppAcessProperty.
     */
    private static final String HEADER_PARAM_APP_ID = "appId";
    private static final String HEADER_PARAM_APP_KEY = "appKey";
    private static final String HEADER_PARAM_TIMESTAMP = "timestamp";
    private static final String HEADER_PARAM_TOKEN = "token";

    /**
     * 功能描述:获取HttpServletRequest对象
     *
     * @return HttpServletRequest对象
     */
    public static HttpServletRequest getRequest() {
        // Off a request thread there are no request attributes, and this returns null.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return null == attributes ? null : attributes.getRequest();
    }

    /**
     * 功能描述:获取请求头参数
     *
     * @param name 参数名
     * @return 参数值
     */
    public static String getRequestHeader(String name) {

        // Yields null both off a request thread and when the header is absent, so callers cannot
        // tell those two cases apart.
        HttpServletRequest request = getRequest();
        if (null == request) {
            return null;
        }

        return request.getHeader(name);
    }

    /**
     * 功能描述:获取请求者APP_ID
     *
     * @return APP_ID
     */
    public static String getAppId() {
        return getRequestHeader(HEADER_PARAM_APP_ID);
    }

    /**
     * 功能描述:获取AppKey
     *
     * @return AppKey
     */
    public static String getAppKey() {
        return getRequestHeader(HEADER_PARAM_APP_KEY);
    }

    /**
     * 功能描述:获取请求时间截
     *
     * @return Timestamp
     */
    public static String getTimestamp() {


        return getRequestHeader(HEADER_PARAM_TIMESTAMP);
    }

    /**
     * 功能描述:获取Token
     *
     * @return Token
     */
    public static String getToken() {
        return getRequestHeader(HEADER_PARAM_TOKEN);
    }




    /**
     * 功能描述: 执行http的get请求
     *
     * @param url
     * @param param
     * @param property
     * @return
     */
    public static String doGet(String url,Map<String, String> param,Map<String, String> property){
        // The param entries go into the query string, and the property entries become request
        // headers.
        return doHttp(url, "GET", param, null, property);
    }

    /**
     * 功能描述:执行http的post请求
     *
     * @param url
     * @param entityStr
     * @param property   请求参数
     * @return
     */
    public static String doPost(String url, String entityStr, Map<String, String> property) {

        // No query parameters are passed, so entityStr is the only way to send data.
        return doHttp(url, "POST", null, entityStr, property);

    }

    /**
     * 功能描述: 执行https的get请求
     *
     * @param url
     * @param param
     * @param property
     * @return
     */
    public static String httpsdoGet(String url,Map<String, String> param,Map<String, String> property){
        return doHttps(url, "GET", param, null, property);
    }

    /**
     * 功能描述: 执行https的post请求
     *
     * @param url
     * @param entityStr
     * @param property
     * @return
     */
    public static String httpsdoPost(String url,String entityStr,Map<String, String> property){
        return doHttps(url, "POST", null, entityStr, property);
    }


    /**
     * 功能描述:执行http请求
     * @param url 请求地址
     * @param method 请求方式GET/POST
     * @param param 请求参数
     * @param entityStr body参数
     * @param property 请求参数
     * @return 网络返回的数据
     */
    private static String doHttp(String url, String method, Map<String, String> param, String entityStr, Map<String, String> property) {


        HttpURLConnection urlConnection = null;
        // Only GET requests with a non-null map get a query string.
        if ("GET".equals(method) && null != param) {
            url = buildParamStr(url, param);
        }
        try {

            URL httpUrl = new URL(url);
            urlConnection = (HttpURLConnection) httpUrl.openConnection();

            // connect sends the request and buildResult reads the body. getInputStream in
            // buildResult throws an IOException for error statuses such as 404 or 500, and the
            // catch turns that into NetworkException.
            return buildResult(connect(urlConnection, method, entityStr, property));
        } catch (Exception e) {

            // The url is logged after the query string was appended, so it shows the full address
            // that was requested.
            LOG.error("The request url : " + url);
            throw new BusinessException("NetworkException");
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }


    /**
     * 功能描述: https请求
     *
     * @param url
     * @param method
     * @param param
     * @param entityStr
     * @param property
     * @return
     */
    private static String doHttps(String url, String method, Map<String, String> param, String entityStr, Map<String, String> property) {

        HttpsURLConnection httpsURLConnection = null;
        // Uses the same query-string rule as doHttp; the HTTPS path differs only in how the
        // connection is created.
        if ("GET".equals(method) && null != param) {
            url = buildParamStr(url, param);
        }

        try {
            httpsURLConnection = createHttpsURLConnection(url);
            return buildResult(connect(httpsURLConnection, method, entityStr, property));
        } catch (Exception e) {
            LOG.error("The request url : " + url);
            // Errors from SSL setup, connecting and reading all end up here as NetworkException.
            throw new BusinessException("NetworkException");
        } finally {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
        }
    }

    /**
     * 功能描述:HTTP请求链接
     *
     * @param urlConnection url链接
     * @param method 请求方式
     * @param entityStr 参数body
     * @param property 请求参数
     * @return 处理好的HTTP请求链接
     * @throws IOException IO异常
     */
    private static HttpURLConnection connect(HttpURLConnection urlConnection, String method, String entityStr, Map<String, String> property) throws IOException {

        urlConnection.setRequestMethod(method);
        urlConnection.setDoInput(Boolean.TRUE);
        // doOutput is set for both methods, but a body is written only for POST with a non-empty
        // entityStr.
        urlConnection.setDoOutput(Boolean.TRUE);
        urlConnection.setUseCaches(Boolean.FALSE);

        if (null != property) {
            for (Map.Entry<String, String> entity : property.entrySet()) {
                // Each map entry becomes one request header, for example Content-Type from
                // buildSmsAppAcessProperty.
                urlConnection.addRequestProperty(entity.getKey(), entity.getValue());
            }
        }
        urlConnection.connect();
        if (method.equals("POST") && StringUtils.isNotEmpty(entityStr)) {
            // The body bytes are encoded as UTF-8 through DEFAULT_CHATSET, whatever charset the
            // Content-Type header names.
            urlConnection.getOutputStream().write(entityStr.getBytes(DEFAULT_CHATSET));
            urlConnection.getOutputStream().flush();
            urlConnection.getOutputStream().close();
        }
        return urlConnection;

    }

    /**
     * 功能描述: 创建https请求链接
     *
     * @param url
     * @return
     * @throws Exception
     */
    private static HttpsURLConnection createHttpsURLConnection(String url) throws Exception {

        // Null key and trust managers make init fall back to the JVM defaults, so the server
        // certificate is checked against the default trust store.
        SSLContext sslContext = SSLContext.getInstance("SSL");
        sslContext.init(null, null, new SecureRandom());
        URL httpsUrl = new URL(url);

        SSLSocketFactory sslFactory = sslContext.getSocketFactory();
        HttpsURLConnection httpsURLConnection = (HttpsURLConnection) httpsUrl.openConnection();
        // The factory is set on this one connection only; other connections keep the JVM default
        // factory.
        httpsURLConnection.setSSLSocketFactory(sslFactory);

        return httpsURLConnection;
    }

    /**
     * 功能描述:构建请求url参数
     *
     * @param url 请求地址
     * @param param 请求URL内参数
     * @return 构建好的URL
     */
    private static String buildParamStr(String url, Map<String, String> param) {
        if (null != param) {
            // 第一个参数前用"?"，其后用"&"
            String separator = url.contains("?") ? "&" : "?";
            for (Map.Entry<String, String> entity : param.entrySet()) {
                url += separator + entity.getKey() + "=" + entity.getValue();
                separator = "&";
            }
            return url;
        }
        return url;
    }

    /**
     * 功能描述: 处理返回结果
     *
     * @param connection
     * @return
     * @throws Exception
     */
    private static String buildResult(HttpURLConnection connection) throws Exception {

        StringBuffer result = new StringBuffer();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream(), DEFAULT_CHATSET));
        String line = null;
        // readLine drops line endings, so a multi-line body comes back joined: a body of a,
        // newline, b becomes ab.
        while ((line = bufferedReader.readLine()) != null) {
            result.append(line);
        }
        bufferedReader.close();

        return result.toString();
    }

    /**
     * Builds the appId, timestamp and appKey headers plus a JSON Content-Type. The appKey comes
     * from EncryptUtils.encryptBySha1 over the appId, the secret and the same timestamp that is
     * sent, and the secret itself is not included.
     */
    public static Map<String, String> buildSmsAppAcessProperty() {
        Map<String, String> property = new HashMap<String, String>();
        String appId = "YOUR_APP_ID";
        String appSecret = "YOUR_APP_SECRET";
        long timestamp = System.currentTimeMillis();
        property.put(HEADER_PARAM_APP_ID, appId);
        property.put(HEADER_PARAM_TIMESTAMP, String.valueOf(timestamp));
        property.put(HEADER_PARAM_APP_KEY, EncryptUtils.encryptBySha1(appId, appSecret, timestamp));
        property.put("Content-Type", "application/json");
        return property;
    }

}
