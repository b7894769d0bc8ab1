/*
 * Plugin entry point: on enable it writes default prefix, join and quit message settings into the
 * config file. It then registers the join-message, chat-formatting and tab-list listeners, and
 * passes each one this plugin for server access. Disable only logs.
 */
package net.braveto.mychat;

import java.util.logging.Logger;

import net.braveto.mychat.events.Chat;
import net.braveto.mychat.events.JoinMessage;
import net.braveto.mychat.events.Leaderboard;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MyChat extends JavaPlugin {
	Logger log = Logger.getLogger("Minecraft");
	FileConfiguration config = getConfig();
	
	@Override
	public void onEnable() {
		config.addDefault("prefix", "&3&l(MyChat):&r ");
		config.addDefault("join-message", "&8[&6+&8]&r %player% joined the server!");
		config.addDefault("quit-message", "&8[&c-&8]&r %player% quit the server!");
		// copyDefaults turns the added defaults into real values, so saveConfig writes any missing
		// keys to disk while keeping values already set.
		config.options().copyDefaults(true);
		saveConfig();
		
		getServer().getPluginManager().registerEvents(new JoinMessage(this), this);
		getServer().getPluginManager().registerEvents(new Chat(this), this);
		getServer().getPluginManager().registerEvents(new Leaderboard(this), this);
		
		commands();
		log.info("[MyChat] Loaded...");
	}
	
	@Override
	public void onDisable() {
		log.info("[MyChat] Unloaded...");
	}
	
	public void commands(){
		
	}
	
}
