/*
 * Stand-in for the maker's sign-in (CAS) client, not rebuilt: the remote user is the request's,
 * the ticket granting ticket is the CASTGC cookie's value.
 */
package com.pellenix.cas.client.filter;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class CASFilterRequestWrapper extends HttpServletRequestWrapper {

	public CASFilterRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public String getTgt() {
		Cookie[] cookies = getCookies();
		if (cookies != null) {
			for (Cookie c : cookies) {
				if ("CASTGC".equals(c.getName())) {
					return c.getValue();
				}
			}
		}
		return null;
	}
}
