/*
 * Stand-in for the maker's web framework (not to be had): the request an action reads.
 */
package com.pellenix.framework.web.controller;

import com.pellenix.framework.web.controller.upload.UploadForm;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class WebInput {
	private final HttpServletRequest request;
	private final HttpServletResponse response;
	private UploadForm uploadForm;

	public WebInput(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	public String getParameter(String name) {
		return request.getParameter(name);
	}

	public Enumeration<String> getParameterNames() {
		return request.getParameterNames();
	}

	/** Parses the multipart request on first use. */
	public UploadForm getUploadForm() throws Exception {
		if (uploadForm == null) {
			uploadForm = new UploadForm(request, response);
		}
		return uploadForm;
	}
}
