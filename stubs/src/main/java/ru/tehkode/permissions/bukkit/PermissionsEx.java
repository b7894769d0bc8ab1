/* Stand-in for the permissions plug-in: reads plugins/PermissionsEx/permissions.yml afresh on each call. */
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
	public static PermissionUser getUser(Player player) {
		Map<?, ?> users = (Map<?, ?>) FileConfiguration.load(new File(Server.running.folder, "plugins/PermissionsEx/permissions.yml")).get("users");
		return new PermissionUser(users == null ? null : (Map<?, ?>) users.get(player.getName()));
	}
}
