/*
 * Replaces normal chat delivery with a server-wide broadcast built from the sender's permission
 * data. The line is the prefix, display name and suffix, then one bracketed tag for each of five
 * chat.* permissions held (skipped entirely when chat.override is held), then the raw message.
 */
package net.braveto.mychat.events;

import net.braveto.mychat.MyChat;
import net.md_5.bungee.api.ChatColor;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Chat implements Listener {
	MyChat plugin;
	
	public Chat(MyChat plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerChat (AsyncPlayerChatEvent event) {	
		PermissionUser user = PermissionsEx.getUser(event.getPlayer());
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
		// Prefix and suffix are skipped when null; "&" codes in them are translated, but not
		// those in the message.
		String chat = event.getPlayer().getDisplayName();
		if(user.getPrefix() != null)
			chat = user.getPrefix() + chat;
		if(user.getSuffix() != null)
			chat += user.getSuffix();
		
		// Cancelling stops default delivery, so the message appears once, through the broadcast
		// below; the event's own format and recipient set go unused.
		event.setCancelled(true);		
		plugin.getServer().broadcastMessage(ChatColor.translateAlternateColorCodes('&',  chat + tags + "&7:&r ") + event.getMessage());
	}
}
