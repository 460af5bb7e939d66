/*
 * Starts a root Spring context through MyContextLoaderListener and a child dispatcher context from
 * spring-mvc.xml on one mock servlet context, then calls article endpoints through MockMvc and
 * parses each JSON body with fastjson. The static start method runs before any test, and every
 * test depends on the mockMvc or dispatcher fields it fills. The tests cover paging, lookup by id
 * with its error envelope, search validation, per-thread request parameters in the controller, and
 * key replacement in Article.dao.findBySql.
 */
package cn.quararex.app.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import cn.quararex.app.core.spring.MyContextLoaderListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletContextEvent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.WebApplicationContextUtils;
import org.springframework.web.context.support.XmlWebApplicationContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 按web.xml的方式启动根上下文和dispatcherServlet的上下文（ApplicationInit只运行一次，每个JVM只启动一次）
 */
public class ArticleControllerTest {

	private static MockMvc mockMvc;

	/**
	 * Kept so a test can fetch the controller bean directly without going through MockMvc.
	 */
	private static XmlWebApplicationContext dispatcher;

	@BeforeClass
	public static void start() {
		MockServletContext servletContext = new MockServletContext();
		// Passes the root config location as an init parameter, the way web.xml would.
		servletContext.addInitParameter("contextConfigLocation", "classpath:spring/applicationContext.xml");
		new MyContextLoaderListener().contextInitialized(new ServletContextEvent(servletContext));
		dispatcher = new XmlWebApplicationContext();
		// Makes the context that the listener registered on the servlet context the parent, so
		// dispatcher beans can see root beans.
		dispatcher.setParent(WebApplicationContextUtils.getWebApplicationContext(servletContext));
		dispatcher.setServletContext(servletContext);
		dispatcher.setNamespace("dispatcherServlet-servlet");
		dispatcher.setConfigLocation("classpath:spring/spring-mvc.xml");
		// Must come after the parent, servlet context and config location are set, because the
		// dispatcher beans are created here.
		dispatcher.refresh();
		mockMvc = MockMvcBuilders.webAppContextSetup(dispatcher).build();
	}

	private static JSONObject call(MockHttpServletRequestBuilder request) throws Exception {
		// The response body must be a JSON object, or parseObject fails.
		return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString());
	}

	@Test
	public void listPages() throws Exception {
		// Page 1 with page size 2 is expected to report a total of 3 but hold one row, with id 3.
		JSONObject json = call(get("/article/list").param("pageNo", "1").param("pageSize", "2"));
		assertEquals("Success", json.getString("messageCode"));
		JSONObject page = json.getJSONObject("data");
		assertEquals(3, page.getIntValue("total"));
		assertEquals(1, page.getIntValue("currentPage"));
		assertEquals(1, page.getJSONArray("list").size());
		JSONObject article = page.getJSONArray("list").getJSONObject(0);
		assertEquals(3L, article.getLongValue("id"));
		assertFalse(article.containsKey("table"));
	}

	@Test
	public void getFindsOrFails() throws Exception {
		assertEquals("ActiveRecord用法", call(get("/article/get").param("id", "2")).getJSONObject("data").getString("title"));
		// An unknown id comes back as a failure envelope with messageCode SystemException instead
		// of an HTTP error.
		JSONObject json = call(get("/article/get").param("id", "99"));
		assertFalse(json.getBooleanValue("success"));
		assertEquals("SystemException", json.getString("messageCode"));
		assertEquals("文章不存在：99", json.getString("message"));
	}

	@Test
	public void nonNumericIdIsUnpredictable() throws Exception {
		// A non-numeric id produces the generic unpredictable-exception code and message.
		JSONObject json = call(get("/article/get").param("id", "abc"));
		assertEquals("api.unpredictable_exception", json.getString("messageCode"));
		assertEquals("系统发生未知异常", json.getString("message"));
	}

	@Test
	public void searchRunsThroughInterceptor() throws Exception {
		JSONObject json = call(get("/article/search").param("title", "拦截"));
		assertEquals(1, json.getJSONArray("data").size());
		assertEquals(3L, json.getJSONArray("data").getJSONObject(0).getLongValue("id"));

		// A blank title fails validation with IllegalArgument.
		json = call(get("/article/search").param("title", " "));
		assertFalse(json.getBooleanValue("success"));
		assertEquals("IllegalArgument", json.getString("messageCode"));
		assertEquals("请求参数不合法", json.getString("message"));
	}

	/**
	 * 像DispatcherServlet一样绑定请求后调用setReqAndRes
	 */
	private static void handle(ArticleController controller, String id) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("id", id);
		MockHttpServletResponse response = new MockHttpServletResponse();
		// The binding is thread-local, so each thread that calls handle gets its own request.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
		controller.setReqAndRes(request, response);
	}

	@Test
	public void concurrentRequestsKeepTheirOwnParameters() throws Exception {
		// Both threads use this same controller instance.
		final ArticleController controller = dispatcher.getBean(ArticleController.class);
		handle(controller, "1");
		Thread other = new Thread() {
			public void run() {
				handle(controller, "2");
			}
		};
		other.start();
		// join ensures the other thread's call with id 2 has finished before the check.
		other.join();
		try {
			// Expects this thread's id 1 even though id 2 was set later on the other thread.
			assertEquals("1", controller.getPara("id"));
		} finally {
			// Clears the thread binding so later tests on this thread do not see the mock request.
			RequestContextHolder.resetRequestAttributes();
		}
	}

	@Test
	public void findBySqlReplacesKeys() {
		Map<String, String> paras = new HashMap<String, String>();
		paras.put("columns", "id, title");
		paras.put("orderBy", "id desc");
		List<Article> list = Article.dao.findBySql("test.articleColumns", paras);
		// With orderBy id desc, the first row is expected to be id 3.
		assertEquals(Long.valueOf(3), list.get(0).getId());
		// content is not among the selected columns, yet getContent is expected to return an empty
		// string rather than null.
		assertEquals("", list.get(0).getContent());
	}
}
