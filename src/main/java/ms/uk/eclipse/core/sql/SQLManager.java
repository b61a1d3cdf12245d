/*
 * Opens one connection per prepared statement and returns both together; callers run the statement
 * with execute or executeQuery, then release both with close.
 */
package ms.uk.eclipse.core.sql;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Each statement gets its own connection, handed back beside it so that close shuts both. The
 * database is set by the system properties eclipse.db.url, eclipse.db.user and eclipse.db.password.
 */
public class SQLManager {
	/**
	 * Read once when the class loads, so changing these properties later has no effect.
	 */
	static final String url = System.getProperty("eclipse.db.url", "jdbc:mariadb://localhost:3306/eclipse");
	static final String user = System.getProperty("eclipse.db.user", "eclipse");
	static final String password = System.getProperty("eclipse.db.password", "eclipse");
	
	/**
	 * Returns {PreparedStatement, Connection}.
	 */
	public static AutoCloseable[] prepare(String sql) throws SQLException {
		Connection connection = DriverManager.getConnection(url, user, password);
		// The statement comes first, so close shuts it before its connection.
		return new AutoCloseable[] { connection.prepareStatement(sql), connection };
	}
	
	public static void execute(AutoCloseable[] statement) throws SQLException {
		((PreparedStatement) statement[0]).execute();
	}
	
	/**
	 * Returns {ResultSet}.
	 */
	public static AutoCloseable[] executeQuery(PreparedStatement statement) throws SQLException {
		// Closing this array shuts only the result set; the array from prepare still needs its own
		// close.
		return new AutoCloseable[] { statement.executeQuery() };
	}
	
	public static void close(AutoCloseable[] closeables) throws Exception {
		for (AutoCloseable closeable : closeables) {
			closeable.close();
		}
	}
}
