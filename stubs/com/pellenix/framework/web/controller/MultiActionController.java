/*
 * Stand-in for the maker's web framework (not to be had): the controller base class.
 * FrontServlet calls a controller's public defaultAction(WebInput).
 */
package com.pellenix.framework.web.controller;

import com.pellenix.framework.web.controller.action.ActionResult;

import java.nio.charset.Charset;

public abstract class MultiActionController {

	/** Answers text as application/json in the given charset. */
	protected ActionResult json(String text, String charset) {
		return new ActionResult("application/json;charset=" + charset,
				text.getBytes(Charset.forName(charset)));
	}

	/** Adds nothing to what the action already wrote. */
	protected ActionResult empty() {
		return new ActionResult(null, null);
	}
}
