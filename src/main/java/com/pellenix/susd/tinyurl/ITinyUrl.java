/*
 * Short-URL operations: create one for a long URL, look one up, or re-create an existing one,
 * optionally with an auto-redirect flag.
 */
package com.pellenix.susd.tinyurl;

public interface ITinyUrl {

	 public abstract String create(String longUrl);
	    
	    public abstract String query(String shortUrl);
	    
	    public abstract String create(String longUrl, boolean autoRedirect);
	    
	    public abstract String reCreate(String shortUrl);
	    
	    public abstract String reCreate(String shortUrl, boolean autoRedirect);
}
