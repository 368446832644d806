/*
 * Base for the form control tags: holds the attributes they share and turns them into HTML
 * attribute text on top of what SusdTag.buildAttribute produces. Subclasses call buildAttribute
 * while writing their element, passing the names of attributes to leave out. They use
 * getStringValue to turn a bound field value into the text they compare or print. The subclasses
 * treat a validate value starting with an asterisk as required.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.tag.SusdTag;

import java.util.HashMap;
import java.util.Map;

public abstract class ControlTag extends SusdTag {
	private static final long serialVersionUID = -7531654508375167035L;
	
	private String label;
	private String name;
	private String validate;
	private String vmsg;
	private String vreg;
	private String vregmsg;
	private boolean disabled=false;
	private boolean readonly=false;
	private int tabindex=0;
	
	private String onchange;
	private String onfocus;
	private String onselect;
	
	/**
	 * Only name, validate, onfocus, readonly and vreg check the ignore list here; onchange,
	 * onselect, disabled and tabindex are written whenever set. The same names are also passed on
	 * to the superclass.
	 */
	@Override
	protected StringBuffer buildAttribute(String ... ignore) {
		// The map serves only as a set of ignored names; its values are unused.
		Map<String,String> ig=new HashMap<String,String>();
		for(String ignoredName : ignore){
			ig.put(ignoredName, "");			
		}
		StringBuffer sb=super.buildAttribute(ignore);
		if((!ig.containsKey("name"))&&(!StringHelper.isEmpty(this.getName()))){
			sb.append(" name=\"").append(this.getName()).append("\"");
		}
		if(!ig.containsKey("validate")){
			if(!StringHelper.isEmpty(this.getValidate())){
				sb.append(" validate=\"").append(this.getValidate()).append("\"");
				String msg=this.getVmsg();
				// When vmsg is empty the label stands in as the message, so a field labelled Name
				// gets vmsg="Name".
				if(StringHelper.isEmpty(msg)) msg=this.getLabel();
				
				if(!StringHelper.isEmpty(msg)) sb.append(" vmsg=\"").append(msg).append("\"");
			}
		}
		if(!StringHelper.isEmpty(this.getOnchange())){
			sb.append(" onchange=\"").append(this.getOnchange()).append("\"");
		}
		if(!ig.containsKey("onfocus")){
			if(!StringHelper.isEmpty(this.getOnfocus())){
				sb.append(" onfocus=\"").append(this.getOnfocus()).append("\"");
			}
		}
		if(!StringHelper.isEmpty(this.getOnselect())){
			sb.append(" onselect=\"").append(this.getOnselect()).append("\"");
		}
		if(this.isDisabled()){
			sb.append(" disabled=\"true\"");
		}
		if(!ig.containsKey("readonly")){
			if(this.isReadonly()){
				sb.append(" readonly=\"true\"");
			}
		}
		// Tabindex 0, the default, writes nothing.
		if(this.getTabindex()>0){
			sb.append(" tabindex=\"").append(this.getTabindex()).append("\"");
		}
		if(!ig.containsKey("vreg")){
			if(!StringHelper.isEmpty(this.getVreg())){
				sb.append(" vreg=\"").append(this.getVreg()).append("\"");
				// vregmsg is written along with vreg whenever vreg is non-empty.
				sb.append(" vregmsg=\"").append(this.getVregmsg()).append("\"");
			}
		}
		return sb;
	}
	
	@Override
	protected String getDefaultCss() {
		return "";
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValidate() {
		return validate;
	}

	public void setValidate(String validate) {
		this.validate = validate;
	}

	public String getVmsg() {
		return vmsg;
	}

	public void setVmsg(String vmsg) {
		this.vmsg = vmsg;
	}

	/**
	 * Null gives an empty string, and a String is returned as is. Any other object is read through
	 * ReflectHelper.getFieldValue using this tag's name; a null result gives null, and
	 * NoSuchMethodException falls back to the object's own toString.
	 */
	protected String getStringValue(Object value) {
		if(value==null){
			return "";
		}
		if(value instanceof String) return value.toString();
		try {
			Object obj = ReflectHelper.getFieldValue(value, this.getName());
			if(obj==null) return null;
			return obj.toString();
		} catch (NoSuchMethodException e) {
			return value.toString();
		}
	}

	public String getOnchange() {
		return onchange;
	}

	public void setOnchange(String onchange) {
		this.onchange = onchange;
	}

	public String getOnfocus() {
		return onfocus;
	}

	public void setOnfocus(String onfocus) {
		this.onfocus = onfocus;
	}

	public String getOnselect() {
		return onselect;
	}

	public void setOnselect(String onselect) {
		this.onselect = onselect;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public boolean isReadonly() {
		return readonly;
	}

	public void setReadonly(boolean readonly) {
		this.readonly = readonly;
	}

	public int getTabindex() {
		return tabindex;
	}

	public void setTabindex(int tabindex) {
		this.tabindex = tabindex;
	}

	public String getVreg() {
		return vreg;
	}

	public void setVreg(String vreg) {
		this.vreg = vreg;
	}

	public String getVregmsg() {
		return vregmsg;
	}

	public void setVregmsg(String vregmsg) {
		this.vregmsg = vregmsg;
	}
}
