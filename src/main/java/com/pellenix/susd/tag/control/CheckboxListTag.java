/*
 * Renders a group of checkboxes from a list of key/label items and checks those whose key is among
 * the selected values in fieldvalue. Each selected value that matches no item also gets a box,
 * labelled with the value itself. The tag's id is cleared so each box gets the id plus its running
 * index. Validate is cleared after the first list item, so only the first box carries validation
 * attributes.
 */
package com.pellenix.susd.tag.control;

import com.pellenix.susd.common.StringHelper;
import com.pellenix.susd.tag.data.ItemData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.JspException;

public class CheckboxListTag extends ControlTag {
	private static final long serialVersionUID = 3162805667451965170L;
	
	private List<ItemData> list;
	private List<Object> fieldvalue;
	private int cols;
	
	public List<ItemData> getList() {
		return list;
	}

	public void setList(List<ItemData> list) {
		this.list = list;
	}

	public List<Object> getFieldvalue() {
		return fieldvalue;
	}

	public void setFieldvalue(List<Object> fieldvalue) {
		this.fieldvalue = fieldvalue;
	}

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	@Override
	public int doStartTag() throws JspException {
		// Worked out before the loop, because validate is cleared after the first checkbox.
		boolean required = !StringHelper.isEmpty(this.getValidate())&&this.getValidate().startsWith("*");
		Map<String,String> mapV=new HashMap<String,String>();
		if(this.fieldvalue!=null){
			for(Object obj : this.fieldvalue){
				String strV = super.getStringValue(obj);
				mapV.put(strV, strV);
			}
		}
		StringBuffer sb=new StringBuffer("<span>");
		if(!StringHelper.isEmpty(this.getLabel())){
			sb.append("<label>").append(this.getLabel()).append("</label>");
		}
		int i=0;
		String id=this.getId();
		this.setId(null);
		if(this.list!=null){
			int len=this.list.size();

			for(i=0;i<len;i++){
				if(this.appendOneCheckboxHtml(sb, id, i, list.get(i), mapV)){
					// Removing matched keys leaves only unmatched selections for the loop below;
					// if two items share a key, only the first is checked.
					mapV.remove(list.get(i).getKey());
				}
				if(i==0){
					this.setValidate(null);
				}
			}
		}
		for(String strV : mapV.keySet()){
			this.appendOneCheckboxHtml(sb, id, i++, new ItemData(strV,strV), mapV);
		}
		if(required) sb.append("<em>*</em>");
		sb.append("</span>");
		this.print(sb);
		return SKIP_BODY;
	}

	private boolean appendOneCheckboxHtml(StringBuffer sb,String id,int i,ItemData item,Map<String,String> mapV) {
		// With cols 3, breaks go before indexes 3 and 6. The index runs on through the extra
		// boxes, so they continue the same rows.
		if(this.getCols()>0 && i>0 && i % this.getCols()==0){
			sb.append("<br/>");
		}
		boolean checked=false;
		sb.append("<input type=\"checkbox\"").append(this.buildAttribute());
		if(!StringHelper.isEmpty(id)) sb.append(" id=\"").append(id+i).append("\"");
		if(!StringHelper.isEmpty(item.getKey())) sb.append(" value=\"").append(StringHelper.parseHtmlValue(item.getKey())).append("\"");
		if(mapV.containsKey(item.getKey())){
			sb.append(" checked");
			checked=true;
		}
		sb.append("/><label");
		if(!StringHelper.isEmpty(id)) sb.append(" for=\"").append(id+i).append("\"");
		sb.append(">").append(StringHelper.parseHtmlText(item.getValue())).append("</label>");
		return checked;
	}

}
