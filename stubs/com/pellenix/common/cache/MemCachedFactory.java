/*
 * Stand-in for the maker's memcached helper (not to be had): an xmemcached client over the
 * servers given to init ("host:port host:port"); getCache() has java.util.Map meanings.
 */
package com.pellenix.common.cache;

import java.io.IOException;

import net.rubyeye.xmemcached.MemcachedClient;
import net.rubyeye.xmemcached.XMemcachedClientBuilder;
import net.rubyeye.xmemcached.utils.AddrUtil;

public class MemCachedFactory {
	private static MemcachedClient client;

	/** An empty server list starts no client; a new list replaces the client and shuts the old one down. */
	public static synchronized void init(String servers) {
		if (servers == null || servers.trim().length() == 0) {
			return;
		}
		try {
			if (client != null) {
				client.shutdown();
			}
			client = new XMemcachedClientBuilder(AddrUtil.getAddresses(servers.trim())).build();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static MemCache getCache() {
		return new MemCache();
	}

	public static class MemCache {
		public boolean containsKey(String key) {
			return get(key) != null;
		}

		public Object get(String key) {
			try {
				return client.get(key);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}

		/** Returns the value the key had before. */
		public Object put(String key, Object value) {
			Object old = get(key);
			try {
				client.set(key, 0, value);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return old;
		}

		/** Returns the value the key had before. */
		public Object remove(String key) {
			Object old = get(key);
			try {
				client.delete(key);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			return old;
		}
	}
}
