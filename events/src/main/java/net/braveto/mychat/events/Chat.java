/*
 * Builds the chat line for each player message. A PermissionsEx lookup collects colored badge
 * tags, and the display name is wrapped in the user's prefix and suffix. The result becomes the
 * event's format string, with '&' codes turned into colors.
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
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        PermissionUser user = PermissionsEx.getUser(event.getPlayer());
        String tags = "";
        // Holding chat.override suppresses every badge, even ones whose permissions the user also
        // has; prefix and suffix still apply.
        if(!user.has("chat.override")) {
            // Tags are appended in this fixed order and simply concatenated, e.g. csb plus beta1
            // gives "&c[CSB]&r&2[Beta]&r".
            if (user.has("chat.csb")) {
                tags += "&c[CSB]&r";
            }
            if (user.has("chat.msb")) {
                tags += "&c[MSB]&r";
            }
            if (user.has("chat.esb")) {
                tags += "&c[ESB]&r";
            }
            if (user.has("chat.gsb")) {
                tags += "&c[GSB]&r";
            }
            if (user.has("chat.ssb")) {
                tags += "&c[SSB]&r";
            }
            if (user.has("chat.beta1")) {
                tags += "&2[Beta]&r";
            }
            if (user.has("chat.beta2")) {
                tags += "&3[Beta]&r";
            }
            if (user.has("chat.beta3")) {
                tags += "&4[Beta]&r";
            }
        }
        String chat = event.getPlayer().getDisplayName();
        // A null prefix or suffix is skipped, so the text "null" never ends up in the line.
        if (user.getPrefix() != null) {
            chat = user.getPrefix() + chat;
        }
        if (user.getSuffix() != null) {
            chat = chat + user.getSuffix();
        }
        // The message becomes part of a format string, so '%' must be escaped
        event.setFormat(ChatColor.translateAlternateColorCodes('&', chat + tags + "&7:&r ") + event.getMessage().replace("%", "%%"));
    }
}
