/*
 * Forwards every ITinyUrl call unchanged to a remote PHPRPC service at the configured service
 * endpoint.
 */
package com.pellenix.susd.tinyurl;

import org.phprpc.PHPRPC_Client;

public class TinyUrlClientImpl implements ITinyUrl {

    private String service;

    public String getService() {
        return this.service;
    }

    public void setService(String service) {
        this.service = service;
    }

    /**
     * Builds a new client proxy on every call, so service must be set before the first call, and a
     * change to it takes effect on the next call.
     */
    private ITinyUrl useService() {
        PHPRPC_Client client = new PHPRPC_Client();
        return (ITinyUrl) client.useService(service, ITinyUrl.class);
    }

    
	 public String create(String longUrl){
		 return useService().create(longUrl);
	 }

	
	public String query(String shortUrl) {
	    return useService().query(shortUrl);
	}

	
	
	public String create(String longUrl,boolean autoRedirect) {
	    return useService().create(longUrl,autoRedirect);
	}

	
	 public String reCreate(String shortUrl){
		 return useService().reCreate(shortUrl);
	 }

	
	 public String reCreate(String shortUrl, boolean autoRedirect){
		 return useService().reCreate(shortUrl,autoRedirect);
	 }
    
}
