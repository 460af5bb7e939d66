/*
 * Gives controllers access to the current request, response and session, typed request-parameter
 * readers with defaults, paging values, and `ResultDTO` builders. The `success` and `fail`
 * overloads each fill in defaults and end in `ajaxDone`, which puts the data in directly or wraps
 * it as a page. `render(String, String)` instead writes text straight to the response. Spring
 * injects the request, response and session fields; `setReqAndRes` runs before each handler method
 * and fills them only when injection left them null.
 */
package cn.quararex.app.core.base;

import cn.quararex.app.core.base.constant.Constants;
import cn.quararex.app.core.base.constant.MsgConstants;
import cn.quararex.app.core.base.dto.ResultDTO;
import cn.quararex.app.core.base.dto.ResultPageDTO;
import cn.quararex.app.core.base.vo.BaseUserVO;
import cn.quararex.app.core.spring.SpringUtils;
import cn.quararex.app.core.utils.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 说明 Controller基类:为Controller提供一些常用的api
 */
public class BaseController {
	/**
	 * 打印日志类
	 */
	protected Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * 请求对象（Spring注入按当前线程取值的代理，单例Controller并发时互不干扰）
	 */
	@Autowired
	protected HttpServletRequest request;
	/**
	 * 返回对象
	 */
	@Autowired
	protected HttpServletResponse response;
	/**
	 * session对象.
	 */
	@Autowired
	protected HttpSession session;

	/**
	 * 读取参数的默认编码.
	 */
	private static String encoding = "UTF-8";

	/**
	 * render(String text, String contentType)函数的默认contentType.
	 */
	private static final String DEFAULT_CONTENT_TYPE = "text/plain; charset="
			+ getEncoding();

	/**
	 * 在每个请求前调用，未经Spring注入时给request, response, session进行赋值
	 * 
	 * @param request
	 *            Http请求对象
	 * @param response
	 *            Http返回对象
	 */
	@ModelAttribute
	public void setReqAndRes(HttpServletRequest request,
			HttpServletResponse response) {
		// The no-argument `getSession()` creates a session when none exists yet.
		HttpSession session = request.getSession();
		// Spring注入的代理已按线程取值，覆盖它会让并发请求读到别人的数据；只有未经Spring注入的Controller才保存参数
		if (this.request == null) {
			// Assigned only when the field is still null, so a Spring-injected per-thread proxy is
			// never replaced.
			this.request = request;
			this.response = response;
			this.session = session;
		}
	}

	/**
	 * 取得读取参数的默认编码.
	 * 
	 * @return String 编码
	 */
	public static String getEncoding() {
		return encoding;
	}

	/**
	 * 前端页面参数的设置
	 * 
	 * @param title
	 *            标题
	 * @param action
	 *            地址
	 * @param liId
	 *            标识
	 */
	public void setStyleTable(String title, String action, String liId) {
		setAttr("_title", title);
		// A leading slash is added, so "user/list" is stored as "/user/list".
		setAttr("_action", "/" + action);
		setAttr("_liId", liId);
	}

	/**
	 * 返回Json格式的数据
	 * 
	 * @param obj
	 *            需要返回的对象
	 */
	public ResultDTO renderJson(Object obj) {
		return success(obj);
	}

	/**
	 * 重定向到Url.
	 * 
	 * @param view
	 *            需要跳转的地址
	 */
	public void render(String view) {
		try {
			// The checked `IOException` is rethrown as an unchecked `IllegalStateException`, so
			// callers need not declare it.
			this.response.sendRedirect(view);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 返回404 Not Found.
	 */
	public void render404() {
		try {
			this.response.sendError(HttpServletResponse.SC_NOT_FOUND);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 直接输出纯字符串.
	 * 
	 * @param text
	 *            文本
	 */
	public ResultDTO renderText(String text) {
		return success(text);
	}

	/**
	 * 直接输出字符串
	 * 
	 * @param text
	 *            需要返回的文本
	 * @param contentType
	 *            设置返回编码
	 */
	public void renderText(String text, String contentType) {
		// Unlike the one-argument overload, this writes directly to the response and returns
		// nothing.
		render(text, contentType);
	}

	/**
	 * 获取HTTP Request的参数的值
	 * 
	 * @param para
	 *            键
	 * @return String 值
	 */
	public String getPara(String para) {
		return request.getParameter(para);
	}

	/**
	 * 获取HTTP Request的参数的值
	 * 
	 * @param para
	 *            键
	 * @return String[] 值
	 */
	public String[] getParas(String para) {
		return request.getParameterValues(para);
	}

	/**
	 * 获取HTTP Request的参数的BigInteger值
	 * 
	 * @param para
	 *            键
	 * @return BigInteger 值
	 */
	public BigInteger getParaToBigInteger(String para) {
		String temp = request.getParameter(para);
		if(StringUtils.isNullString(temp)) {
			return null;
		}
		// Blank input gives null. Otherwise the text must parse as a long, so "42" gives 42, while
		// non-numeric or out-of-range text throws `NumberFormatException` to the caller.
		return BigInteger.valueOf(Long.parseLong(temp));
	}

	/**
	 * 获取HTTP Request的pageNo参数的值
	 * 
	 * @return Integer 值
	 */
	public Integer getPageNumbere() {
		// Stays 0 when pageNo is missing or non-numeric, because `Integer.valueOf` throws and the
		// exception is swallowed.
		Integer pageNO = 0;
		String pageNOStr = request.getParameter("pageNo");
		try {
			pageNO = Integer.valueOf(pageNOStr);
		} catch (Exception e) {
		}
		return pageNO;
	}

	/**
	 * 根据pageNo和pageSize计算Offset.
	 */
	public Integer getOffset() {
		// For example, pageNo=2 and pageSize=20 give offset 40; with no parameters the offset is
		// 0*20=0.
		return getPageNumbere() * getPageSize();
	}

	/**
	 * 获取PageSize
	 */
	public Integer getPageSize() {
		// Defaults to 20 when pageSize is missing or unparsable; the fallback works the same way
		// as for pageNo.
		Integer pageSize = 20;
		String pageSizeStr = request.getParameter("pageSize");
		try {
			pageSize = Integer.valueOf(pageSizeStr);
		} catch (Exception e) {
		}
		return pageSize;
	}

	/**
	 * 获取HTTP Request的参数的值
	 * 
	 * @param para
	 *            键
	 * @return String 值
	 */
	public String getPara(String para, String defaultValue) {
		String value = request.getParameter(para);
		if (StringUtils.isEmpty(value)) {
			value = defaultValue;
		}
		return value;
	}

	/**
	 * 获取Attr的参数的值
	 * 
	 * @param para
	 *            键
	 * @return String 值
	 */
	public String getAttr(String para) {
		Object obj = request.getAttribute(para);
		if (null == obj) {
			// A missing attribute is returned as "" rather than null; other values are converted
			// with `String.valueOf`.
			return "";
		}
		return String.valueOf(obj);
	}

	/**
	 * 设置Attr的参数的值
	 * 
	 * @param key
	 *            键
	 * @param value
	 *            值
	 */
	public void setAttr(String key, Object value) {
		request.setAttribute(key, value);
	}

	/**
	 * 获取Request
	 * 
	 */
	public HttpServletRequest getRequest() {
		return request;
	}

	/**
	 * 获取Response
	 * 
	 */
	public HttpServletResponse getResponse() {
		return response;
	}

	/**
	 * 获取HttpServletRequest
	 */
	protected HttpServletRequest getHttpServletRequest() {
		// Reads the request bound to the current thread by Spring, so it only works while a
		// request is being handled.
		return ((ServletRequestAttributes) RequestContextHolder
				.getRequestAttributes()).getRequest();
	}

	/**
	 * 获取LoginInfoDto
	 */
	protected BaseUserVO getLoginInfoDto(HttpServletRequest request) {
		HttpSession session = request.getSession();
		// Returns null when no object is stored under `SESSION_LOGIN_PERSON`.
		return (BaseUserVO) session
				.getAttribute(Constants.SESSION_LOGIN_PERSON);
	}

	/**
	 * 设置记录到日志的请求参数信息
	 */
	protected void setLogParam(Map<String, String> paramMap) {
		HttpServletRequest request = this.getHttpServletRequest();
		// Stores the map on the current thread's request under "paramMap".
		request.setAttribute("paramMap", paramMap);
	}

	/**
	 * 获取当前登录用户
	 */
	public BaseUserVO getLoginUser() {
		// `currentRequestAttributes` throws `IllegalStateException` when no request is bound. The
		// session key here is "uservo", not the key used by `getLoginInfoDto`.
		ServletRequestAttributes srAttrs = (ServletRequestAttributes) RequestContextHolder
				.currentRequestAttributes();

		// 从session里面获取uservo属性
		BaseUserVO uservo = (BaseUserVO) srAttrs.getAttribute("uservo", RequestAttributes.SCOPE_SESSION);
		return uservo;
	}

	/**
	 * 根据异常编码，取得消息
	 */
	public ResultDTO fail(int msgCode) {
		// Resolves the text once here, then `fail(int, String)` looks the same code up again with
		// this text as the fallback.
		return fail(msgCode, SpringUtils.getMessage(String.valueOf(msgCode)));
	}

	/**
	 * 返回message
	 */
	public ResultDTO fail(String message) {
		// `SYSTEM_EXCEPTION` is a String, so this calls the private `fail(String, String)` and the
		// message is used as given, without a lookup.
		return fail(MsgConstants.SYSTEM_EXCEPTION, message);
	}

	/**
	 * 返回错误消息
	 */
	public ResultDTO fail(int msgCode, String message) {
		String code = String.valueOf(msgCode);
		String msg = SpringUtils.getMessage(code, message);
		// Falls back to the caller's message when the lookup yields nothing.
		if (StringUtils.isNullString(msg)) {
			msg = message;
		}
		return this.fail(code, msg);
	}

	/**
	 * 失败
	 */
	private ResultDTO fail(String msgCode, String message) {
		// Passing null for total makes `ajaxDone` put the empty data string in directly, without
		// page wrapping.
		return ajaxDone(false, msgCode, message, "", null, null);
	}

	/**
	 * 成功
	 */
	public ResultDTO success() {
		return this.success("");
	}

	/**
	 * 成功
	 */
	public ResultDTO success(Object data) {
		return this.success(data, "");
	}

	public ResultDTO success(Object data, String total) {
		// Passing "" for total and pageId makes `ajaxDone` treat the result as non-paged.
		return this.success(data, total, "");
	}

	public ResultDTO success(Object data, String total, String pageId) {
		return ajaxDone(true, MsgConstants.SUCCESS, "操作成功！", data, total, pageId);
	}

	/**
	 * 响应参数拼装
	 */
	private ResultDTO ajaxDone(boolean success, String msgCode,
			String message, Object data,String total,String pageId) {
		ResultDTO resultDTO = new ResultDTO();
		resultDTO.setSuccess(success);
		resultDTO.setMessageCode(msgCode);
		resultDTO.setMessage(message);
		// An empty total means plain data. Otherwise total must be numeric, pageId is optional,
		// and data must be a List. For example, `success(list, "35", "2")` yields a page with
		// total 35, currentPage 2 and that list.
		if(StringUtils.isNullString(total)) {
			resultDTO.setData(data);
		}else {
			ResultPageDTO pageDTO = new ResultPageDTO();
			pageDTO.setTotal(Integer.parseInt(total));
			if(!StringUtils.isNullString(pageId)) {
				pageDTO.setCurrentPage(Integer.parseInt(pageId));
			}
			pageDTO.setList((List) data);
			resultDTO.setData(pageDTO);
		}
		return resultDTO;
	}

	/**
	 * 向客户返回字符串.
	 */
	public void render(String text, String contentType) {
		PrintWriter writer = null;
		try {
			// 设定页面不缓冲(内存)
			this.response.setHeader("Pragma", "no-cache");
			this.response.setHeader("Cache-Control", "no-cache");
			this.response.setDateHeader("Expires", 0);
			if (contentType == null) {
				// A null contentType uses "text/plain; charset=UTF-8". Otherwise the given type is
				// set and the encoding is forced to UTF-8.
				this.response.setContentType(DEFAULT_CONTENT_TYPE);
			} else {
				this.response.setContentType(contentType);
				this.response.setCharacterEncoding(getEncoding());
			}
			writer = response.getWriter();
			writer.write(text);
			writer.flush();
		} catch (IOException e) {
			// Write failures are dropped silently; the finally block still closes the writer.
			return;
		} finally {
			if (writer != null) {
				writer.close();
			}
		}
	}

	public String getIP() {
		String ip = request.getHeader("x-forwarded-for");
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getHeader("WL-Proxy-Client-IP");
		}
		if (ip == null || ip.length() == 0 || "unknown".equalsIgnoreCase(ip)) {
			ip = request.getRemoteAddr();
		}
		String ip1 = "";
		try {
			if (!StringUtils.isNullString(ip)) {
				// 多级代理时取第一个有效的地址
				String[] ips = ip.split(",");
				for (int i = 0; i < ips.length; i++) {
					ip1 = ips[i].trim();
					if (!"unknown".equalsIgnoreCase(ip1)) {
						return ip1;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ip;
	}
	
	public String getAgent() {
		String agent = request.getHeader("User-Agent");
		// The two headers are joined with no separator, and a missing header appears as the text
		// "null".
		return agent + request.getHeader("Accept");
	}
}
