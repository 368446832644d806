package com.pellenix.susd.common;

import static org.junit.Assert.*;

import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.susd.common.db.User;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ParameterHelperTest {

	@Test
	public void setsNamedPropertiesAndSkipsTheRest() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addParameter("id", "not a number");
		request.addParameter("name", "Ann");
		request.addParameter("age", "31");
		request.addParameter("unknown", "x");
		User user = new User();
		ParameterHelper.fillToObject(new WebInput(request, null), user);
		assertEquals("Ann", user.getName());
		assertEquals(31, user.getAge());
	}
}
