package com.pellenix.susd.common;

import static org.junit.Assert.*;

import org.junit.Test;

public class StringHelperTest {

	@Test
	public void md5GivesLowerHexAndDefaultsToUtf8() throws Exception {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringHelper.md5("abc"));
		assertEquals(StringHelper.md5("中文", "UTF-8"), StringHelper.md5("中文", null));
		assertNotEquals(StringHelper.md5("中文", "UTF-8"), StringHelper.md5("中文", "GBK"));
	}

	@Test
	public void joinPutsSeparatorBetweenAndGivesNullForNothing() {
		assertEquals("a,b,c", StringHelper.join(new String[] { "a", "b", "c" }, ","));
		assertNull(StringHelper.join(new String[0], ","));
	}

	@Test
	public void parseIntFallsBackToDefault() {
		assertEquals(12, StringHelper.parseInt("12", 0));
		assertEquals(7, StringHelper.parseInt(null, 7));
	}

	@Test
	public void htmlEscapingAndEmptiness() {
		assertEquals("a &quot;b&quot; <c>", StringHelper.parseHtmlValue("a \"b\" <c>"));
		assertEquals("&lt;b&gt;\"", StringHelper.parseHtmlText("<b>\""));
		assertEquals("", StringHelper.parseHtmlText(null));
		assertTrue(StringHelper.isEmpty(""));
		assertFalse(StringHelper.isEmpty(" "));
	}

	@Test
	public void contentTypeByLastExtension() {
		assertEquals("image/jpeg", StringHelper.getContentType("abc.jpg"));
		assertEquals("application/msword", StringHelper.getContentType("a.docx.doc"));
		assertEquals("application/octet-stream", StringHelper.getContentType("photo.JPG"));
		assertEquals("application/octet-stream", StringHelper.getContentType(null));
	}
}
