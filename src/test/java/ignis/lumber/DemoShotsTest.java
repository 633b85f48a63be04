/*
 * Runs the client to completion with the votivelumber.demo property set, then checks that the
 * client has stopped and that exactly five named item PNGs are in /tmp/lumber_shots.
 * WorldShotsTest reuses runUntilStopped and clear.
 */
package ignis.lumber;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class DemoShotsTest {
    /** Runs the client tick by tick, without waiting, until it stops; returns the files in dir. */
    static Set<String> runUntilStopped(class_310 client, Path dir) throws Exception {
        // The 2000-tick cap ends a client that never stops, so the assert below fails instead of
        // the test hanging.
        for (int tick = 0; client.isRunning() && tick < 2000; tick++) {
            client.runTasks();
            client.tick();
            client.render();
        }
        assertFalse(client.isRunning());
        try (Stream<Path> files = Files.list(dir)) {
            return files.map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        }
    }

    static void clear(Path dir) {
        File[] files = dir.toFile().listFiles();
        // listFiles gives null for a missing directory, so nothing happens then; only direct
        // children are deleted, and a failed delete is ignored.
        if (files != null) for (File f : files) f.delete();
    }

    @Test
    void writesTheItemShotsAndStopsTheClient() throws Exception {
        Path dir = Path.of("/tmp/lumber_shots");
        clear(dir);
        System.setProperty("votivelumber.demo", "");
        // The constructor sets the instance that method_1551 returns before the entrypoints load,
        // and the property is already in place for them.
        class_310 client = new class_310();
        Main.loadEntrypoints();
        assertEquals(Set.of("items_field_4317.png", "items_field_4320.png", "items_field_4322.png",
                "items_field_4318.png", "items_field_4319.png"), runUntilStopped(client, dir));
    }
}
