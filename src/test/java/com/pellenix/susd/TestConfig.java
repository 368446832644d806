package com.pellenix.susd;

import com.pellenix.susd.core.ParamManager;

import java.io.File;

/**
 * Loads the test bundles as a web application's start-up would, with src/test/webapp as web root.
 */
public class TestConfig {

	public static void load() {
		SusdConstants.WEB_ROOT_REALPATH = new File("src/test/webapp").getAbsolutePath();
		ParamManager.initialize("susd-test", null);
	}
}
