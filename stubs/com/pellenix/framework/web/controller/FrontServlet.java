/*
 * Stand-in for the maker's web framework (not to be had): the front servlet. Its init-param
 * "controller" names the controller class; every request calls its defaultAction(WebInput) and
 * writes the ActionResult. A ControllerException answers 500.
 */
package com.pellenix.framework.web.controller;

import com.pellenix.framework.web.controller.action.ActionResult;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FrontServlet extends HttpServlet {
	private static final long serialVersionUID = 1L;
	private Object controller;
	private Method action;

	@Override
	public void init() throws ServletException {
		try {
			controller = Class.forName(getInitParameter("controller")).newInstance();
			action = controller.getClass().getMethod("defaultAction", WebInput.class);
		} catch (Exception e) {
			throw new ServletException(e);
		}
	}

	@Override
	protected void service(HttpServletRequest req, HttpServletResponse resp)
			throws ServletException, IOException {
		ActionResult result;
		try {
			result = (ActionResult) action.invoke(controller, new WebInput(req, resp));
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof ControllerException) {
				log("action failed", e.getCause());
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
				return;
			}
			throw new ServletException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new ServletException(e);
		}
		result.write(resp);
	}
}
