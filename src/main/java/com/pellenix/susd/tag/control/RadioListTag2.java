/*
 * Renders a group of radio buttons inside a div of class radioContainer, with an optional styled
 * label before it. The div takes the tag's id, css and validation attributes, and each radio takes
 * that id with its index appended, so each label can point at a single radio. A line break goes
 * before every cols-th radio, and a fieldvalue that matches no item key is appended as one extra
 * checked radio. The required asterisk is written inside the div after the radios.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 单选框列表
 */
public class RadioListTag2 extends ControlTag {
	
	private static final long serialVersionUID = 5319112795172588293L;
	
	/**
	 * 选项列表
	 */
	private List<ItemData> list;
	
	/**
	 * 默认选中值
	 */
	private Object fieldvalue;
	
	/**
	 * 换行规则: 每行radio的数量达到此值后即换行(默认0, 不换行)
	 */
	private int cols;
	
	/**
	 * label样式
	 */
	private String labelstyle;

	public String getLabelstyle() {
		return labelstyle;
	}

	public void setLabelstyle(String labelstyle) {
		this.labelstyle = labelstyle;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public Object getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(Object fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	
	public List<ItemData> getList() {
		return list;
	}

	public void setList(List<ItemData> list) {
		this.list = list;
	}

	@Override
	public int doStartTag() throws JspException {
		boolean checked = false;
		String strV = super.getStringValue(this.getFieldvalue());
		StringBuffer sb = new StringBuffer();
		if(!StringHelper.isEmpty(getLabel())){
			sb.append("<label");
			if(!StringHelper.isEmpty(getLabelstyle())){
				sb.append(" style='").append(getLabelstyle()).append("'");
			}
			sb.append(">").append(getLabel()).append("</label>");
		}
		// The container keeps the original id, read before it is cleared below, while the radios
		// use numbered variants of it.
		sb.append("<div class='radioContainer ").append(StringHelper.replaceNull(getCss())).append("' id='").append(getId()).append("'");
		// Validation is placed on the container, so the rule covers the whole group, and vmsg
		// falls back to the label.
		if (!StringHelper.isEmpty(this.getValidate())) {
			sb.append(" validate=\"").append(this.getValidate()).append("\"");
			String msg = this.getVmsg();
			if (StringHelper.isEmpty(msg)) {
				msg = this.getLabel();
			}
			if (!StringHelper.isEmpty(msg)) {
				sb.append(" vmsg=\"").append(msg).append("\"");
			}
		}
		sb.append(">");
		int i = 0;
		String id = this.getId();
		this.setId(null);//id由本tag自行处理，不交给buildAttribute输出
		if(list != null){
			for(int len=list.size(); i<len; i++){
				if(appendOneRadioHtml(sb, id, i, list.get(i), strV)){
					checked = true;
				}
			}
		}
		//默认值，在列表中没出现时，会显示多的一个值
		if(!checked && !StringHelper.isEmpty(strV)){
			// i equals the list size here, so the extra radio takes the next index; for example,
			// after three items with id "sex" it gets "sex3".
			appendOneRadioHtml(sb, id, i, new ItemData(strV, strV), strV);
		}
		// validate is not cleared in this tag, so the same value written on the container decides
		// the asterisk.
		if(!StringHelper.isEmpty(getValidate()) && getValidate().startsWith("*")){
			sb.append("<span class='required'>*</span>");
		}
		sb.append("</div>");
		this.print(sb);
		return SKIP_BODY;
	}
	
	private boolean appendOneRadioHtml(StringBuffer sb, String id, int i, ItemData item, String strV){
		// With cols 2, breaks go before indices 2, 4 and so on; cols 0 or less never breaks.
		if(getCols() > 0 && i>0 && i % getCols()==0){
			sb.append("<br/>");
		}
		boolean checked = false;
		// class and validate, the attributes already placed on the container div, are the names
		// passed here to buildAttribute.
		sb.append("<input type=\"radio\"").append(buildAttribute("class", "validate"));
		if(!StringHelper.isEmpty(id)){
			sb.append(" id=\"").append(id + i).append("\"");//id增加序号，防止id重复(id重复，label中的for不能正确获取)
		}
		if(!StringHelper.isEmpty(item.getKey())){
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
		}
		// The string form of fieldvalue is compared with the raw key, and a match stops doStartTag
		// from adding the extra radio.
		if(strV.equals(item.getKey())){
			sb.append(" checked");
			checked = true;
		}
		sb.append("/><label");
		if(!StringHelper.isEmpty(id)){
			sb.append(" for=\"").append(id + i).append("\"");//id增加序号，防止id重复
		}
		sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</label>");
		return checked;
	}
}
