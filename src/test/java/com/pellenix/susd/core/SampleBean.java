package com.pellenix.susd.core;

import java.util.Map;

public class SampleBean {
	private String name;
	private int count;
	private Boolean flag;
	private SampleBean other;
	private Map<String, Object> map;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public Boolean getFlag() { return flag; }
	public void setFlag(Boolean flag) { this.flag = flag; }
	public SampleBean getOther() { return other; }
	public void setOther(SampleBean other) { this.other = other; }
	public Map<String, Object> getMap() { return map; }
	public void setMap(Map<String, Object> map) { this.map = map; }
}
