/*
 * Stand-in for the maker's web framework (not to be had): a failed action; FrontServlet answers 500.
 */
package com.pellenix.framework.web.controller;

public class ControllerException extends Exception {
	private static final long serialVersionUID = 1L;

	public ControllerException(Throwable cause) {
		super(cause);
	}
}
