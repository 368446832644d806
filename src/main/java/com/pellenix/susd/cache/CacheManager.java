/*
 * Builds a new memcached-backed cache on each call, scoped to the user and ticket of the given
 * request.
 */
package com.pellenix.susd.cache;

import com.pellenix.susd.cache.impl.MemoryCachedCache;

import javax.servlet.http.HttpServletRequest;

public class CacheManager {
	public static Cache getCache(HttpServletRequest request){
		return new MemoryCachedCache(request);
	}
}
