/*
 * Base for data-access classes: it keeps a connection supplied by the caller and exposes it to
 * subclasses.
 */
package com.pellenix.susd.common;

import java.sql.Connection;

/**
 *
 * 为数据访问类加入了原有连接的引用，公共访问类需要继承这个类
 */
public abstract class DatabaseAccessObject {

	private Connection conn;

	public DatabaseAccessObject(Connection conn) {
		this.conn = conn;
	}

	protected Connection getConnection() {
		return this.conn;
	}

}
