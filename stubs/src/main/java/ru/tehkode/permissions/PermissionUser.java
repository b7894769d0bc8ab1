/* Stand-in for the permissions plug-in: one user's permission nodes and prefix and suffix options. */
package ru.tehkode.permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PermissionUser {
	private final Map<?, ?> user;
	
	public PermissionUser(Map<?, ?> user) {
		this.user = user == null ? Collections.emptyMap() : user;
	}
	
	/**
	 * Exact node match only; PermissionsEx also resolves groups and wildcards.
	 */
	public boolean has(String node) {
		List<?> nodes = (List<?>) user.get("permissions");
		return nodes != null && nodes.contains(node);
	}
	
	public String getPrefix() {
		return option("prefix");
	}
	
	public String getSuffix() {
		return option("suffix");
	}
	
	private String option(String name) {
		Map<?, ?> options = (Map<?, ?>) user.get("options");
		return options == null ? null : (String) options.get(name);
	}
}
