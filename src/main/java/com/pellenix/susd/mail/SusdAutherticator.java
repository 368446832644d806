package com.pellenix.susd.mail;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * SMTP验证
 */
public class SusdAutherticator extends Authenticator {
	private String userName;
	private String password;

	public SusdAutherticator(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return new PasswordAuthentication(userName, password);
	}
}
