/*
 * Keeps each player's tab-list name in line with permission data: prefix, display name, then tags
 * for five chat.* permissions unless chat.override is held, with the suffix left out. The name is
 * set on join and refreshed on each chat message. Both handlers repeat the chat formatter's tag
 * rules, so a tag change must be made in all three places.
 */
package net.braveto.mychat.events;

import net.braveto.mychat.MyChat;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Leaderboard implements Listener {
	MyChat plugin;
	
	public Leaderboard(MyChat plugin) {
		this.plugin = plugin;
	}
	
	/**
	 * Refreshes the tab-list name on each chat so tag or prefix changes show without a rejoin;
	 * runs off the main thread as the event is asynchronous, so a task sets the name.
	 */
	@EventHandler
	public void onPlayerChat (AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();

		PermissionUser user = PermissionsEx.getUser(player);
		String tags = "";
		if(!user.has("chat.override")){
			if(user.has("chat.csb"))
				tags += "&c[CSB]&r";
			if(user.has("chat.msb"))
				tags += "&c[MSB]&r";
			if(user.has("chat.esb"))
				tags += "&c[ESB]&r";
			if(user.has("chat.gsb"))
				tags += "&c[GSB]&r";
			if(user.has("chat.ssb"))
				tags += "&c[SSB]&r";
		}
		String chat = event.getPlayer().getDisplayName();
		if(user.getPrefix() != null)
			chat = user.getPrefix() + chat;		
		
		// For example, prefix "&a", name Steve, with chat.csb and chat.ssb gives
		// "&aSteve&c[CSB]&r&c[SSB]&r" before the codes are translated.
		String name = ChatColor.translateAlternateColorCodes('&', chat + tags);
		plugin.getServer().getScheduler().runTask(plugin, () -> player.setPlayerListName(name));
	}

		
	@EventHandler
	public void onPlayerJoin (PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		PermissionUser user = PermissionsEx.getUser(player);
		String tags = "";
		if(!user.has("chat.override")){
			if(user.has("chat.csb"))
				tags += "&c[CSB]&r";
			if(user.has("chat.msb"))
				tags += "&c[MSB]&r";
			if(user.has("chat.esb"))
				tags += "&c[ESB]&r";
			if(user.has("chat.gsb"))
				tags += "&c[GSB]&r";
			if(user.has("chat.ssb"))
				tags += "&c[SSB]&r";
		}
		
		String chat = event.getPlayer().getDisplayName();
		if(user.getPrefix() != null)
			chat = user.getPrefix() + chat;	
	
		// The join event runs on the main thread, so the name is set directly with no scheduled
		// task.
		player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', chat + tags));
	}
}
