/*
 * Runs the client with the votivelumber.world property set until it stops. It then expects eight
 * screenshots in four _fp/_tp pairs, and checks the captured log: "world: squadtest" must appear
 * exactly once, a give command must name the player by name, and "@s" must appear nowhere.
 */
package ignis.lumber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Set;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class WorldShotsTest {
    @Test
    void loadsTheWorldIssuesCommandsAndShoots() throws Exception {
        Path dir = Path.of("/tmp/lumber_world");
        DemoShotsTest.clear(dir);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Standard output is redirected before the client and entrypoints exist, so every printed
        // line is captured.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        System.setProperty("votivelumber.world", "");
        class_310 client = new class_310();
        Main.loadEntrypoints();
        Set<String> shots = DemoShotsTest.runUntilStopped(client, dir);

        assertEquals(Set.of("rough_fp.png", "rough_tp.png", "even_fp.png", "even_tp.png", "select_fp.png",
                "select_tp.png", "cargo_fp.png", "cargo_tp.png"), shots);
        String log = out.toString(StandardCharsets.UTF_8), name = client.field_1724.method_5477().getString();
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // every occurrence, even one at the very end.
        assertEquals(1, log.split("world: squadtest", -1).length - 1);
        assertTrue(log.contains("command: give " + name + " minecraft:oak_log[custom_model_data=8301001"));
        assertFalse(log.contains("@s"));
    }
}
