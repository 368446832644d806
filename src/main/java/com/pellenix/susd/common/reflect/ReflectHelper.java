package com.pellenix.susd.common.reflect;

import com.pellenix.susd.common.StringHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类：按属性名通过setter/getter读写对象属性
 */
public class ReflectHelper {

	public static Object newInstance(String className) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException {
		return newInstance(Class.forName(className));
	}

	public static <T> T newInstance(Class<T> clz) throws InstantiationException,
			IllegalAccessException {
		return clz.newInstance();
	}

	/**
	 * Calls the one-argument setter of the property. A String value is converted to the setter's
	 * type when that is a number or a boolean, primitive or wrapper.
	 */
	public static void setFieldValue(Object obj, String fieldName, Object value)
			throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		String setter = "set" + StringHelper.upperCaseFirst(fieldName);
		Method found = null;
		for (Method m : obj.getClass().getMethods()) {
			if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
				found = m;
				if (value == null || wrap(m.getParameterTypes()[0]).isInstance(value)) {
					break;
				}
			}
		}
		if (found == null) {
			throw new NoSuchMethodException(obj.getClass().getName() + "." + setter);
		}
		found.invoke(obj, convert(found.getParameterTypes()[0], value));
	}

	/**
	 * Reads the property through its getter, getXxx or isXxx.
	 */
	public static Object getFieldValue(Object obj, String fieldName) throws NoSuchMethodException {
		if (StringHelper.isEmpty(fieldName)) {
			throw new NoSuchMethodException("no property name");
		}
		String name = StringHelper.upperCaseFirst(fieldName);
		Method getter;
		try {
			getter = obj.getClass().getMethod("get" + name);
		} catch (NoSuchMethodException e) {
			getter = obj.getClass().getMethod("is" + name);
		}
		try {
			return getter.invoke(obj);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		} catch (InvocationTargetException e) {
			throw new IllegalStateException(e.getCause());
		}
	}

	public static Object getFieldValueIgnoreException(Object obj, String fieldName) {
		try {
			return getFieldValue(obj, fieldName);
		} catch (Exception e) {
			return null;
		}
	}

	private static Object convert(Class<?> type, Object value) {
		if (!(value instanceof String) || type.isAssignableFrom(String.class)) {
			return value;
		}
		String s = ((String) value).trim();
		Class<?> t = wrap(type);
		if (t == Integer.class) return Integer.valueOf(s);
		if (t == Long.class) return Long.valueOf(s);
		if (t == Short.class) return Short.valueOf(s);
		if (t == Byte.class) return Byte.valueOf(s);
		if (t == Double.class) return Double.valueOf(s);
		if (t == Float.class) return Float.valueOf(s);
		if (t == Boolean.class) return Boolean.valueOf(s);
		return value;
	}

	private static Class<?> wrap(Class<?> type) {
		if (!type.isPrimitive()) return type;
		if (type == int.class) return Integer.class;
		if (type == long.class) return Long.class;
		if (type == short.class) return Short.class;
		if (type == byte.class) return Byte.class;
		if (type == double.class) return Double.class;
		if (type == float.class) return Float.class;
		if (type == boolean.class) return Boolean.class;
		return Character.class;
	}
}
