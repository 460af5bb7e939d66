/*
 * Tests the base controller: it reads the login user from the uservo session attribute of the
 * request bound to the current thread, and render404 sets status 404.
 */
package cn.quararex.app.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import cn.quararex.app.core.base.vo.BaseUserVO;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

public class BaseControllerTest {

	@Test
	public void loginUserComesFromTheSession() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The controller is given no request here, so it must find the one bound to the thread;
		// finally unbinds it so later tests see no request.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
		try {
			BaseController controller = new BaseController();
			// No session attribute yet, so null.
			assertNull(controller.getLoginUser());
			BaseUserVO user = new BaseUserVO();
			request.getSession().setAttribute("uservo", user);
			assertSame(user, controller.getLoginUser());
		} finally {
			RequestContextHolder.resetRequestAttributes();
		}
	}

	@Test
	public void render404AnswersNotFound() {
		MockHttpServletResponse response = new MockHttpServletResponse();
		BaseController controller = new BaseController();
		controller.setReqAndRes(new MockHttpServletRequest(), response);
		controller.render404();
		assertEquals(404, response.getStatus());
	}
}
