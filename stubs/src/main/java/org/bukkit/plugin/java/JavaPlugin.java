/* Stand-in for the server's API: the base of a plug-in, with its config.yml in its data folder. */
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	// Set before the plug-in's own fields, as the server hands them over before construction.
	private final Server server = Server.running;
	private final File configFile = new File(server.dataFolder, "config.yml");
	private FileConfiguration config;
	
	/**
	 * Bukkit also takes defaults from the jar's config.yml; this stub reads only the data folder's
	 * file.
	 */
	public FileConfiguration getConfig() {
		if(config == null)
			config = new FileConfiguration(configFile);
		return config;
	}
	
	public void saveConfig() {
		getConfig().save(configFile);
	}
	
	public Server getServer() {
		return server;
	}
	
	public void onEnable() {
	}
	
	public void onDisable() {
	}
}
