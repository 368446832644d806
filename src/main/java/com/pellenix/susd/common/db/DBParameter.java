package com.pellenix.susd.common.db;

import java.util.Map;

/**
 * 数据源配置（bean "dbParameter"）：数据源名称到连接名的映射
 */
public class DBParameter {
	private Map dataSourceName;

	public Map getDataSourceName() {
		return dataSourceName;
	}

	public void setDataSourceName(Map dataSourceName) {
		this.dataSourceName = dataSourceName;
	}
}
