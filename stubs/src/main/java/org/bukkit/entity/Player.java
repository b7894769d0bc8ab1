/* Stand-in for the server's API: an online player. */
package org.bukkit.entity;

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
	
	public String getDisplayName() {
		return name;
	}
	
	public String getPlayerListName() {
		return listName;
	}
	
	public void setPlayerListName(String name) {
		listName = name;
	}
}
