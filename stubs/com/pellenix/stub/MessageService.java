/*
 * Stand-in for the message server (not to be had), served through PHPRPC_Server. SendMail checks
 * the Basic-auth user and password against the init-params "user" and "password", then relays the
 * mail over SMTP to "smtpHost":"smtpPort" from "from". A wrong password or a failed delivery
 * answers a failed Result.
 */
package com.pellenix.stub;

import com.pellenix.susd.message.IMessageService;
import com.pellenix.susd.message.Result;
import com.pellenix.susd.message.mail.MailToSend;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Base64;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.servlet.http.HttpServletRequest;

import org.phprpc.PHPRPC_Server;

public class MessageService extends PHPRPC_Server {
	private static final long serialVersionUID = 1L;

	@Override
	protected Object getService(HttpServletRequest request) {
		String header = request.getHeader("Authorization");
		String given = null;
		if (header != null && header.startsWith("Basic ")) {
			given = new String(Base64.getDecoder().decode(header.substring(6).trim()));
		}
		final boolean signedIn = (getInitParameter("user") + ":" + getInitParameter("password"))
				.equals(given);
		return new IMessageService() {
			public Result SendMail(MailToSend mail) {
				Result r = new Result();
				if (!signedIn) {
					r.setErrCode("401");
					r.setErrDescription("wrong user or password");
					return r;
				}
				try {
					relay(mail);
					r.setSuccess(true);
				} catch (Exception e) {
					StringWriter trace = new StringWriter();
					e.printStackTrace(new PrintWriter(trace));
					r.setErrCode("500");
					r.setErrDescription(e.getMessage());
					r.setExceptionStackTrace(trace.toString());
				}
				return r;
			}
		};
	}

	private void relay(MailToSend mail) throws Exception {
		Properties props = new Properties();
		props.put("mail.smtp.host", getInitParameter("smtpHost"));
		props.put("mail.smtp.port", getInitParameter("smtpPort"));
		MimeMessage msg = new MimeMessage(Session.getInstance(props));
		msg.setFrom(new InternetAddress(getInitParameter("from"), mail.getDisplayName(), "UTF-8"));
		addRecipients(msg, Message.RecipientType.TO, mail.getMailTo());
		addRecipients(msg, Message.RecipientType.CC, mail.getCc());
		addRecipients(msg, Message.RecipientType.BCC, mail.getBcc());
		msg.setSubject(mail.getSubject(), "UTF-8");
		msg.setContent(mail.getBody(), "text/html;charset=UTF-8");
		Transport.send(msg);
	}

	private void addRecipients(MimeMessage msg, Message.RecipientType type, String[] emails)
			throws Exception {
		if (emails != null) {
			for (String email : emails) {
				msg.addRecipient(type, new InternetAddress(email));
			}
		}
	}
}
