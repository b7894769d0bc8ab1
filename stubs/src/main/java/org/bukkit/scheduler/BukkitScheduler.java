/* Stand-in for the server's API: queues tasks for the server's main thread. */
package org.bukkit.scheduler;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
	
	/**
	 * The plugin argument is ignored; Bukkit returns a BukkitTask and refuses a plug-in that is
	 * not enabled.
	 */
	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}
	
	// The server calls this on its main thread.
	public void runTasks() {
		for(Runnable task; (task = tasks.poll()) != null;)
			task.run();
	}
}
