/*
 * Static JDBC helpers built on the framework's query, update and pagination operators. Connections
 * are opened by data-source name through the dbParameter bean. The query methods take the caller's
 * connection, bind params in list order and run the statement. Each row is mapped onto a new
 * instance of the given class by reflection, and the result set is always cleared afterwards. No
 * query or update method closes the connection, so callers pair getConnection with closeConnection
 * or closeAll.
 */
package com.pellenix.susd.common.db;

import com.pellenix.framework.db.access.ConnectionFactory;
import com.pellenix.framework.db.access.operator.QueryOperator;
import com.pellenix.framework.db.access.operator.RsDataSet;
import com.pellenix.framework.db.access.operator.SqlParameter;
import com.pellenix.framework.db.access.operator.UpdateOperator;
import com.pellenix.framework.db.pagination.IPagination;
import com.pellenix.framework.db.pagination.PageParameter;
import com.pellenix.framework.db.pagination.PageResult;
import com.pellenix.framework.db.pagination.PaginationFactory;
import com.pellenix.susd.common.reflect.ReflectHelper;
import com.pellenix.susd.core.BeanDefinedException;
import com.pellenix.susd.core.BeanFactory;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 为数据库操作而建立的类
 */
public class DBHelper {

	/**
	 * Shorthand for the data source stored under the key default.
	 */
	public static Connection getConnection() throws BeanDefinedException {
		return getConnection("default");
	}

	public static Connection getConnection(String sourceName) throws BeanDefinedException {
		// The bean's data-source-name lookup turns sourceName into the name passed to the
		// connection factory.
		DBParameter p = (DBParameter) BeanFactory.getBean("dbParameter");
		return ConnectionFactory.getConncetion((String) p
				.getDataSourceName().get(sourceName));
	}

	public static void closeConnection(Connection conn){
		closeAll(conn, null, null);
	}
	
	/**
	 * Resources close in reverse order of creation. Each close sits in its own try, so a null
	 * argument, which throws, or a failing close does not stop the remaining closes.
	 */
	public static void closeAll(Connection conn, Statement stmt, ResultSet rs) {
		try {
			rs.close();
		} catch (Exception e) {
		}
		try {
			stmt.close();
		} catch (Exception e) {
		}
		try {
			conn.close();
		} catch (Exception e) {
		}
	}

	public static void closeStmtRs(Statement stmt, ResultSet rs) {
		closeAll(null, stmt, rs);
	}

	/**
	 * 查询数据并自动封装为列表
	 *
	 *
	 * @param <T>转化的最终类型，必须是有支持默认构造参数的类
	 * @param clz类对象信息
	 * @param conn外部传入的连接
	 * @param sql 执行的sql语句，可以根据情况自带参数化
	 * @param params 执行sql时用的参数，将按照params中的次序设置对应的参数
	 * @return 类型为T的列表
	 */
	public static <T> List<T> executeQuery(Class<T> clz, Connection conn,
			String sql, List<Object> params) throws InstantiationException,
			IllegalAccessException {
		List<T> rd = new ArrayList<T>();
		QueryOperator query = new QueryOperator();
		query.setPresentConnection(conn);
		query.setSql(sql);
		// SqlParameter entries are bound as given; any other object is bound as a plain value, in
		// list order.
		if (params != null)
			for (Object obj : params) {
				if (obj instanceof SqlParameter) {
					query.addParameter((SqlParameter) obj);
				} else {
					query.addParameter(obj);
				}
			}
		query.access();
		if (query.resultSetAvailable()) {
			RsDataSet rs = new RsDataSet(query.getSqlResultSet());
			try {
				// autoFillRow reads the current row, so next must follow it; for rowCount 3 the
				// loop builds three objects, one per row.
				for (int i = 0; i < rs.rowCount; i++) {
					T t = ReflectHelper.newInstance(clz);
					rs.autoFillRow(t);
					rd.add(t);
					rs.next();
				}
			} catch (InstantiationException e) {
				// The error is logged and rethrown unchanged; the finally block still clears the
				// result set.
				e.printStackTrace();
				throw e;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
				throw e;
			} finally {
				rs.clearAll();
			}
		}
		return rd;

	}

	/**
	 * 分页查询，自动封装PageEntity，返回具体的查询记录装在PageEntity的list中
	 *
	 *
	 * @param <T>转化的最终类型，必须是有支持默认构造参数的类
	 * @param clz类对象信息
	 * @param conn外部传入的连接
	 * @param sql sql必须为一条不带分页单元的SQL语句，例如“select * from account where name = ?”
	 * @param currentPage开始页数，1为第一页
	 * @param pageSize每页记录数目
	 * @param params对应sql语句中的参数化值
	 * @return 装有类型为T的记录列表的PageEntity
	 */
	public static <T> PageEntity<T> executePagingQuery(Class<T> clz,
			Connection conn, String sql, int currentPage, int pageSize,
			List<Object> params) throws InstantiationException,
			IllegalAccessException {
		// Normalises the inputs: currentPage 0 becomes 1, and a pageSize of 0 or -5 becomes 10.
		currentPage = Math.max(1, currentPage);
		if (pageSize < 1)
			pageSize = 10;
		PageEntity<T> entity = new PageEntity<T>();
		ArrayList<T> list = new ArrayList<T>();
		PageParameter param = new PageParameter();
		param.setConn(conn);
		param.setUserSql(sql);
		if (params != null)
			for (Object obj : params) {
				if (obj instanceof SqlParameter) {
					param.addParameter((SqlParameter) obj);
				} else {
					param.addParameter(obj);
				}
			}
		param.setPageNumber(currentPage);
		param.setPageSize(pageSize);
		// The pagination strategy picked by the factory runs the query for the given page number
		// and size and reports the totals.
		IPagination pageOpt = PaginationFactory.getPaginationInstance();
		PageResult result = pageOpt.page(param);
		RsDataSet rs = new RsDataSet(result.getSqlResultSet());
		try {
			for (int i = 0; i < rs.rowCount; i++) {
				T t = ReflectHelper.newInstance(clz);
				rs.autoFillRow(t);
				list.add(t);
				rs.next();
			}
		} catch (InstantiationException e) {
			e.printStackTrace();
			throw e;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw e;
		} finally {
			rs.clearAll();
		}
		entity.setList(list);
		// The page number comes from the pager's result, while pageSize is the normalised
		// argument.
		entity.setCurPageNumber(result.getCurPageNumber());
		entity.setPageCount(result.getPageAmount());
		entity.setCount(result.getRecordAmount());
		entity.setPageSize(pageSize);
		return entity;

	}

	public static int count(Connection conn, String sql, List<Object> params) {
		int cnt = 0;
		QueryOperator query = new QueryOperator();
		query.setPresentConnection(conn);
		query.setSql(sql);
		if (params != null)
			for (Object obj : params) {
				if (obj instanceof SqlParameter) {
					query.addParameter((SqlParameter) obj);
				} else {
					query.addParameter(obj);
				}
			}
		query.access();
		if (query.resultSetAvailable()) {
			RsDataSet rs = new RsDataSet(query.getSqlResultSet());
			// The count is the number of rows returned, not a column value: a query that yields
			// one aggregate row gives 1, and with no result set the count stays 0.
			cnt = rs.rowCount;
			rs.clearAll();
		}
		return cnt;
	}

	/**
	 * 执行更新类语句，包括insert，delete，update
	 *
	 * @return 更新了的记录条数
	 */
	public static int update(Connection conn, String sql, List<Object> params) {
		UpdateOperator update = new UpdateOperator();
		update.setPresentConnection(conn);
		update.setSql(sql);
		if (params != null)
			for (Object obj : params) {
				if (obj instanceof SqlParameter) {
					update.addParameter((SqlParameter) obj);
				} else {
					update.addParameter(obj);
				}
			}
		update.access();
		// The number of rows affected, as reported by the update operator.
		return update.getEffectCounts();
	}
}
