/*
 * Sends mail over SMTP with JavaMail. Its settings are plain bean properties, so BeanFactory can
 * fill them from val entries and the template from a ref. Every overload funnels down to the
 * ten-argument send, filling missing pieces from the fields: host, user name, password and port.
 * That method builds an authenticated session and a MIME message with one body part, then sends
 * it.
 */
package com.pellenix.susd.mail;

import com.pellenix.susd.template.SusdTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * 邮件操作核心类
 * 
 */
public class SusdMailImpl implements SusdMail {
	private String mailHost;
	private String mailUserName;
	private String mailPassword;
	/**
	 * Kept as a string because it goes straight into the mail.smtp.port session property.
	 */
	private String mailPort = "25";
	/**
	 * Content type of the single body part, so bodies go out as UTF-8 HTML unless this is changed.
	 */
	private String contentType = "text/html;charset=UTF-8";
	private SusdTemplate template;

	public String getMailPort() {
		return mailPort;
	}

	public void setMailPort(String mailPort) {
		this.mailPort = mailPort;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getMailHost() {
		return mailHost;
	}

	public void setMailHost(String mailHost) {
		this.mailHost = mailHost;
	}

	public String getMailUserName() {
		return mailUserName;
	}

	public void setMailUserName(String mailUserName) {
		this.mailUserName = mailUserName;
	}

	public String getMailPassword() {
		return mailPassword;
	}

	public void setMailPassword(String mailPassword) {
		this.mailPassword = mailPassword;
	}

	public SusdTemplate getTemplate() {
		return template;
	}

	public void setTemplate(SusdTemplate template) {
		this.template = template;
	}

	public void send(String to, String subject, String message)
			throws Exception {
		List<String> toList = new ArrayList<String>();
		toList.add(to);
		// The configured user name serves as both the SMTP login and the from address.
		send(mailHost, mailUserName, mailPassword, toList, null, null,
				subject, message);
	}

	public void send(String to, String subject, String templateName, Map templateContext)
			throws Exception { 
		// A null merge result becomes an empty body rather than the text null.
		StringBuffer message = template.merge(templateName, templateContext);
		send(to, subject, message == null ? "" : message.toString());

	}

	public void send(String host, String from, String password,
			List<String> to, List<String> cc, List<String> bcc, String subject,
			String message) throws Exception {
		// The sender address doubles as the display name.
		send(host, from, from, password, to, cc, bcc, subject, message);
	}

	private Session getSession(String host, String port, String from,
			String password) {
		Properties props = new Properties();
		props.put("mail.smtp.host", host); // 指定SMTP服务器
		props.put("mail.smtp.port", port);
		// Authentication is always requested, with from and password handed to the authenticator.
		props.put("mail.smtp.auth", "true"); // 指定是否需要SMTP验证
		SusdAutherticator auth = new SusdAutherticator(from, password);
		// A new session is built for every message, so changed settings apply to the next send.
		return Session.getInstance(props, auth);
	}

	private void setRecipients(MimeMessage msg, Message.RecipientType type,
			List<String> emails) throws Exception {
		// Null or empty lists add no header, which is how the short overloads leave out cc and
		// bcc.
		if (emails == null || emails.size() == 0) {
			return;
		}
		// One address is set directly; two or more are converted and set together as an array.
		if (emails.size() == 1) {
			msg.setRecipient(type, new InternetAddress(emails.get(0)));
			return;
		}
		List<InternetAddress> addresses = new ArrayList<InternetAddress>();

		for (int i = 0; i < emails.size(); i++) {
			addresses.add(new InternetAddress(emails.get(i)));
		}
		msg.setRecipients(type, addresses.toArray(new InternetAddress[0]));

	}

	@Override
	public void send(String fromAlias, String to, String subject, String message)
			throws Exception {
		List<String> toList = new ArrayList<String>();
		toList.add(to);
		send(mailHost, mailUserName, fromAlias, mailPassword, toList, null, null,
				subject, message);

	}
    
    public void send(String fromAlias, String to, String subject, String templateName, Map templateContext) throws Exception{
		StringBuffer message = template.merge(templateName, templateContext);
		send(fromAlias, to, subject, message==null?"":message.toString());
    }

	@Override
	public void send(String host, String from, String fromAlias,
			String password, List<String> to, List<String> cc,
			List<String> bcc, String subject, String message) throws Exception {
		// The configured mailPort, 25 by default, fills in the port.
		send(host, mailPort, from, fromAlias, password, to, cc, bcc, subject,
				message);

	}

	@Override
	public void send(String host, String port, String from, String fromAlias,
			String password, List<String> to, List<String> cc,
			List<String> bcc, String subject, String message) throws Exception {

		Session session = getSession(host, port, from, password);
		// Define message
		MimeMessage msg = new MimeMessage(session);
		// from is the address, and fromAlias is the display name shown to recipients.
		msg.setFrom(new InternetAddress(from, fromAlias));
		setRecipients(msg, Message.RecipientType.TO, to);
		setRecipients(msg, Message.RecipientType.CC, cc);
		setRecipients(msg, Message.RecipientType.BCC, bcc);
		msg.setSubject(subject);

		// 邮件内容,也可以使其它邮件内容格式
		MimeMultipart multi = new MimeMultipart();
		// The body is wrapped as the only part of a multipart message, typed by contentType.
		BodyPart textBodyPart = new MimeBodyPart();
		textBodyPart.setContent(message, contentType);
		multi.addBodyPart(textBodyPart);

		msg.setContent(multi);

		// 保存修改
		msg.saveChanges();

		// 发送邮件
		Transport.send(msg);

	}

}
