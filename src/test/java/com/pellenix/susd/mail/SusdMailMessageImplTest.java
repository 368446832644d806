/*
 * Tests the mail sender registered as messageMail against a GreenMail SMTP server that runs inside
 * the test. It checks the delivered message's subject, sender name, recipient and HTML body. It
 * also checks that the to, cc and bcc addresses each receive a copy, and how a failed send is
 * reported. A fresh server is started before each test and stopped after it, so received messages
 * never carry over between tests.
 */
package com.pellenix.susd.mail;

import static org.junit.Assert.*;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;
import com.pellenix.susd.TestConfig;

import java.util.Arrays;

import javax.mail.Message;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SusdMailMessageImplTest {
	private GreenMail greenMail;

	@BeforeClass
	public static void load() throws Exception {
		// TestConfig is started and then loaded once for the whole class, before any GreenMail
		// server exists.
		TestConfig.start();
		TestConfig.load();
	}

	@Before
	public void setUp() throws Exception {
		greenMail = new GreenMail(ServerSetupTest.SMTP);
		greenMail.start();
	}

	@After
	public void tearDown() {
		greenMail.stop();
	}

	@Test
	public void messageServiceDeliversTheMail() throws Exception {
		// The four-argument send takes sender name, recipient, subject and HTML body, as the
		// assertions below read them back in that order.
		SusdMailManager.getMail("messageMail").send("Desk", "ann@localhost", "Relayed", "<p>hi</p>");
		// The server is read as soon as send returns, so this test relies on delivery having
		// finished by then.
		MimeMessage msg = greenMail.getReceivedMessages()[0];
		assertEquals("Relayed", msg.getSubject());
		assertEquals("Desk", ((InternetAddress) msg.getFrom()[0]).getPersonal());
		assertEquals("ann@localhost", msg.getRecipients(Message.RecipientType.TO)[0].toString());
		assertEquals("<p>hi</p>", ((String) msg.getContent()).trim());
	}

	@Test
	public void ccAndBccReachTheService() throws Exception {
		// The three null arguments sit ahead of one to, one cc and one bcc list, each with a
		// single address.
		SusdMailManager.getMail("messageMail").send(null, null, null, Arrays.asList("a@localhost"),
				Arrays.asList("c@localhost"), Arrays.asList("d@localhost"), "All", "text");
		// GreenMail keeps one received message per recipient, so one each for the to, cc and bcc
		// address gives 3.
		assertEquals(3, greenMail.getReceivedMessages().length);
	}

	@Test
	public void failedResultThrowsCodeDescriptionAndRemoteStackTrace() throws Exception {
		try {
			// An address with a space and nothing after the @ cannot be parsed, which drives the
			// error path.
			SusdMailManager.getMail("messageMail").send("bad address@", "Hi", "text");
			fail();
		} catch (Exception e) {
			// The split limit of 3 keeps the whole remote stack trace in the last part, even
			// though it spans many lines. The expected layout is a status code, then a
			// description, then a trace whose first line repeats the description after the
			// exception class.
			String[] lines = e.getMessage().split("\n", 3);
			assertEquals("500", lines[0]);
			assertFalse(lines[1].isEmpty());
			assertTrue(e.getMessage(), lines[2].startsWith("javax.mail.internet.AddressException: " + lines[1]));
		}
	}
}
