// Stand-in of the host's API: the stand-in server has no main thread of its own, so a task runs at once.
package land.strafe.server.util;

public class MCUtils {
	public static void ensureMain(Runnable task) {
		task.run();
	}
}
