/*
 * Fetches SusdMail objects from BeanFactory by bean name, with mail as the default name; the
 * returned type depends on the configured class.
 */
package com.pellenix.susd.mail;

import com.pellenix.susd.core.BeanFactory;

/**
 * 邮件类管理器
 * 
 */
public class SusdMailManager {
    public static SusdMail getMail() throws Exception{
        return getMail("mail");
    }
	
	public static SusdMail getMail(String beanName)throws Exception {
		
		return (SusdMail) BeanFactory.getBean(beanName);
	}
}
