/*
 * Turns any exception raised while handling a web request into a JSON failure body written
 * directly to the response. A BusinessException keeps its own code and gets a localized message
 * built from that code and its arguments. Every other exception is reported under one fixed
 * unpredictable-exception key.
 */
package cn.quararex.app.core.spring;

import cn.quararex.app.core.base.dto.ResultDTO;
import cn.quararex.app.core.base.dto.ResultFactory;
import cn.quararex.app.core.base.exception.BusinessException;
import cn.quararex.app.core.utils.JsonUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.SimpleMappingExceptionResolver;

/**
 * 功能描述:异常处理
 */
public class ExceptionResolver extends SimpleMappingExceptionResolver {


    /**
     * 运行日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ExceptionResolver.class);

    /**
     * Writes the JSON error body straight to the response and returns an empty ModelAndView, which
     * marks the exception as handled, so nothing more is rendered and it is not rethrown.
     */
    @Override
    public ModelAndView resolveException(HttpServletRequest request, HttpServletResponse response, Object handler, Exception e) {
        try {
            // The content type must be set before getWriter is called, or its charset would not
            // apply to the writer.
            response.setContentType("text/html;charset=UTF-8");
            PrintWriter writer = response.getWriter();
            JsonUtils.writeValue(response.getWriter(), getResponseBean(e, request));
            writer.flush();
            writer.close();
        } catch (IOException ioe) {
            // A failed write is only logged; the empty ModelAndView is still returned, so the
            // exception still counts as handled.
            LOGGER.error(SpringUtils.getMessage("error.common.io"));
        }

        return new ModelAndView();
    }

    /**
     * 获取异常返回的JSON值
     *
     * @param e
     * @param request
     * @return
     */
    private ResultDTO getResponseBean(Exception e, HttpServletRequest request) {
        if (e instanceof BusinessException) {
            BusinessException be = (BusinessException) e;
            // The code serves both as the messageCode and as the lookup key for the message text.
            return ResultFactory.failure(be.getCode(), SpringUtils.getMessage(be.getCode(), be.getArgs()));
        }
        return ResultFactory.failure("api.unpredictable_exception", SpringUtils.getMessage("api.unpredictable_exception"));
    }

}
