/*
 * Stand-in for the maker's web framework (not to be had): an action's answer, which writes itself
 * to the response.
 */
package com.pellenix.framework.web.controller.action;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

public class ActionResult {
	private final String contentType;
	private final byte[] body;

	public ActionResult(String contentType, byte[] body) {
		this.contentType = contentType;
		this.body = body;
	}

	public void write(HttpServletResponse response) throws IOException {
		if (body == null) {
			return;
		}
		response.setContentType(contentType);
		response.setContentLength(body.length);
		response.getOutputStream().write(body);
	}
}
