package com.pellenix.susd.mail;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.pellenix.susd.TestConfig;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SusdMailImplTest {
	private GreenMail greenMail;

	@BeforeClass
	public static void load() {
		TestConfig.load();
	}

	@Before
	public void setUp() {
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
		greenMail.setUser("sender@localhost", "sender@localhost", "secret");
	}

	@After
	public void tearDown() {
		greenMail.stop();
	}

	static String body(MimeMessage msg) throws Exception {
		return (String) ((MimeMultipart) msg.getContent()).getBodyPart(0).getContent();
	}

	@Test
	public void sendsThroughConfiguredServer() throws Exception {
		SusdMailManager.getMail().send("ann@localhost", "Hi", "<b>body</b>");
		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertEquals("sender@localhost", ((InternetAddress) msg.getFrom()[0]).getAddress());
		assertEquals("ann@localhost", msg.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("Hi", msg.getSubject());
		assertEquals("<b>body</b>", body(msg));
	}

	@Test
	public void sendsWithDisplayName() throws Exception {
		SusdMailManager.getMail().send("Support Desk", "ann@localhost", "Hi", "text");
		InternetAddress from = (InternetAddress) greenMail.getReceivedMessages()[0].getFrom()[0];
		assertEquals("Support Desk", from.getPersonal());
		assertEquals("sender@localhost", from.getAddress());
	}

	@Test
	public void sendsToSeveralWithCcAndBcc() throws Exception {
		SusdMailManager.getMail().send("127.0.0.1", "sender@localhost", "Desk", "secret",
				Arrays.asList("a@localhost", "b@localhost"), Collections.singletonList("c@localhost"),
				Collections.singletonList("d@localhost"), "All", "text");
		MimeMessage[] received = greenMail.getReceivedMessages();
		assertEquals(4, received.length); // a, b, c and the bcc d
		assertEquals(2, received[0].getRecipients(Message.RecipientType.TO).length);
		assertEquals("c@localhost", received[0].getRecipients(Message.RecipientType.CC)[0].toString());
		assertNull(received[0].getRecipients(Message.RecipientType.BCC));
	}

	@Test
	public void templateBodyComesFromTemplate() throws Exception {
		Map<String, Object> ctx = new HashMap<String, Object>();
		ctx.put("name", "Ann");
		SusdMailManager.getMail().send("Desk", "ann@localhost", "Tpl", "hello", ctx);
		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertEquals("Hello Ann, 3", body(msg).trim());
		assertEquals("Desk", ((InternetAddress) msg.getFrom()[0]).getPersonal());
	}
}
