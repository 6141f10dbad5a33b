/*
 * Runs DBConfig's SQL strings against an in-memory SQLite database that is built from the four
 * table definitions before each test. The tests cover the policy log, the delivery flags of three
 * log tables and the path helpers. Both helpers bind their values in order as positional
 * parameters, so each query's placeholders must match the argument order used here.
 */
package tr.com.lorratra.dlp.common.client.config;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** DBConfig's statements on an in-memory SQLite database. */
class DBConfigTest {

	Connection connection;

	@BeforeEach
	void createTables() throws Exception {
		// Each in-memory connection is its own database, so every test starts with empty tables,
		// and closing the connection drops them.
		connection = DriverManager.getConnection("jdbc:sqlite::memory:");
		for (String create : new String[] { DBConfig.DB_CREATE_LOG_TABLE_STRING, DBConfig.DB_CREATE_INCIDENT_LOG_TABLE_STRING,
				DBConfig.DB_CREATE_DISCOVERY_LOG_TABLE_STRING, DBConfig.DB_CREATE_DISCOVERY_SCAN_TABLE_STRING })
			connection.createStatement().execute(create);
	}

	@AfterEach
	void close() throws Exception {
		connection.close();
	}

	/**
	 * Binds the values to parameters 1 to n and returns the affected row count, which some
	 * assertions check.
	 */
	int update(String sql, Object... values) throws Exception {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			statement.setObject(i + 1, values[i]);
		return statement.executeUpdate();
	}

	/** the values of one column of every row */
	List<Object> select(String sql, String column, Object... values) throws Exception {
		PreparedStatement statement = connection.prepareStatement(sql);
		for (int i = 0; i < values.length; i++)
			statement.setObject(i + 1, values[i]);
		ResultSet rs = statement.executeQuery();
		List<Object> result = new ArrayList<>();
		// Reads by column label, so a query must name or alias its column exactly as passed, for
		// example count.
		while (rs.next())
			result.add(rs.getObject(column));
		return result;
	}

	@Test
	void storesCountsAndListsPolicyLogs() throws Exception {
		// Three rows go in, the last two at SQL_LEVEL_BLOCK and two of them with clipboard.
		update(DBConfig.SQL_INSERT_LOG_QUERY, DBConfig.SQL_LEVEL_LOG, "clipboard", "copied", "p1");
		update(DBConfig.SQL_INSERT_LOG_QUERY, DBConfig.SQL_LEVEL_BLOCK, "printer", "printed", "p2");
		update(DBConfig.SQL_INSERT_LOG_QUERY, DBConfig.SQL_LEVEL_BLOCK, "clipboard", "pasted", "p1");
		assertEquals(List.of(3), select(DBConfig.SQL_LOG_COUNT_QUERY, "count"));
		assertEquals(List.of("pasted", "printed"), select(DBConfig.SQL_SELECT_LOG_QUERY, "message", 2, 3));
		// None of the four inserted values is a time, so a non-null log_time shows the table fills
		// it in itself.
		assertNotNull(select(DBConfig.SQL_SELECT_LOG_QUERY, "log_time", 1, 1).get(0));
		// The "%" wildcard matches both BLOCK rows, while "clipboard" matches only the pasted one;
		// the LOG row counts in neither.
		assertEquals(List.of(2), select(DBConfig.SQL_SELECT_DASHBOARD_QUERY, "count", DBConfig.SQL_LEVEL_BLOCK, "%"));
		assertEquals(List.of(1), select(DBConfig.SQL_SELECT_DASHBOARD_QUERY, "count", DBConfig.SQL_LEVEL_BLOCK, "clipboard"));
	}

	@Test
	void storesListsMarksAndDeletesUndeliveredLogsOfEachTable() throws Exception {
		// Each row gives a table name, then its insert, undelivered select,
		// undelivered-and-unfinished select, flag update and delete statements, used by index
		// below.
		String[][] tables = {
				{ DBConfig.DB_INCIDENT_LOG_TABLE_NAME, DBConfig.SQL_INSERT_INCIDENT_LOG_QUERY, DBConfig.SQL_SELECT_UNDELIVERED_INCIDENT_LOG_QUERY,
						DBConfig.SQL_SELECT_UNDELIVERED_AND_UNFINISHED_INCIDENT_LOG_QUERY, DBConfig.SQL_UPDATE_IS_DELIVERED_FIELD_OF_INCIDENT_LOG_QUERY,
						DBConfig.SQL_DELETE_INCIDENT_LOG_QUERY },
				{ DBConfig.DB_DISCOVERY_LOG_TABLE_NAME, DBConfig.SQL_INSERT_DISCOVERY_LOG_QUERY, DBConfig.SQL_SELECT_UNDELIVERED_DISCOVERY_LOG_QUERY,
						DBConfig.SQL_SELECT_UNDELIVERED_AND_UNFINISHED_DISCOVERY_LOG_QUERY, DBConfig.SQL_UPDATE_IS_DELIVERED_FIELD_OF_DISCOVERY_LOG_QUERY,
						DBConfig.SQL_DELETE_DISCOVERY_LOG_QUERY },
				{ DBConfig.DB_DISCOVERY_SCAN_LOG_TABLE_NAME, DBConfig.SQL_INSERT_DISCOVERY_SCAN_LOG_QUERY,
						DBConfig.SQL_SELECT_UNDELIVERED_DISCOVERY_SCAN_LOG_QUERY, DBConfig.SQL_SELECT_UNDELIVERED_AND_UNFINISHED_DISCOVERY_SCAN_LOG_QUERY,
						DBConfig.SQL_UPDATE_IS_DELIVERED_FIELD_OF_DISCOVERY_SCAN_LOG_QUERY, DBConfig.SQL_DELETE_DISCOVERY_SCAN_LOG_QUERY } };
		for (String[] table : tables) {
			// Four rows start at flag 0 and, in a fresh table, take ids 1 to 4 in insertion order.
			for (String message : new String[] { "m1", "m2", "m3", "m4" })
				update(table[1], message, 0);
			// Row 1 gets flag 1 and row 2 gets flag 2. The plain undelivered query then returns
			// only rows still at 0, while the unfinished variant also keeps the row at 2.
			update(table[4], 1, 1);
			update(table[4], 2, 2);
			assertEquals(List.of("m3", "m4"), sorted(select(table[2], "message")), table[0]);
			assertEquals(List.of("m2", "m3", "m4"), sorted(select(table[3], "message")), table[0]);

			// String.format puts the table name into the shared query, and only row 1, at flag 1,
			// counts as sent, so exactly one row goes.
			assertEquals(1, update(String.format(DBConfig.SQL_DELETE_ALL_SENT_LOG_QUERY, table[0])));
			// Deletes by id, removing row 3 (m3) and leaving m2 at flag 2 and m4 at flag 0.
			assertEquals(1, update(table[5], 3));
			assertEquals(List.of("m2", "m4"), sorted(select(table[3], "message")), table[0]);
		}

		// Bound with 4, this leaves nothing for the undelivered incident query, so m4, the only
		// row still at flag 0, is the one changed.
		update(DBConfig.SQL_UPDATE_UNDELIVERED_INCIDENT_LOG_AS_DELIVERED_QUERY, 4);
		assertEquals(List.of(), select(DBConfig.SQL_SELECT_UNDELIVERED_INCIDENT_LOG_QUERY, "message"));
		// The marked row is still stored and is found again with the value 4.
		assertEquals(List.of("m4"), select(DBConfig.SQL_SELECT_INCIDENT_LOG_QUERY, "message", 4));
	}

	/**
	 * Sorts in place in natural order, so the assertions do not depend on the row order the select
	 * queries return.
	 */
	static List<Object> sorted(List<Object> values) {
		values.sort(null);
		return values;
	}

	@Test
	void pathHelpersBuildTheUsersPaths() {
		// The Linux helpers append .config/bariyer and then dlp.db to the given home folder, while
		// the Windows helpers take only a user name and build the whole path.
		assertEquals("/home/u1/.config/bariyer", DBConfig.DB_FOLDER_PATH_FOR_LINUX_FOR_USER("/home/u1"));
		assertEquals("/home/u1/.config/bariyer/dlp.db", DBConfig.DB_FILE_PATH_FOR_LINUX_FOR_USER("/home/u1"));
		assertEquals("jdbc:sqlite:/home/u1/.config/bariyer/dlp.db", DBConfig.DB_CONNECTION_STRING_FOR_LINUX_FOR_USER("/home/u1"));
		assertEquals("C:\\Users\\u1\\AppData\\Local\\Examplecorp\\DLP", DBConfig.DB_FOLDER_PATH_FOR_WINDOWS_FOR_USER("u1"));
		assertEquals("jdbc:sqlite:C:\\Users\\u1\\AppData\\Local\\Examplecorp\\DLP\\dlp.db", DBConfig.DB_CONNECTION_STRING_FOR_WINDOWS_FOR_USER("u1"));
	}
}
