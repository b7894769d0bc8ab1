/*
 * Keeps each player's tab-list name in step with their chat badges. On join, and again on every
 * chat message, it rebuilds the name from the PermissionsEx prefix, the display name and the same
 * permission-based tags as the chat formatter, then translates '&' color codes. Unlike the chat
 * line, no suffix is added. The join handler sets the name directly, while the chat handler defers
 * it to the server scheduler.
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
    /**
     * Needed by the scheduler call in onPlayerChat, which takes the plugin as the owner of the
     * queued task.
     */
    MyChat plugin;
    public Leaderboard(MyChat plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event)
    {
        // Held in a local so the lambda scheduled below can capture it.
        Player player = event.getPlayer();
        PermissionUser user = PermissionsEx.getUser(player);
        String tags = "";
        // Same override rule and tag order as in Chat; changing one list without the other makes
        // tab names and chat badges disagree.
        if(!user.has("chat.override")) {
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
        if (user.getPrefix() != null) {
            chat = user.getPrefix() + chat;
        }
        // Runs on the async chat thread, so the list name is set on the main thread.
        String name = ChatColor.translateAlternateColorCodes('&', chat + tags);
        // runTask queues the lambda for a later server tick; the permission lookups and string
        // building have already run on the chat thread, and only the captured final name is
        // applied.
        plugin.getServer().getScheduler().runTask(plugin, () -> player.setPlayerListName(name));
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        Player player = event.getPlayer();
        PermissionUser user = PermissionsEx.getUser(player);
        String tags = "";
        // Repeats the chat handler's tag logic so the list name is right before the player's first
        // message.
        if(!user.has("chat.override")) {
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
        if (user.getPrefix() != null) {
            chat = user.getPrefix() + chat;
        }
        // Set directly, without the scheduler, because join events fire on the main server thread.
        player.setPlayerListName(ChatColor.translateAlternateColorCodes('&', chat + tags));
    }

}
