package com.pellenix.susd.message;

import java.io.Serializable;

/**
 * 消息服务的调用结果
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean success;
	private String errCode;
	private String errDescription;
	private String exceptionStackTrace;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrDescription() {
		return errDescription;
	}

	public void setErrDescription(String errDescription) {
		this.errDescription = errDescription;
	}

	public String getExceptionStackTrace() {
		return exceptionStackTrace;
	}

	public void setExceptionStackTrace(String exceptionStackTrace) {
		this.exceptionStackTrace = exceptionStackTrace;
	}
}
