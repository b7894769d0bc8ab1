/* Stand-in for the server's API: marks a Listener method that handles the event it takes. */
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Bukkit's EventHandler also has priority and ignoreCancelled; this stub has no members.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
