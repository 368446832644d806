/*
 * Round-trips a long URL through the configured tiny-URL client against the test server. create
 * gives a short URL under the server's /tinyurl/ path and query maps it back. reCreate gives a
 * different short URL for the same target.
 */
package com.pellenix.susd.tinyurl;

import static org.junit.Assert.*;

import com.pellenix.susd.TestConfig;

import org.junit.BeforeClass;
import org.junit.Test;

public class TinyUrlClientImplTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestConfig.start();
		TestConfig.load();
	}

	@Test
	public void createQueryAndReCreateReachTheService() throws Exception {
		ITinyUrl tiny = TinyUrlFactory.getInstance();
		String shortUrl = tiny.create("http://example.org/a/long/path");
		assertTrue(shortUrl, shortUrl.startsWith(TestConfig.URL + "/tinyurl/"));
		assertEquals("http://example.org/a/long/path", tiny.query(shortUrl));
		String again = tiny.reCreate(shortUrl);
		assertNotEquals(shortUrl, again);
		assertEquals("http://example.org/a/long/path", tiny.query(again));
	}
}
