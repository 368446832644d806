/*
 * Sends mail by calling a remote message service through a PHPRPC client instead of talking SMTP.
 * The overloads mirror SusdMailImpl and all reach the ten-argument send. That method reads only
 * the display name, recipients, subject and body, adds the configured priority, and calls SendMail
 * with the service address and credentials held in the fields.
 */
package com.pellenix.susd.mail;

import com.pellenix.susd.message.IMessageService;
import com.pellenix.susd.message.Result;
import com.pellenix.susd.message.mail.MailToSend;
import com.pellenix.susd.template.SusdTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.phprpc.PHPRPC_Client;

/**
 * 邮件消息实现类
 * 
 */
public class SusdMailMessageImpl implements SusdMail {
	/**
	 * Service address and login passed to the PHPRPC client on each send.
	 */
	private String service;
	private String userName;
	private String password;
	private String appCode;
	/**
	 * Copied onto every outgoing message; it is 0 unless configured.
	 */
	private Integer priority=0;
	private SusdTemplate template;
	
	@Override
	public SusdTemplate getTemplate() {
		return template;
	}

	public void setTemplate(SusdTemplate template) {
		this.template = template;
	}
	
	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public void send(String to, String subject, String message)
			throws Exception {	
		List<String> toList = new ArrayList<String>();
		toList.add(to);
		// host, from and password are left null because the final send does not read them.
		send(null, null, null, toList, null, null,
				subject, message);
	
	}

	@SuppressWarnings("unchecked")
	public void send(String to, String subject, String templateName, Map templateContext)
			throws Exception { 
		// A null merge result becomes an empty body.
		StringBuffer message = template.merge(templateName, templateContext);
		send(to, subject, message==null?"":message.toString());

	}

	public void send(String host, String from, String password,
			List<String> to, List<String> cc, List<String> bcc, String subject,
			String message) throws Exception {
		send(host, from, from, password, to, cc, bcc, subject, message);
	}

	@Override
	public void send(String fromAlias, String to, String subject, String message)
			throws Exception {
		List<String> toList = new ArrayList<String>();
		toList.add(to);
		send(null, null, fromAlias, null, toList, null,
				null, subject, message);
		
	}
    
    public void send(String fromAlias, String to, String subject, String templateName, Map templateContext) throws Exception{
		StringBuffer message = template.merge(templateName, templateContext);
		send(fromAlias, to, subject, message==null?"":message.toString());
    }

	@Override
	public void send(String host, String from, String fromAlias,
			String password, List<String> to, List<String> cc,
			List<String> bcc, String subject, String message) throws Exception {
		// The port is fixed at 25 here, though the final send does not read it.
		send(host, "25", from, fromAlias, password,
				to, cc, bcc, subject, message);
		
	}

	@Override
	public void send(String host, String port, String from, String fromAlias,
			String password, List<String> to, List<String> cc,
			List<String> bcc, String subject, String message) throws Exception {
		// Only fromAlias, the recipient lists, subject and body go into the request; host, port,
		// from and password are not used.
		MailToSend send = new MailToSend();
		send.setDisplayName(fromAlias);
		send.setMailTo(trans(to));
		send.setCc(trans(cc));
		send.setBcc(trans(bcc));
		send.setSubject(subject);
		send.setBody(message);
		send.setPriority(priority);
    	PHPRPC_Client client = new PHPRPC_Client();
    	// this.password is the service login, separate from the password parameter.
    	IMessageService sms= (IMessageService) client.useService(service, userName, this.password, IMessageService.class);
    	Result r = sms.SendMail(send);
    	// A failed result becomes an Exception whose message joins the error code, description and
    	// remote stack trace with newlines.
    	if(!r.isSuccess()){
    	    throw new Exception(r.getErrCode() +"\n"+r.getErrDescription() + "\n"+r.getExceptionStackTrace());
    	}
    	
	}
	
	/**
	 * Copies a list into an array, so [a, b] becomes a two-element array; null stays null, so
	 * absent cc or bcc lists remain absent.
	 */
	private String[] trans(List<String> list){
		if(list == null) return null;
		int len = list.size();
		String[] arr = new String[len];
		for(int i = 0;i<len;i++){
			arr[i] = list.get(i);
		}
		return arr;
	}

}
