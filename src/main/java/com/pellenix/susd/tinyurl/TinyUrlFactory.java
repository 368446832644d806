/*
 * Looks up ITinyUrl implementations in BeanFactory, either by the default bean name tinyurl or by
 * a given name.
 */
package com.pellenix.susd.tinyurl;

import com.pellenix.susd.core.BeanFactory;

public class TinyUrlFactory {

	
	public static ITinyUrl getInstance() throws Exception {
		return (ITinyUrl) BeanFactory.getBean("tinyurl");
	}
	
	
	public static ITinyUrl getInstance(String beanName) throws Exception {
		return (ITinyUrl) BeanFactory.getBean(beanName);
	}
	
	
}
