/* Stand-in for the server's API: a plug-in's config.yml, with defaults for the keys it lacks. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> values;
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file) {
		values = load(file);
	}
	
	// A YAML file's top-level map, empty when the file is missing or blank.
	public static Map<String, Object> load(File file) {
		try {
			Map<String, Object> map = file.exists() ? new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")) : null;
			return map == null ? new LinkedHashMap<String, Object>() : map;
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
	
	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}
	
	public FileConfiguration options() {
		return this;
	}
	
	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
	
	public String getString(String path) {
		Object value = values.containsKey(path) ? values.get(path) : defaults.get(path);
		return value == null ? null : value.toString();
	}
	
	// With copyDefaults on, the defaults of keys missing from the file are written out too.
	public void save(File file) {
		if(copyDefaults) {
			for(Map.Entry<String, Object> entry : defaults.entrySet())
				values.putIfAbsent(entry.getKey(), entry.getValue());
		}
		file.getParentFile().mkdirs();
		// Bukkit's save(File) declares IOException; this stub wraps a failed write in
		// UncheckedIOException instead.
		try {
			Files.write(file.toPath(), new Yaml().dumpAsMap(values).getBytes("UTF-8"));
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
