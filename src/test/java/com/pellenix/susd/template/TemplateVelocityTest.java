/*
 * Renders the template named hello through the template bean with name set to Ann. It does so once
 * from the test configuration and once from a hello.vm written under a temporary web root.
 */
package com.pellenix.susd.template;

import static org.junit.Assert.assertEquals;

import com.pellenix.susd.SusdConstants;
import com.pellenix.susd.TestConfig;
import com.pellenix.susd.core.BeanFactory;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TemplateVelocityTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Before
	public void load() {
		TestConfig.load();
	}

	private String render() throws Exception {
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("name", "Ann");
		SusdTemplate template = (SusdTemplate) BeanFactory.getBean("template");
		// trim removes surrounding whitespace the template may leave, so only the text itself is
		// compared.
		return template.merge("hello", ctx).toString().trim();
	}

	@Test
	public void rendersMappedTemplateWithToolboxTools() throws Exception {
		assertEquals("Hello Ann, 3", render());
	}

	@Test
	public void rendersWithoutToolbox() throws Exception {
		File velocity = new File(tmp.getRoot(), "WEB-INF/velocity");
		velocity.mkdirs();
		FileWriter w = new FileWriter(new File(velocity, "hello.vm"));
		w.write("Hi $name");
		w.close();
		// A static setting shared across the JVM; TestConfig.load in @Before sets the web root
		// again before each test, and the template name hello resolves to
		// WEB-INF/velocity/hello.vm under it.
		SusdConstants.WEB_ROOT_REALPATH = tmp.getRoot().getAbsolutePath();
		assertEquals("Hi Ann", render());
	}
}
