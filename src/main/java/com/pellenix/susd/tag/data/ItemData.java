package com.pellenix.susd.tag.data;

/**
 * 选项数据：key为提交值，value为显示文本
 */
public class ItemData {
	private String key;
	private String value;

	public ItemData(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
