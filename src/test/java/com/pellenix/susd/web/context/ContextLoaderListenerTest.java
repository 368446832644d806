package com.pellenix.susd.web.context;

import static org.junit.Assert.*;

import com.pellenix.common.cache.MemCachedFactory;
import com.pellenix.susd.SusdConstants;
import com.pellenix.susd.core.BeanFactory;
import com.pellenix.susd.core.ParamManager;

import java.io.File;

import javax.servlet.ServletContextEvent;

import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockServletContext;

public class ContextLoaderListenerTest {

	@Test
	public void startsFromConfiguredBundlesAndClearsOnDestroy() throws Exception {
		MockServletContext sc = new MockServletContext("src/test/webapp", new FileSystemResourceLoader());
		sc.addInitParameter("susdConfiguration", "susd-test");
		ServletContextEvent event = new ServletContextEvent(sc);
		ContextLoaderListener listener = new ContextLoaderListener();
		listener.contextInitialized(event);

		assertEquals(new File("src/test/webapp").getCanonicalFile(),
				new File(SusdConstants.WEB_ROOT_REALPATH).getCanonicalFile());
		assertEquals("127.0.0.1:11211", ParamManager.getMemcachedClient());
		// defined in the imported bundle
		assertEquals("com.pellenix.susd.format.FormatStringformat", ParamManager.getParam("bean.format.className"));
		assertTrue(BeanFactory.containsBean("format"));
		MemCachedFactory.getCache().put("listener-test", "started");
		assertEquals("started", MemCachedFactory.getCache().get("listener-test"));

		listener.contextDestroyed(event);
		assertNull(ParamManager.getMemcachedClient());
	}
}
