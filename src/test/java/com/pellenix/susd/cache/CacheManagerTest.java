package com.pellenix.susd.cache;

import static org.junit.Assert.*;

import com.pellenix.common.cache.MemCachedFactory;
import com.pellenix.susd.TestConfig;

import javax.servlet.http.Cookie;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class CacheManagerTest {

	@BeforeClass
	public static void setUp() {
		TestConfig.load();
	}

	private static MockHttpServletRequest request(String user, String tgt) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteUser(user);
		request.setCookies(new Cookie("CASTGC", tgt));
		return request;
	}

	@Test
	public void storesUnderUserAndTicketPrefix() {
		Cache cache = CacheManager.getCache(request("u1", "T9"));
		cache.remove("name");
		assertFalse(cache.containsKey("name"));
		assertNull(cache.put("name", "Ann"));
		assertEquals("Ann", MemCachedFactory.getCache().get("u1_T9_name"));
		assertTrue(cache.containsKey("name"));
		assertEquals("Ann", cache.get("name"));
		assertEquals("Ann", cache.remove("name"));
		assertNull(MemCachedFactory.getCache().get("u1_T9_name"));
	}
}
