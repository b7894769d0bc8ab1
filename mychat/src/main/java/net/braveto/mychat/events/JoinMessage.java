/*
 * Replaces the server's join and quit messages with the config's join-message and quit-message for
 * that player.
 */
package net.braveto.mychat.events;

import net.braveto.mychat.MyChat;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinMessage implements Listener {
	MyChat plugin;
	
	public JoinMessage(MyChat plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent event) {
		event.setJoinMessage(message("join-message", event.getPlayer()));
	}
	
	@EventHandler
	public void onPlayerQuit (PlayerQuitEvent event) {
		event.setQuitMessage(message("quit-message", event.getPlayer()));
	}
	
	// The config's message with %player% as the display name and "&" colour codes translated.
	private String message(String key, Player player) {
		// For Steve, "&8[&c-&8]&r %player% quit the server!" becomes "§8[§c-§8]§r Steve quit the
		// server!"; a key with no value and no default gives null, and replace then throws.
		return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(key).replace("%player%", player.getDisplayName()));
	}
}
