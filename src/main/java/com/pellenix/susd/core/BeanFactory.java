/*
 * Builds objects from flat bean.* configuration keys. initialize groups the keys by bean name into
 * BeanParam entries. getBean then creates an instance by reflection and fills it with literal
 * values, and with other beans fetched recursively for ref entries. Singletons are created once
 * and cached, and other beans are built anew on each call.
 */
package com.pellenix.susd.core;

import com.pellenix.susd.common.reflect.ReflectHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * bean注入工厂（内部使用）
 */
public class BeanFactory {
	private final static String BEAN = "bean.";
	private final static String CLASS_NAME = "className";
	private final static String SINGLETON = "singleton";
	private final static String VALUE = "val";
	private final static String REFLECT = "ref";

	private final static Map<String, BeanParam> beanParams = new HashMap<String, BeanParam>();
	private final static Map<String, Object> singletonMap = new ConcurrentHashMap<String, Object>();

	public static boolean containsBean(String beanName) {
		return beanParams.containsKey(beanName);
	}

	private static void checkBeanExists(String beanName)
			throws BeanDefinedException {
		if (beanParams.get(beanName) == null) {
			throw new BeanDefinedException(beanName + " 未定义");
		}
	}

	/**
	 * 通过beanName返回该bean的实例
	 * 
	 * @param beanName
	 * @return
	 * @throws BeanDefinedException
	 */
	public static Object getBean(String beanName) throws BeanDefinedException {
		checkBeanExists(beanName);
		BeanParam bp = beanParams.get(beanName);
		Object obj = null;
		// Double-checked creation: the lock is taken only on a cache miss, and the second lookup
		// inside it stops two threads from storing different instances.
		if (bp.isSingleton()) {
			obj = singletonMap.get(beanName);
			if (obj == null) {
				synchronized (singletonMap) {
					obj = singletonMap.get(beanName);
					if (obj == null) {
						obj = newInstance(bp);
						singletonMap.put(beanName, obj);
					}
				}
			}

		} else {
			obj = newInstance(bp);
		}
		return obj;
	}

	private static Object newInstance(BeanParam bp) throws BeanDefinedException {
		try {
			Object t = ReflectHelper.newInstance(bp.getClassName());
			// A Map instance takes each property as an entry, while any other class has each
			// property written to the field of the same name.
			if (t instanceof Map) {
				Map map = (Map) t;
				for (String key : bp.getValueKeySet()) {
					String value = bp.getValue(key);
					map.put(key, value);
				}
				for (String key : bp.getReflectKeySet()) {
					String beanName = bp.getReflect(key);
					// Refs go through getBean, so a ref to a singleton shares the cached instance.
					Object value = getBean(beanName);
					map.put(key, value);
				}
			} else {

				for (String key : bp.getValueKeySet()) {
					String value = bp.getValue(key);
					ReflectHelper.setFieldValue(t, key, value);
				}
				for (String key : bp.getReflectKeySet()) {
					String beanName = bp.getReflect(key);
					Object value = getBean(beanName);
					ReflectHelper.setFieldValue(t, key, value);
				}
			}

			return t;
		} catch (Exception e) {
			// Every failure, including a BeanDefinedException from a nested getBean, is wrapped
			// once more.
			throw new BeanDefinedException(e);
		}

	}

	static void initialize(Map<String, String> param) {
		/**
		 * <PRE>
		 *  bean.beanname.className=com.*.*
		 *  bean.beanname.val.beanprop=‘val’
		 *  bean.beanname.ref.beanprop=anotherBeanName
		 * </PRE>
		 * */
		for (String key : param.keySet()) {
			if (key.startsWith(BEAN)) {
				String value = param.get(key);
				// For example, bean.mail.val.mailHost splits into bean, mail, val and mailHost; a
				// key needs three parts, or four for val and ref.
				String[] names = key.split("\\.");

				BeanParam bp = beanParams.get(names[1]);
				if (bp == null) {
					bp = new BeanParam(names[1]);
					beanParams.put(bp.getBeanName(), bp);

				}
				if (CLASS_NAME.equals(names[2])) {
					bp.setClassName(value);
				} else if (VALUE.equals(names[2])) {
					bp.putValue(names[3], value);
				} else if (REFLECT.equals(names[2])) {
					bp.putReflect(names[3], value);
				} else if (SINGLETON.equals(names[2])) {
					// Only the exact string true keeps a singleton; a bean without this key stays
					// a singleton through the BeanParam default.
					bp.setSingleton("true".equals(value));
				}
			}
		}

	}

}
