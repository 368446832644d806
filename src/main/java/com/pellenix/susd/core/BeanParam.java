/*
 * Holds one bean's definition as parsed from configuration: its class name, whether it is cached
 * as a singleton, literal property values, and properties that name other beans.
 */
package com.pellenix.susd.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * bean装载对象体
 */
public class BeanParam {
	private String beanName;
	private String className;
	/**
	 * Beans are singletons unless a singleton key says otherwise.
	 */
	private boolean singleton = true;
	/**
	 * Maps a property name to its literal string value.
	 */
	private Map<String, String> val = new HashMap<String, String>();
	/**
	 * Maps a property name to the name of another bean to inject.
	 */
	private Map<String, String> ref = new HashMap<String, String>();

	public BeanParam(String beanName) {
		super();
		this.beanName = beanName;
	}

	public String getBeanName() {
		return beanName;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public boolean isSingleton() {
		return singleton;
	}

	public void setSingleton(boolean singleton) {
		this.singleton = singleton;
	}

	public String getValue(String key) {
		return val.get(key);
	}

	public Set<String> getValueKeySet() {
		// Returns the map's live key view, which BeanFactory iterates.
		return val.keySet();
	}

	public void putValue(String key, String value) {

		val.put(key, value);

	}

	public String getReflect(String key) {
		return ref.get(key);
	}

	public Set<String> getReflectKeySet() {
		return ref.keySet();
	}

	public void putReflect(String key, String reflect) {
		ref.put(key, reflect);
	}

}
