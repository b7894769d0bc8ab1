/* Stand-in for the Minecraft server: what the plug-in calls, and a console that loads one plug-in jar. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server running;
	public final File folder;
	public File dataFolder;
	public final Thread main = Thread.currentThread();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final Map<String, Player> online = new LinkedHashMap<String, Player>();
	private JavaPlugin plugin;
	
	public Server(File folder) {
		this.folder = folder;
		running = this;
	}
	
	public PluginManager getPluginManager() {
		return pluginManager;
	}
	
	public BukkitScheduler getScheduler() {
		return scheduler;
	}
	
	/**
	 * Only prints to standard output, unlike Bukkit, which sends the message to every online
	 * player and the console.
	 */
	public void broadcastMessage(String message) {
		System.out.println(message);
	}
	
	// Loads the plug-in that plugin.yml names, with plugins/<name> as its data folder, and enables it.
	public void enable(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		dataFolder = new File(folder, "plugins/" + description.get("name"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.onEnable();
	}
	
	public void disable() {
		plugin.onDisable();
	}
	
	private Player player(String name) {
		Player player = online.get(name);
		if(player == null)
			throw new IllegalArgumentException(name + " is not online");
		return player;
	}
	
	public String join(String name) {
		Player player = new Player(name);
		online.put(name, player);
		return pluginManager.callEvent(new PlayerJoinEvent(player)).getJoinMessage();
	}
	
	// The chat line every player sees, or null when the event was cancelled.
	public String chat(String name, String message) {
		Player player = player(name);
		AsyncPlayerChatEvent event = CompletableFuture.supplyAsync(() -> pluginManager.callEvent(new AsyncPlayerChatEvent(player, message))).join();
		// Queued tasks run right after each chat on the calling thread, whereas Bukkit runs them
		// on a later server tick.
		scheduler.runTasks();
		return event.isCancelled() ? null : String.format(event.getFormat(), player.getDisplayName(), message);
	}
	
	public String quit(String name) {
		Player player = player(name);
		online.remove(name);
		return pluginManager.callEvent(new PlayerQuitEvent(player)).getQuitMessage();
	}
	
	public String list() {
		String names = "";
		for(Player player : online.values())
			names += player.getPlayerListName() + "\n";
		return names.trim();
	}
	
	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		server.enable(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line; (line = in.readLine()) != null;) {
			String[] words = line.split(" ", 3);
			try {
				String shown = words[0].equals("list") ? server.list()
						: words[0].equals("join") ? server.join(words[1])
						: words[0].equals("quit") ? server.quit(words[1])
						: words[0].equals("chat") ? server.chat(words[1], words.length > 2 ? words[2] : "")
						: "unknown command: " + line;
				if(shown != null)
					System.out.println(shown);
			} catch(RuntimeException e) {
				System.out.println("error: " + e.getMessage());
			}
		}
		server.disable();
	}
}
