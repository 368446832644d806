/*
 * Calls the source controllers over HTTP on the test server, with PeopleSource behind them, and
 * compares the JSON answers. The answers show how each controller reads the term, the page number,
 * the sort order, the row count, the tree root, and a source name with an optional method suffix.
 */
package com.pellenix.susd.web;

import static org.junit.Assert.*;

import com.pellenix.susd.TestConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;

public class SourceCtrlTest {

	@BeforeClass
	public static void setUp() throws Exception {
		TestConfig.start();
	}

	/**
	 * Fails unless the status is 200 and the content type is JSON in UTF-8, ignoring spaces and
	 * case; the body is decoded as UTF-8.
	 */
	static String get(String path) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(TestConfig.URL + path).openConnection();
		assertEquals(200, conn.getResponseCode());
		assertEquals("application/json;charset=utf-8", conn.getContentType().replace(" ", "").toLowerCase());
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		// read gives -1 at end of stream, which ends the loop.
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toString("UTF-8");
	}

	@Test
	public void autocompleteAnswersItemsForTerm() throws Exception {
		assertEquals("[{\"key\":\"Ann\",\"value\":\"Ann!\"}, {\"key\":\"Anna\",\"value\":\"Anna!\"}]",
				get("/autocomplete?source=people&term=An"));
		// The percent-encoded term matches the last name only when the controller decodes it as
		// UTF-8, as the expected answer shows.
		assertEquals("[{\"key\":\"张三\",\"value\":\"张三!\"}]", get("/autocomplete?source=people&term=%E5%BC%A0"));
		assertEquals("[{\"key\":\"AB\",\"value\":\"x\"}]", get("/autocomplete?source=people.upper&term=ab&extra=x"));
	}

	@Test
	public void chartAnswersDataForPage() throws Exception {
		assertEquals("{\"list\":[{\"key\":\"page\",\"value\":\"3\"}]}", get("/chart?source=people&currPage=3"));
		// A page number that does not parse reaches the source as 0.
		assertEquals("{\"list\":[{\"key\":\"page\",\"value\":\"0\"}]}", get("/chart?source=people&currPage=x"));
		// The suffix after the dot picks the method, so people.doubled turns 3 into 6.
		assertEquals("{\"list\":[{\"key\":\"page\",\"value\":\"6\"}]}", get("/chart?source=people.doubled&currPage=3"));
	}

	@Test
	public void combogridPassesSortPageAndRows() throws Exception {
		String json = get("/combogrid?source=people&searchTerm=a&sidx=name&sord=desc&page=2&rows=5");
		// sord=desc arrives as true.
		assertTrue(json, json.contains("\"key\":\"a|name\",\"value\":\"true\""));
		assertTrue(json, json.contains("\"curPageNumber\":2") && json.contains("\"pageSize\":5"));
		// With no searchTerm, sidx, page or rows, the source gets null, null, page 1 and 10 rows;
		// sord=DESC in capitals arrives as false.
		json = get("/combogrid?source=people.echo&sord=DESC");
		assertTrue(json, json.contains("\"key\":\"null|null\",\"value\":\"false\""));
		assertTrue(json, json.contains("\"curPageNumber\":1") && json.contains("\"pageSize\":10"));
		assertTrue(json, json.contains("\"count\":-1"));
	}

	@Test
	public void treeTreatsRootSourceAsTop() throws Exception {
		// root=Source reaches the source as a null parent, so the top level comes back.
		assertEquals("[{\"id\":\"top\",\"text\":\"null\",\"hasChildren\":true}]", get("/tree?source=people.children&root=Source"));
		assertEquals("[{\"id\":\"n1-1\",\"text\":\"n1\",\"hasChildren\":false}]", get("/tree?source=people&root=n1"));
	}

	@Test
	public void requestWithoutSourceAnswersError() throws Exception {
		// Each endpoint answers 500 when the source parameter is missing.
		for (String endpoint : new String[] { "/autocomplete", "/chart", "/combogrid", "/tree" }) {
			HttpURLConnection conn = (HttpURLConnection) new URL(TestConfig.URL + endpoint + "?term=a").openConnection();
			assertEquals(endpoint, 500, conn.getResponseCode());
		}
	}
}
