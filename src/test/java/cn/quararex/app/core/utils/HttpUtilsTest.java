/*
 * Tests HttpUtils and HttpClientHelper against an in-process JDK HTTP server that echoes what it
 * receives, so each assertion compares the method, query, body and appId header that reached it.
 * The server takes a free loopback port once per class; the HTTPS test starts its own server with
 * a newly generated self-signed key and points the JVM trust store at it. Both a refused
 * connection and a reply with success false surface as BusinessException with code
 * NetworkException.
 */
package cn.quararex.app.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.quararex.app.core.base.exception.BusinessException;
import cn.quararex.app.core.spring.PropertiesHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.apache.http.Header;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class HttpUtilsTest {

	private static HttpServer server;

	private static String base;

	/**
	 * /echo 返回 方法|查询串|请求体|appId头；/json 返回 {"success":true,"data":查询串}；其他返回 {"success":false}
	 */
	private static final HttpHandler HANDLER = new HttpHandler() {
		public void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			String query = exchange.getRequestURI().getRawQuery();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			byte[] buf = new byte[1024];
			// Reads the whole body; a GET sends none and echoes an empty third field.
			for (int n; (n = in.read(buf)) > 0;) {
				body.write(buf, 0, n);
			}
			String text;
			if (path.equals("/echo")) {
				// A missing query or header prints as the text null, e.g. POST|null|body|null.
				text = exchange.getRequestMethod() + "|" + query + "|" + body.toString("UTF-8") + "|"
						+ exchange.getRequestHeaders().getFirst("appId");
			} else if (path.equals("/json")) {
				text = "{\"success\":true,\"data\":\"" + query + "\"}";
			} else {
				text = "{\"success\":false}";
			}
			byte[] bytes = text.getBytes("UTF-8");
			// The length comes from the UTF-8 bytes, so Chinese text is counted correctly.
			exchange.sendResponseHeaders(200, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		}
	};

	@BeforeClass
	public static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; base uses the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", HANDLER);
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
	}

	@Test
	public void httpUtilsGetAndPost() {
		Map<String, String> param = new LinkedHashMap<String, String>();
		param.put("a", "1");
		param.put("b", "2");
		Map<String, String> property = Collections.singletonMap("appId", "app");
		assertEquals("GET|a=1&b=2||app", HttpUtils.doGet(base + "/echo", param, property));
		// Parameters follow an existing query after &, so x=0 stays first.
		assertEquals("GET|x=0&a=1&b=2||app", HttpUtils.doGet(base + "/echo?x=0", param, property));
		// The echoed Chinese body shows it was sent as UTF-8, and null properties add no appId
		// header.
		assertEquals("POST|null|{\"k\":\"中文\"}|null", HttpUtils.doPost(base + "/echo", "{\"k\":\"中文\"}", null));
		try {
			// Nothing listens on that port, so the connection is refused.
			HttpUtils.doGet("http://127.0.0.1:" + closedPort() + "/echo", null, null);
			fail();
		} catch (BusinessException e) {
			assertEquals("NetworkException", e.getCode());
		}
	}

	/**
	 * 用keytool生成的自签名证书启动HTTPS服务，并把它设为JVM的信任库
	 */
	@Test
	public void httpsGetSendsParameters() throws Exception {
		File keystore = File.createTempFile("https", ".p12");
		// Removes the empty temp file so keytool creates a new keystore at that path.
		keystore.delete();
		keystore.deleteOnExit();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-keystore", keystore.getPath(), "-storepass", "secret", "-keyalg", "RSA", "-dname", "CN=127.0.0.1",
				"-ext", "SAN=ip:127.0.0.1", "-validity", "1").inheritIO().start();
		assertEquals(0, keytool.waitFor());
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			keyStore.load(in, "secret".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keyStore, "secret".toCharArray());
		SSLContext sslContext = SSLContext.getInstance("TLS");
		sslContext.init(kmf.getKeyManagers(), null, null);
		HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
		https.createContext("/", HANDLER);
		https.start();
		// The JVM-wide trust store now holds the self-signed certificate, so the client accepts
		// this server.
		System.setProperty("javax.net.ssl.trustStore", keystore.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		try {
			String url = "https://127.0.0.1:" + https.getAddress().getPort() + "/echo";
			assertEquals("GET|a=1||null", HttpUtils.httpsdoGet(url, Collections.singletonMap("a", "1"), null));
			assertEquals("POST|null|{}|null", HttpUtils.httpsdoPost(url, "{}", null));
		} finally {
			https.stop(0);
		}
	}

	@Test
	public void httpClientHelperGetAndPost() {
		// Headers 1 and 2 hold a timestamp and the SHA-1 of the configured app id, secret and that
		// timestamp.
		Header[] headers = HttpClientHelper.buildAppAcessHeaders();
		assertEquals(EncryptUtils.encryptBySha1(PropertiesHelper.getProperty("sms.sender.app.id"),
				PropertiesHelper.getProperty("sms.sender.app.secret"), Long.parseLong(headers[1].getValue())),
				headers[2].getValue());
		// Fixed digest for the text appsecret1, pinning the join order.
		assertEquals("ca296b998ee03d3f38a1c6f069bccf9d244ccf5d", EncryptUtils.encryptBySha1("app", "secret", 1L));
		// The empty last field shows the appId header arrives with an empty value under the test
		// configuration.
		assertEquals("POST|null|{\"k\":1}|", HttpClientHelper.postRequest(base + "/echo", "{\"k\":1}", headers));
		// getRequest returns the data field of a success reply, here the query string.
		assertEquals("q=1", HttpClientHelper.getRequest(base + "/json?q=1"));
		try {
			// Any path other than /echo or /json replies with success false, which getRequest
			// turns into NetworkException.
			HttpClientHelper.getRequest(base + "/fail");
			fail();
		} catch (BusinessException e) {
			assertEquals("NetworkException", e.getCode());
		}
	}

	@Test
	public void headerGettersReadTheBoundRequest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader("appId", "id1");
		request.addHeader("appKey", "key1");
		request.addHeader("timestamp", "123");
		request.addHeader("token", "tk");
		// The header getters read the request bound to the current thread, so it is bound here and
		// unbound in finally.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			assertEquals("id1|key1|123|tk", HttpUtils.getAppId() + "|" + HttpUtils.getAppKey() + "|"
					+ HttpUtils.getTimestamp() + "|" + HttpUtils.getToken());
		} finally {
			RequestContextHolder.resetRequestAttributes();
		}
	}

	private static int closedPort() {
		try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"))) {
			return socket.getLocalPort();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
