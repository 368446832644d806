package com.pellenix.susd.storage;

import com.pellenix.susd.core.BeanFactory;

/**
 * 文件存储管理器
 */
public class SusdStorageManager {
	/**
	 * Uses the bean named "storage".
	 */
	public static SusdStorage getStorage() throws Exception {
		return (SusdStorage) BeanFactory.getBean("storage");
	}
}
