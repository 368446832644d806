/*
 * Stand-in for the maker's database access library (not to be had): the data source name is used
 * as a JDBC URL.
 */
package com.pellenix.framework.db.access;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionFactory {

	public static Connection getConncetion(String name) {
		try {
			return DriverManager.getConnection(name);
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}
}
