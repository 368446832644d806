/*
 * Renders a chart placeholder: an optional label and an empty div carrying the inherited
 * attributes, then an inline script that calls the ChartHelper constructor with this tag's id, the
 * source and an options object built from the other attributes. All output goes out in one print
 * call, and the tag body is skipped.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;

import javax.servlet.jsp.JspException;

public class ChartTag extends ControlTag {
	private static final long serialVersionUID = -2015923541711378933L;
	

	private String type;
	private String source;
	private String loadMode;
	private String labelField;
	private String valueField;
	private String rendering;
	private String parafun;

	public String getParafun() {
		return parafun;
	}

	public void setParafun(String parafun) {
		this.parafun = parafun;
	}

	public String getRendering() {
		return rendering;
	}

	public void setRendering(String rendering) {
		this.rendering = rendering;
	}

	public String getType() {
		return type;
	}


	public void setType(String type) {
		this.type = type;
	}


	public String getSource() {
		return source;
	}


	public void setSource(String source) {
		this.source = source;
	}


	public String getLoadMode() {
		return loadMode;
	}


	public void setLoadMode(String loadMode) {
		this.loadMode = loadMode;
	}


	public String getLabelField() {
		return labelField;
	}


	public void setLabelField(String labelField) {
		this.labelField = labelField;
	}


	public String getValueField() {
		return valueField;
	}


	public void setValueField(String valueField) {
		this.valueField = valueField;
	}


	@Override
	public int doStartTag() throws JspException {
		StringBuffer sb=new StringBuffer("<span>");
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		sb.append("<div").append(this.buildAttribute());
		sb.append("></div></span>");
		// The options literal always starts with labelField and valueField as quoted strings. Each
		// optional entry below begins with a comma, so any combination of them can follow.
		sb.append("<script>new ChartHelper('").append(this.getId()).append("','").append(this.getSource()).append("',{labelField:'").append(this.getLabelField()).append("',valueField:'").append(this.getValueField()).append("'");
		if(!StringHelper.isEmpty(this.getType())){
			sb.append(",type:'").append(this.getType()).append("'");
		}
		if(!StringHelper.isEmpty(this.getLoadMode())){
			sb.append(",loadMode:'").append(this.getLoadMode()).append("'");
		}
		if(!StringHelper.isEmpty(this.getRendering())){
			// Unlike type and loadMode, rendering and parafun are written without quotes, so their
			// text becomes a bare script expression inside the options object.
			sb.append(",rendering:").append(this.getRendering());			
		}
		if(!StringHelper.isEmpty(this.getParafun())){
			sb.append(",parafun:").append(this.getParafun());			
		}
		sb.append("});</script>");
		this.print(sb);
		return SKIP_BODY;
	}

}
