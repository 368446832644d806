package com.pellenix.susd.tag.data;

import java.util.List;

/**
 * 图表数据：每条记录按图表标签的labelField/valueField取值
 */
public class ChartData<T> {
	private List<T> list;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}
}
