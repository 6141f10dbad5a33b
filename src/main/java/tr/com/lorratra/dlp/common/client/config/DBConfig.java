/*
 * Gathers the SQLite file locations, table names and SQL text used by the client's local log
 * store. Machine-wide paths are fixed constants, while the static methods build per-user variants
 * from a Windows user name or a Linux home directory. Three of the four tables share one shape
 * with an isDeliveredSuccessfully flag, and their insert, select, update and delete statements
 * move rows through that flag's values 0, 1 and 2.
 */
package tr.com.lorratra.dlp.common.client.config;

import java.text.MessageFormat;

public class DBConfig {
	public static final String DB_FILE = "dlp.db";
	public static final String DB_FOLDER_FOR_LINUX = "/opt/examplecorp/db/";
	public static final String DB_FILE_PATH_FOR_LINUX = DB_FOLDER_FOR_LINUX + DB_FILE;
	public static final String DB_FILE_PATH_FOR_WINDOWS = "C:\\ProgramData\\examplecorp\\dlp\\" + DB_FILE;
	public static final String DB_INCIDENT_LOG_TABLE_NAME = "incidentLog";
	public static final String DB_DISCOVERY_LOG_TABLE_NAME = "discovery_log";
	public static final String DB_DISCOVERY_SCAN_LOG_TABLE_NAME = "discovery_scan";	
	/**
	 * A JDBC URL here is jdbc:sqlite: followed directly by the database file path.
	 */
	public static final String DB_CONNECTION_STRING_FOR_WINDOWS = "jdbc:sqlite:" + DB_FILE_PATH_FOR_WINDOWS;
	public static final String DB_CONNECTION_STRING_FOR_LINUX = "jdbc:sqlite:" + "/usr/share/examplecorp/bariyer/" + DB_FILE;
	
	/**
	 * The generic log table has no delivery flag. AUTOINCREMENT makes ids grow with each insert,
	 * so id order is insertion order, and log_time comes from the local clock whenever an insert
	 * leaves it out.
	 */
	public static final String DB_CREATE_LOG_TABLE_STRING = "create table if not exists log (id integer PRIMARY KEY AUTOINCREMENT, " + "log_time datetime DEFAULT (datetime('now','localtime')), " + "level string, policyType string, message string, policyName string )";
	/**
	 * New rows start at flag 0 unless the insert supplies a value; the insert statements below
	 * always pass it as their second parameter.
	 */
	public static final String DB_CREATE_INCIDENT_LOG_TABLE_STRING = "create table if not exists " + DB_INCIDENT_LOG_TABLE_NAME + " (id integer PRIMARY KEY AUTOINCREMENT, " + "log_time datetime DEFAULT (datetime('now','localtime')), " + "message string, isDeliveredSuccessfully integer DEFAULT 0)";
	public static final String DB_CREATE_DISCOVERY_LOG_TABLE_STRING = "create table if not exists " + DB_DISCOVERY_LOG_TABLE_NAME + " (id integer PRIMARY KEY AUTOINCREMENT, " + "log_time datetime DEFAULT (datetime('now','localtime')), " + "message string, isDeliveredSuccessfully integer DEFAULT 0)";
	public static final String DB_CREATE_DISCOVERY_SCAN_TABLE_STRING = "create table if not exists " + DB_DISCOVERY_SCAN_LOG_TABLE_NAME + " (id integer PRIMARY KEY AUTOINCREMENT, " + "log_time datetime DEFAULT (datetime('now','localtime')), " + "message string, isDeliveredSuccessfully integer DEFAULT 0)";
	public static final String SQL_LOG_COUNT_QUERY = "select count(*) as count from log";
	/**
	 * Both bounds of between are inclusive, so ids 11 and 20 return up to ten rows, highest id
	 * first; ids removed by deletes make the result smaller.
	 */
	public static final String SQL_SELECT_LOG_QUERY = "select id, log_time, level, policyType, message, policyName from Log where id between ? and ? order by id desc";
	/**
	 * Each parameter is a LIKE pattern. Passing '%' counts every level or policy type, and a plain
	 * value such as SQL_LEVEL_BLOCK matches only that value, ignoring ASCII case as SQLite's LIKE
	 * does.
	 */
	public static final String SQL_SELECT_DASHBOARD_QUERY = "SELECT count(*) as count FROM 'Log'  where level like ? and policyType like ?";
	public static final String SQL_LEVEL_LOG = "log";
	public static final String SQL_LEVEL_BLOCK = "block";

	public static final String SQL_INSERT_LOG_QUERY = "insert into Log (level, policyType, message, policyName) values(?,?,?,?)";	
	public static final String SQL_INSERT_INCIDENT_LOG_QUERY = "insert into incidentLog (message, isDeliveredSuccessfully) values(?,?)";	
	public static final String SQL_INSERT_DISCOVERY_LOG_QUERY = "insert into discovery_log (message, isDeliveredSuccessfully) values(?,?)";
	public static final String SQL_INSERT_DISCOVERY_SCAN_LOG_QUERY = "insert into discovery_scan (message, isDeliveredSuccessfully) values(?,?)";

	
	/**
	 * Flag 0 marks rows never delivered. log_time is stored as year-month-day hour:minute:second
	 * text, so descending order puts the newest row first. The next query also takes flag 2.
	 */
	public static final String SQL_SELECT_UNDELIVERED_INCIDENT_LOG_QUERY = "select id, log_time, message from incidentLog where isDeliveredSuccessfully = 0 order by log_time desc";
	public static final String SQL_SELECT_UNDELIVERED_AND_UNFINISHED_INCIDENT_LOG_QUERY = "select id, log_time, message from incidentLog where isDeliveredSuccessfully = 0 OR isDeliveredSuccessfully = 2 order by log_time desc";
	public static final String SQL_SELECT_INCIDENT_LOG_QUERY = "select id, log_time, message from incidentLog where id=?";
	
	public static final String SQL_SELECT_UNDELIVERED_AND_UNFINISHED_DISCOVERY_LOG_QUERY = "select id, log_time, message from discovery_log where isDeliveredSuccessfully = 0 OR isDeliveredSuccessfully = 2 order by log_time desc";
	public static final String SQL_SELECT_UNDELIVERED_AND_UNFINISHED_DISCOVERY_SCAN_LOG_QUERY = "select id, log_time, message from discovery_scan where isDeliveredSuccessfully = 0 OR isDeliveredSuccessfully = 2 order by log_time desc";


	/**
	 * The flag value is the first parameter and the row id the second.
	 */
	public static final String SQL_UPDATE_IS_DELIVERED_FIELD_OF_INCIDENT_LOG_QUERY = "update incidentLog set isDeliveredSuccessfully=? where id=?";
	public static final String SQL_UPDATE_IS_DELIVERED_FIELD_OF_DISCOVERY_LOG_QUERY = "update discovery_log set isDeliveredSuccessfully=? where id=?";
	public static final String SQL_UPDATE_IS_DELIVERED_FIELD_OF_DISCOVERY_SCAN_LOG_QUERY = "update discovery_scan set isDeliveredSuccessfully=? where id=?";
	
	public static final String SQL_SELECT_UNDELIVERED_DISCOVERY_LOG_QUERY = "select id, log_time, message from discovery_log where isDeliveredSuccessfully = 0 order by log_time desc";
	public static final String SQL_SELECT_UNDELIVERED_DISCOVERY_SCAN_LOG_QUERY = "select id, log_time, message from discovery_scan where isDeliveredSuccessfully = 0 order by log_time desc";

	/**
	 * Sets flag 2 rather than 1. The row is therefore still returned by the
	 * undelivered-and-unfinished queries and is not removed by SQL_DELETE_ALL_SENT_LOG_QUERY.
	 */
	public static final String SQL_UPDATE_UNDELIVERED_INCIDENT_LOG_AS_DELIVERED_QUERY = "update incidentLog set isDeliveredSuccessfully=2 where id=?";
	public static final String SQL_DELETE_INCIDENT_LOG_QUERY = "delete from incidentLog where id=?";
	public static final String SQL_DELETE_DISCOVERY_LOG_QUERY = "delete from discovery_log where id=?";
	public static final String SQL_DELETE_DISCOVERY_SCAN_LOG_QUERY = "delete from discovery_scan where id=?";
	
	/**
	 * The %s is a String.format slot for the table name. Only incidentLog, discovery_log and
	 * discovery_scan have the flag column, so the log table does not fit here. Only rows with flag
	 * 1 are removed.
	 */
	public static final String SQL_DELETE_ALL_SENT_LOG_QUERY = "delete from %s where isDeliveredSuccessfully=1";
		
	/**
	 * MessageFormat puts the argument in place of {0}. The matching file-path method builds the
	 * same prefix, then adds a separator and DB_FILE as {1}.
	 */
	public static final String DB_FOLDER_PATH_FOR_WINDOWS_FOR_USER(String username) {
		return MessageFormat.format("C:\\Users\\{0}\\AppData\\Local\\Examplecorp\\DLP", username);
	}

	public static final String DB_FOLDER_PATH_FOR_LINUX_FOR_USER(String homeDir) {
		return MessageFormat.format("{0}/.config/bariyer", homeDir);
	}
	
	public static final String DB_FILE_PATH_FOR_WINDOWS_FOR_USER(String username) {
		return MessageFormat.format("C:\\Users\\{0}\\AppData\\Local\\Examplecorp\\DLP\\{1}", username, DB_FILE);
	}

	public static final String DB_FILE_PATH_FOR_LINUX_FOR_USER(String homeDir) {
		return MessageFormat.format("{0}/.config/bariyer/{1}", homeDir, DB_FILE);
	}
	
	/**
	 * Prefixes the per-user file path with jdbc:sqlite:, in the same way as the machine-wide
	 * connection strings.
	 */
	public static final String DB_CONNECTION_STRING_FOR_WINDOWS_FOR_USER(String username) {
		return "jdbc:sqlite:" + DB_FILE_PATH_FOR_WINDOWS_FOR_USER(username);
	}

	public static final String DB_CONNECTION_STRING_FOR_LINUX_FOR_USER(String homeDir) {
		return "jdbc:sqlite:" + DB_FILE_PATH_FOR_LINUX_FOR_USER(homeDir);
	}
}
