/*
 * Renders a group of radio buttons inside a span, one for each item in list, each followed by its
 * own label, with a line break before every cols-th radio. The tag's id is kept locally and reused
 * with an index for each radio, and the validate rule is cleared on the tag after the first radio
 * is built. When fieldvalue matches no item key, one extra checked radio for that value is
 * appended.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.List;

import javax.servlet.jsp.JspException;

/**
 * 单选框列表
 */
public class RadioListTag extends ControlTag {
	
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
		// Read before the loop clears validate, so the asterisk shows even with an empty list.
		boolean required = !StringHelper.isEmpty(this.getValidate()) && this.getValidate().startsWith("*");
		String strV = super.getStringValue(this.getFieldvalue());
		StringBuffer sb = new StringBuffer("<span>");
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		int i = 0;
		String id = this.getId();
		// The id is removed from the tag before any radio is built; each radio instead gets the
		// kept id plus its index.
		this.setId(null);
		if(list != null){
			for(int len=list.size(); i<len; i++){
				if(appendOneRadioHtml(sb, id, i, list.get(i), strV)){
					checked = true;
				}
				if(i==0){
					// With an empty list validate is never cleared.
					this.setValidate(null);//校验规则仅加在第一个radio上
				}
			}
		}
		//默认值，在列表中没出现时，会显示多的一个值
		if(!checked && !StringHelper.isEmpty(strV)){
			// i equals the list size here, so the extra radio continues the numbering; for
			// example, after three items with id "sex" it gets "sex3".
			appendOneRadioHtml(sb, id, i, new ItemData(strV, strV), strV);
		}
		if(required){
			sb.append("<em>*</em>");
		}
		sb.append("</span>");
		this.print(sb);
		return SKIP_BODY;
	}
	
	private boolean appendOneRadioHtml(StringBuffer sb, String id, int i, ItemData item, String strV){
		// A break goes before each index that is a nonzero multiple of cols; with cols 3 and six
		// radios, one break goes before index 3, and cols 0 never breaks.
		if(getCols() > 0 && i>0 && i % getCols()==0){
			sb.append("<br/>");
		}
		boolean checked = false;
		sb.append("<input type=\"radio\"").append(buildAttribute());
		if(!StringHelper.isEmpty(id)){
			sb.append(" id=\"").append(id + i).append("\"");//id增加序号，防止id重复(id重复，label中的for不能正确获取)
		}
		if(!StringHelper.isEmpty(item.getKey())){
			sb.append(" value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
		}
		// A match checks this radio and tells doStartTag not to append the extra one.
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
