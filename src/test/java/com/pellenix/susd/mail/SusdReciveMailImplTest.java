/*
 * Tests the POP3 reader bean named reciveMail. A GreenMail SMTP and POP3 server is seeded with two
 * messages before each test: a plain one with CC recipients and a fixed sent date, and a multipart
 * one carrying a small binary attachment. The test then walks both messages in sending order
 * through connect, next and the getters, until next reports no more mail. The assertions only hold
 * if the configured bean reads this server's POP3 port as the reader account.
 */
package com.pellenix.susd.mail;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.pellenix.susd.TestConfig;
import com.pellenix.susd.core.BeanFactory;

import java.util.Date;
import java.util.List;

import javax.activation.DataHandler;
import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SusdReciveMailImplTest {
	private GreenMail greenMail;
	/**
	 * The timestamp is a whole number of seconds (1700000000000 ms is 1700000000 s). Mail date
	 * headers keep only seconds, so the value read back can be compared exactly.
	 */
	private final Date sent = new Date(1700000000000L);

	@BeforeClass
	public static void load() {
		TestConfig.load();
	}

	@Before
	public void setUp() throws Exception {
		greenMail = new GreenMail(ServerSetupTest.SMTP_POP3);
		greenMail.start();
		// Creates the mailbox that mail to the reader address lands in. It must exist before the
		// two sends below so that both messages are stored for it.
		greenMail.setUser("reader@localhost", "reader", "secret");
		MimeMessage plain = new MimeMessage(GreenMailUtil.getSession(ServerSetupTest.SMTP));
		plain.setFrom(new InternetAddress("ann@localhost", "Ann"));
		plain.setRecipients(Message.RecipientType.TO, "reader@localhost");
		// Both CC addresses are given in one comma-separated string, which is parsed into two
		// recipients. The test expects getCc to return them as two separate entries.
		plain.setRecipients(Message.RecipientType.CC, "bob@localhost, carl@localhost");
		plain.setSubject("First");
		plain.setSentDate(sent);
		plain.setText("plain body");
		// This message is sent first, so the reader is expected to return it on the first call to
		// next.
		GreenMailUtil.sendMimeMessage(plain);

		MimeMessage attached = new MimeMessage(GreenMailUtil.getSession(ServerSetupTest.SMTP));
		attached.setFrom(new InternetAddress("bob@localhost"));
		attached.setRecipients(Message.RecipientType.TO, "reader@localhost");
		attached.setSubject("Second");
		// The multipart body holds a text part followed by an attachment part. The reader is
		// expected to take its content from the text part only.
		MimeMultipart multi = new MimeMultipart();
		MimeBodyPart text = new MimeBodyPart();
		text.setText("see attachment");
		multi.addBodyPart(text);
		MimeBodyPart file = new MimeBodyPart();
		// Three raw bytes are sent as octet-stream with attachment disposition and a file name.
		// The reader must report an attachment and hand back exactly these bytes.
		file.setDataHandler(new DataHandler(new ByteArrayDataSource(new byte[] { 1, 2, 3 }, "application/octet-stream")));
		file.setFileName("data.bin");
		file.setDisposition(MimeBodyPart.ATTACHMENT);
		multi.addBodyPart(file);
		attached.setContent(multi);
		GreenMailUtil.sendMimeMessage(attached);
	}

	@After
	public void tearDown() {
		greenMail.stop();
	}

	@Test
	public void readsMailsOneByOneFromPop3() throws Exception {
		// Fetched by bean name from BeanFactory; connect must be called before next or any getter
		// is used.
		ISusdReciveMail mail = (ISusdReciveMail) BeanFactory.getBean("reciveMail");
		mail.connect();
		// next moves to the following message and returns true while one exists; the getters then
		// read that current message.
		assertTrue(mail.next());
		assertEquals("First", mail.getSubject());
		assertEquals(sent, mail.getSentDate());
		// The sender comes back as display name plus address in angle brackets, while To and Cc
		// give bare addresses.
		assertArrayEquals(new String[] { "Ann <ann@localhost>" }, mail.getFrom());
		assertArrayEquals(new String[] { "reader@localhost" }, mail.getTo());
		assertArrayEquals(new String[] { "bob@localhost", "carl@localhost" }, mail.getCc());
		assertEquals("plain body", mail.getContent().trim());
		assertFalse(mail.isContainAttach());

		assertTrue(mail.next());
		assertEquals("Second", mail.getSubject());
		// A message without CC recipients yields an empty array rather than null.
		assertEquals(0, mail.getCc().length);
		assertEquals("see attachment", mail.getContent().trim());
		assertTrue(mail.isContainAttach());
		List<ReciveAttachment> files = mail.getAttachMent();
		assertEquals(1, files.size());
		assertEquals("data.bin", files.get(0).getFileName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, files.get(0).getContent());

		// After the two seeded messages, next returns false; close ends the session.
		assertFalse(mail.next());
		mail.close();
	}
}
