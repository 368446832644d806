package com.pellenix.susd.mail;

/**
 * 收到的邮件附件
 */
public class ReciveAttachment {
	private String fileName;
	private String contentType;
	private byte[] content;

	public ReciveAttachment(String fileName, String contentType, byte[] content) {
		this.fileName = fileName;
		this.contentType = contentType;
		this.content = content;
	}

	public String getFileName() {
		return fileName;
	}

	public String getContentType() {
		return contentType;
	}

	public byte[] getContent() {
		return content;
	}
}
