/*
 * Fetches SusdFormat objects from BeanFactory by bean name, with format as the default name; a
 * bean of another type fails the cast.
 */
package com.pellenix.susd.format;

import com.pellenix.susd.core.BeanFactory;

/**
 * 格式化输出
 */
public class FormatManager {
	

	public static SusdFormat getFormat() throws Exception{
		return getFormat("format");
	}
	
	public static SusdFormat getFormat(String beanName) throws Exception{
		return (SusdFormat) BeanFactory.getBean(beanName);
	}
	

}
