/*
 * Contract for a key-value cache with string keys and object values.
 */
package com.pellenix.susd.cache;

public interface Cache {
	public boolean containsKey(String key);
	
	public Object get(String key);
	
	public Object put(String key,Object value);
	
	public Object remove(String key);
}
