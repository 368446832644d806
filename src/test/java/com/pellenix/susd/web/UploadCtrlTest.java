/*
 * Posts multipart uploads to the test server's /upload endpoint and checks where the files land
 * under target/upload-test. Each request carries optional folder and fileNamePre fields and two
 * files. A file is stored under its own name with the prefix in front, inside the folder. Requests
 * whose folder or prefix contains a parent segment answer 500 and store nothing.
 */
package com.pellenix.susd.web;

import static org.junit.Assert.*;

import com.pellenix.susd.TestConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.junit.BeforeClass;
import org.junit.Test;

public class UploadCtrlTest {
	private static final File ROOT = new File("target/upload-test");

	@BeforeClass
	public static void setUp() throws Exception {
		// Emptied once before the server starts, so files left by earlier runs cannot satisfy the
		// existence checks.
		FileUtils.deleteDirectory(ROOT);
		TestConfig.start();
	}

	private static HttpURLConnection post(String folder, String prefix) throws Exception {
		// A random boundary keeps the delimiter out of the part contents.
		String boundary = "----" + UUID.randomUUID();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		String[][] fields = { { "folder", folder }, { "fileNamePre", prefix } };
		for (String[] f : fields) {
			// A null value leaves the field out entirely rather than sending it empty.
			if (f[1] == null) {
				continue;
			}
			// Each part is a delimiter line, its headers, a blank line, the value and CRLF; that
			// CRLF belongs to the next delimiter, so the stored contents are exactly "first" and
			// "second".
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0]
					+ "\"\r\n\r\n" + f[1] + "\r\n").getBytes("UTF-8"));
		}
		String[][] files = { { "a.txt", "first" }, { "b.bin", "second" } };
		for (String[] f : files) {
			body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
					+ f[0] + "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + f[1] + "\r\n")
					.getBytes("UTF-8"));
		}
		// The closing delimiter ends with two extra hyphens.
		body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		HttpURLConnection conn = (HttpURLConnection) new URL(TestConfig.URL + "/upload").openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		body.writeTo(out);
		out.close();
		// The response is read only when the caller asks for the response code.
		return conn;
	}

	@Test
	public void storesEachFileUnderFolderAndPrefix() throws Exception {
		HttpURLConnection conn = post("docs", "p1_");
		assertEquals(200, conn.getResponseCode());
		assertEquals("first", new String(Files.readAllBytes(new File(ROOT, "docs/p1_a.txt").toPath()), "UTF-8"));
		assertEquals("second", new String(Files.readAllBytes(new File(ROOT, "docs/p1_b.bin").toPath()), "UTF-8"));
	}

	@Test
	public void missingPrefixStoresUnderTheFilesOwnNames() throws Exception {
		assertEquals(200, post("plain", null).getResponseCode());
		assertTrue(new File(ROOT, "plain/a.txt").exists() && new File(ROOT, "plain/b.bin").exists());
	}

	@Test
	public void parentSegmentInFolderOrPrefixStoresNothing() throws Exception {
		// docs/../.. would reach above the upload root; the checks below confirm nothing was
		// written inside or outside it.
		assertEquals(500, post("docs/../..", "p2_").getResponseCode());
		assertEquals(500, post("docs", "../p3_").getResponseCode());
		// The names p2_ and p3_ are used by no other test, so the order in which the tests run
		// does not affect these checks.
		assertFalse(new File(ROOT, "docs/p2_a.txt").exists() || new File(ROOT, "../p2_a.txt").exists());
		assertFalse(new File(ROOT, "p3_a.txt").exists());
	}
}
