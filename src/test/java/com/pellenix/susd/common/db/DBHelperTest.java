package com.pellenix.susd.common.db;

import static org.junit.Assert.*;

import com.pellenix.framework.db.access.operator.SqlParameter;
import com.pellenix.susd.TestConfig;

import java.sql.Connection;
import java.sql.Types;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class DBHelperTest {
	private Connection conn;

	@BeforeClass
	public static void load() {
		TestConfig.load();
	}

	@Before
	public void setUp() throws Exception {
		conn = DBHelper.getConnection();
		DBHelper.update(conn, "create table users (id int primary key, name varchar(20), age int)", null);
		for (int i = 1; i <= 7; i++) {
			assertEquals(1, DBHelper.update(conn, "insert into users values (?, ?, ?)",
					Arrays.<Object>asList(i, "u" + i, new SqlParameter(20 + i, Types.INTEGER))));
		}
	}

	@After
	public void tearDown() {
		DBHelper.update(conn, "drop table users", null);
		DBHelper.closeAll(conn, null, null);
	}

	@Test
	public void queriesRowsIntoBeans() throws Exception {
		List<User> users = DBHelper.executeQuery(User.class, conn,
				"select * from users where age > ? order by id", Arrays.<Object>asList(25));
		assertEquals(2, users.size());
		assertEquals(6, users.get(0).getId());
		assertEquals("u7", users.get(1).getName());
		assertEquals(27, users.get(1).getAge());
	}

	@Test
	public void pagesIntoPageEntity() throws Exception {
		PageEntity<User> page = DBHelper.executePagingQuery(User.class, conn,
				"select * from users order by id", 2, 3, null);
		assertEquals(2, page.getCurPageNumber());
		assertEquals(3, page.getPageCount());
		assertEquals(7, page.getCount());
		assertEquals(3, page.getPageSize());
		assertEquals(4, page.getList().get(0).getId());
		assertEquals(3, page.getList().size());
	}

	@Test
	public void pageZeroAndSizeZeroAreNormalised() throws Exception {
		PageEntity<User> page = DBHelper.executePagingQuery(User.class, conn,
				"select * from users where age < ? order by id", 0, 0, Arrays.<Object>asList(30));
		assertEquals(1, page.getCurPageNumber());
		assertEquals(10, page.getPageSize());
		assertEquals(7, page.getList().size());
		assertEquals(1, page.getPageCount());
	}

	@Test
	public void countsRows() throws Exception {
		assertEquals(3, DBHelper.count(conn, "select id from users where age >= ?", Arrays.<Object>asList(25)));
		assertEquals(1, DBHelper.count(conn, "select count(*) from users", null));
	}

	@Test
	public void closeAllClosesConnectionDespiteNulls() throws Exception {
		Connection other = DBHelper.getConnection("default");
		DBHelper.closeAll(other, null, null);
		assertTrue(other.isClosed());
	}
}
