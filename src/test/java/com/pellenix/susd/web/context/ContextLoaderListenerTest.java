/*
 * Starts the context through TestConfig.load and checks the results: the web root, the memcached
 * server setting, a parameter from an imported bundle, the bean built from it, and a put and get
 * through the cache. Destroying the listener then clears the memcached setting.
 */
package com.pellenix.susd.web.context;

import static org.junit.Assert.*;

import com.pellenix.common.cache.MemCachedFactory;
import com.pellenix.susd.SusdConstants;
import com.pellenix.susd.TestConfig;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.core.ParamManager;

import java.io.File;

import javax.servlet.ServletContextEvent;

import org.junit.Test;

public class ContextLoaderListenerTest {

	@Test
	public void startsFromConfiguredBundlesAndClearsOnDestroy() throws Exception {
		ServletContextEvent event = TestConfig.load();

		assertEquals(new File("src/test/webapp").getCanonicalFile(),
				new File(SusdConstants.WEB_ROOT_REALPATH).getCanonicalFile());
		assertEquals("127.0.0.1:11211", ParamManager.getMemcachedClient());
		// defined in the imported bundle
		assertEquals("com.pellenix.susd.format.FormatStringformat", ParamManager.getParam("bean.format.className"));
		assertTrue(BeanFactory.containsBean("format"));
		MemCachedFactory.getCache().put("listener-test", "started");
		assertEquals("started", MemCachedFactory.getCache().get("listener-test"));

		// Uses the event returned by load, so destruction works on the same servlet context that
		// was started.
		new ContextLoaderListener().contextDestroyed(event);
		assertNull(ParamManager.getMemcachedClient());
	}
}
