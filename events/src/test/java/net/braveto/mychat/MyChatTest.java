/*
 * Runs the MyChat plug-in on the stub Server inside a temporary folder and checks the text it
 * produces. start writes the plug-in's config.yml and a PermissionsEx permissions.yml, then
 * enables the plug-in named by plugin.yml on the test class path. Each test drives join, chat,
 * quit and list and compares the returned strings, in which "&" colour codes have become "§"
 * codes.
 */
package net.braveto.mychat;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

public class MyChatTest {
    /**
     * Steve has all three tag nodes plus a prefix and suffix, while Alex has chat.override beside
     * chat.csb and no options at all, so Alex's prefix and suffix come back null.
     */
    private static final String PERMISSIONS = "users:\n  Steve:\n    permissions: [chat.csb, chat.gsb, chat.beta1]\n"
            + "    options: {prefix: '&a[VIP]', suffix: '&7*'}\n  Alex:\n    permissions: [chat.override, chat.csb]\n";
    /**
     * The '&a[VIP]' prefix becomes §a[VIP], then the name, then each tag, with no §7* suffix.
     */
    private static final String STEVE_LIST_NAME = "§a[VIP]Steve§c[CSB]§r§c[GSB]§r§2[Beta]§r";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Server start(String config) throws Exception {
        write("plugins/MyChat/config.yml", config);
        write("plugins/PermissionsEx/permissions.yml", PERMISSIONS);
        Server server = new Server(folder.getRoot());
        // Both files must exist before this call, since enabling reads plugin.yml and the
        // plug-in's config.
        server.enable(getClass().getClassLoader());
        return server;
    }

    private void write(String path, String text) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    @Test
    public void enableSavesDefaultsAndKeepsTheFilesOwnValues() throws Exception {
        Server server = start("join-message: 'Hi %player%'\n");
        // Reading the saved file back shows that defaults were written for the keys the file
        // lacked, while its own join-message stayed.
        Map<?, ?> saved = new Yaml().load(new FileInputStream(new File(folder.getRoot(), "plugins/MyChat/config.yml")));
        assertEquals("&3&l(MyChat):&r ", saved.get("prefix"));
        assertEquals("&8[&c-&8]&r %player% quit the server!", saved.get("quit-message"));
        assertEquals("Hi %player%", saved.get("join-message"));
        assertEquals("Hi Steve", server.join("Steve"));
    }

    @Test
    public void joinAndQuitMessagesComeFromTheConfig() throws Exception {
        Server server = start("");
        assertEquals("§8[§6+§8]§r Steve joined the server!", server.join("Steve"));
        assertEquals("§8[§c-§8]§r Steve quit the server!", server.quit("Steve"));
    }

    @Test
    public void chatLineHasPrefixSuffixAndTagsInOrder() throws Exception {
        Server server = start("");
        server.join("Steve");
        // A '%' in the message checks that the text reaches the line unchanged through the format.
        assertEquals("§a[VIP]Steve§7*§c[CSB]§r§c[GSB]§r§2[Beta]§r§7:§r 50% off", server.chat("Steve", "50% off"));
    }

    @Test
    public void overrideDropsTagsAndNoPrefixOrSuffixLeavesNoNull() throws Exception {
        Server server = start("");
        server.join("Alex");
        assertEquals("Alex§7:§r hi", server.chat("Alex", "hi"));
        assertEquals("Alex", server.list());
    }

    @Test
    public void tabListNameHasPrefixAndTagsButNoSuffixOnJoinAndAfterChat() throws Exception {
        Server server = start("");
        server.join("Steve");
        assertEquals(STEVE_LIST_NAME, server.list());
        // After a chat, whose handler runs off the main thread, the list name must still match
        // once the stub has run the queued tasks.
        server.chat("Steve", "hi");
        assertEquals(STEVE_LIST_NAME, server.list());
    }
}
