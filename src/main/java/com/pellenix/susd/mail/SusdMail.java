/*
 * Common contract for sending mail, implemented both over SMTP and over a remote message service.
 * The short overloads rely on settings held by the implementation, and the template overloads
 * render the body through getTemplate before sending.
 */
package com.pellenix.susd.mail;

import com.pellenix.susd.template.SusdTemplate;

import java.util.List;
import java.util.Map;

/**
 * 
 * 邮件接口
 * 
 */
public interface SusdMail {
	
	/**
	 * Sends to one recipient using the sender settings configured on the implementation.
	 */
	public void send(String to, String subject, String message) throws Exception;

	/**
	 * 使用指定的发件人显示名发送邮件
	 */
	public void send(String fromAlias, String to, String subject, String message) throws Exception;

	/**
	 * 使用模板生成邮件正文后发送
	 */
	@SuppressWarnings("unchecked")
	public void send(String to, String subject, String templateName, Map templateContext) throws Exception;

	/**
	 * 使用模板生成邮件正文,并以指定的发件人显示名发送
	 */
	@SuppressWarnings("unchecked")
	public void send(String fromAlias, String to, String subject, String templateName, Map templateContext) throws Exception;

	/**
	 * Takes an explicit host and credentials for many recipients; both shown implementations also
	 * use from as the display name.
	 */
	public void send(String host,String from,String password,List<String> to,List<String> cc,List<String> bcc,String subject,String message) throws Exception;

	/**
	 * 
	 * @param host					smtp主机名
	 * @param from
	 * @param fromAlias
	 * @param password	
	 * @param to
	 * @param cc
	 * @param bcc
	 * @param subject
	 * @param message
	 * @throws Exception
	 */
	public void send(String host,String from,String fromAlias,String password,List<String> to,List<String> cc,List<String> bcc,String subject,String message) throws Exception;

	public void send(String host,String port,String from,String fromAlias,String password,List<String> to,List<String> cc,List<String> bcc,String subject,String message) throws Exception;

	/**
	 * Returns the template used by the templateName overloads.
	 */
	public SusdTemplate getTemplate();

}
