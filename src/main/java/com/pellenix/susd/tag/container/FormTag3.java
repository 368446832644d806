/*
 * Renders a form as FormTag does, with default class "ui-form fn-clear". After the closing tag it
 * writes a script that sets up the form by its id. Validation and the submit overlay are both on
 * unless switched off, and the script element is written even when both are off. The script
 * selects "#" plus the id from SusdTag, which is a random UUID when none is given.
 */
package com.pellenix.susd.tag.container;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class FormTag3 extends ContainerTag {

	private static final long serialVersionUID = -3793839471061853728L;

	private static final String DEFAULT_METHOD = "post";

	private String method;

	private String action;

	private boolean upload;

	private boolean validate;

	private boolean submitProgress;

	public FormTag3() {
		this.method = DEFAULT_METHOD;
		this.upload = false;
		this.validate = true;
		this.submitProgress = true;
	}

	public boolean isSubmitProgress() {
		return submitProgress;
	}

	public void setSubmitProgress(boolean submitProgress) {
		this.submitProgress = submitProgress;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		// An empty or null value falls back to "post".
		this.method = StringHelper.isEmpty(method) ? DEFAULT_METHOD : method;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public int doStartTag() throws JspException {
		StringBuffer sb = new StringBuffer("<form").append(buildAttribute());
		sb.append(" method=\"").append(this.getMethod()).append("\"");
		if (!StringHelper.isEmpty(getAction())) {
			sb.append(" action=\"").append(getAction()).append("\"");
		}
		if (this.isUpload()) {
			sb.append(" enctype=\"multipart/form-data\"");
		}
		sb.append(">");
		print(sb);
		return EVAL_BODY_INCLUDE;
	}

	public int doEndTag() throws JspException {
		StringBuffer sb = new StringBuffer("</form>");
		sb.append("<script>");
		if (this.isValidate()) {
			// For id "f1" this writes $('#f1').susdValidate();.
			sb.append("$('#").append(this.getId()).append("').susdValidate();");
		}
		if (this.isSubmitProgress()) {
			// The submit callback shows the overlay and returns true, so the submission goes
			// ahead.
			sb.append("$('#").append(getId()).append("').susdSubmit(function(){susd.overlay();return true;});");
		}
		sb.append("</script>");
		print(sb);
		return EVAL_PAGE;
	}

	protected String getDefaultCss() {
		return "ui-form fn-clear";
	}
}
