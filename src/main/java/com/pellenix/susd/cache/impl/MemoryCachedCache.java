/*
 * Gives each session its own view of the shared memcached store. Every key gets a prefix built
 * from the remote user and the getTgt value of the CAS request wrapper. Each operation then
 * forwards to the cache that MemCachedFactory returns.
 */
package com.pellenix.susd.cache.impl;

import com.pellenix.cas.client.filter.CASFilterRequestWrapper;
import com.pellenix.common.cache.MemCachedFactory;
import com.pellenix.susd.cache.Cache;

import javax.servlet.http.HttpServletRequest;

public class MemoryCachedCache implements Cache {
	private String preKey;
	
	public MemoryCachedCache(HttpServletRequest request){
		CASFilterRequestWrapper requestWrapper = new CASFilterRequestWrapper(request);
		// The prefix is fixed at construction; for user u1, ticket T1 and key menu, the stored key
		// is u1_T1_menu.
		preKey = requestWrapper.getRemoteUser() + "_" + requestWrapper.getTgt() + "_";
	}
	
	@Override
	public boolean containsKey(String key) {
		return MemCachedFactory.getCache().containsKey(preKey + key);
	}

	@Override
	public Object get(String key) {
		return MemCachedFactory.getCache().get(preKey + key);
	}

	@Override
	public Object put(String key, Object value) {
		return MemCachedFactory.getCache().put(preKey + key, value);
	}

	@Override
	public Object remove(String key) {
		return MemCachedFactory.getCache().remove(preKey + key);
	}

}
