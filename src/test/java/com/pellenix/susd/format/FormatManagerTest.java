package com.pellenix.susd.format;

import static org.junit.Assert.assertEquals;

import com.pellenix.susd.TestConfig;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class FormatManagerTest {

	@BeforeClass
	public static void load() {
		TestConfig.load();
	}

	@Test
	public void formatsPatternStoredUnderKey() throws Exception {
		assertEquals("你好, 世界", FormatManager.getFormat().format("greet", "世界"));
	}

	@Test
	public void localeOverloadAppliesLocale() throws Exception {
		assertEquals("1.234,50", FormatManager.getFormat().format(Locale.GERMANY, "price", 1234.5));
	}
}
