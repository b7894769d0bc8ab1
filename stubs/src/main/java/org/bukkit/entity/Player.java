/* Stand-in for the server's API: an online player. */
package org.bukkit.entity;

import org.bukkit.Server;

public class Player {
	private final String name;
	private String listName;
	
	public Player(String name) {
		this.name = name;
		listName = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Always the plain name here; in Bukkit, setDisplayName can change it.
	 */
	public String getDisplayName() {
		return name;
	}
	
	public String getPlayerListName() {
		return listName;
	}
	
	public void setPlayerListName(String name) {
		if(Thread.currentThread() != Server.running.main)
			throw new IllegalStateException("list name set off the main thread");
		listName = name;
	}
}
