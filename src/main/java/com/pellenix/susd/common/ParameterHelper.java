/*
 * Copies each request parameter onto the same-named field of an object by reflection, and does
 * nothing when the target is null.
 */
package com.pellenix.susd.common;

import com.pellenix.framework.web.controller.WebInput;
import com.pellenix.susd.common.reflect.ReflectHelper;

import java.util.Enumeration;

/**
 *
 * 用于将传入的参数赋值给对象
 */
public class ParameterHelper {
	/**
	 * 利用WEB输入类的getParameterNames()方法获得所有的参数，并将其作为键来反射到对象中
	 */
	public static void fillToObject(WebInput input, Object obj) {
		if (obj == null)
			return;
		Enumeration<String> pn = input.getParameterNames();
		while (pn.hasMoreElements()) {
			String name = pn.nextElement();
			String value = input.getParameter(name);
			// An exception from setting one field is ignored, so the remaining parameters are
			// still applied.
			try {
				ReflectHelper.setFieldValue(obj, name, value);
			} catch (Exception e) {
			}
		}
	}
}
