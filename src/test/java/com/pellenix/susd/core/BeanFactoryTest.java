package com.pellenix.susd.core;

import static org.junit.Assert.*;

import com.pellenix.susd.TestConfig;

import org.junit.BeforeClass;
import org.junit.Test;

public class BeanFactoryTest {

	@BeforeClass
	public static void load() {
		TestConfig.load();
	}

	@Test
	public void buildsBeanWithConvertedValuesAndReferences() throws Exception {
		SampleBean bean = (SampleBean) BeanFactory.getBean("sample");
		assertEquals("sample", bean.getName());
		assertEquals(42, bean.getCount());
		assertEquals(Boolean.TRUE, bean.getFlag());
		assertNotNull(bean.getOther());
		assertEquals("1", bean.getMap().get("a"));
		assertSame(bean, BeanFactory.getBean("sample"));
	}

	@Test
	public void singletonFalseBuildsAnewEachTime() throws Exception {
		assertNotSame(BeanFactory.getBean("prototype"), BeanFactory.getBean("prototype"));
	}

	@Test(expected = BeanDefinedException.class)
	public void unknownNameThrows() throws Exception {
		BeanFactory.getBean("noSuchBean");
	}
}
