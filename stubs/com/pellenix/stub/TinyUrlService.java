/*
 * Stand-in for the tinyurl server (not to be had), served through PHPRPC_Server. create gives the
 * same short URL for the same long one; reCreate gives a known short URL's long one a new short
 * URL; query maps back, and answers null for an unknown short URL. Short URLs are this servlet's
 * address followed by "/" and a code.
 */
package com.pellenix.stub;

import com.pellenix.susd.tinyurl.ITinyUrl;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.phprpc.PHPRPC_Server;

public class TinyUrlService extends PHPRPC_Server {
	private static final long serialVersionUID = 1L;
	private final Map<String, String> longByShort = new HashMap<String, String>();
	private final Map<String, String> shortByLong = new HashMap<String, String>();
	private int next = 1;

	@Override
	protected Object getService(final HttpServletRequest request) {
		final String prefix = request.getRequestURL() + "/";
		return new ITinyUrl() {
			public String create(String longUrl) {
				return create(longUrl, false);
			}

			public String create(String longUrl, boolean redirect) {
				synchronized (TinyUrlService.this) {
					String shortUrl = shortByLong.get(longUrl);
					return shortUrl != null ? shortUrl : add(prefix, longUrl);
				}
			}

			public String query(String shortUrl) {
				synchronized (TinyUrlService.this) {
					return longByShort.get(shortUrl);
				}
			}

			public String reCreate(String shortUrl) {
				return reCreate(shortUrl, false);
			}

			public String reCreate(String shortUrl, boolean redirect) {
				synchronized (TinyUrlService.this) {
					String longUrl = longByShort.get(shortUrl);
					return longUrl == null ? null : add(prefix, longUrl);
				}
			}
		};
	}

	private String add(String prefix, String longUrl) {
		String shortUrl = prefix + Integer.toString(next++, 36);
		longByShort.put(shortUrl, longUrl);
		shortByLong.put(longUrl, shortUrl);
		return shortUrl;
	}
}
