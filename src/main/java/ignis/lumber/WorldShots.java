/*
 * In-world screenshot driver, enabled by a system property. It waits at the title stage, loads the
 * singleplayer world "squadtest" once, and then gives each ITEMS entry a 100-tick cycle. Each
 * cycle sets up the world through integrated-server commands, hands out the item and takes two
 * captures under different option settings. The client stops after the last cycle, and files go to
 * /tmp/lumber_world.
 */
package ignis.lumber;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_418;
import net.minecraft.class_5498;

final class WorldShots {
    /**
     * boot counts ticks before any world exists and started makes the world load happen once. tick
     * counts only ticks with a world, a player and a server, and no death screen.
     */
    private static int tick, idx, boot;
    private static boolean started;

    private static final String[][] ITEMS = {
            {"rough", "minecraft:phantom_membrane[custom_model_data=8302001]"},
            {"even", "minecraft:phantom_membrane[custom_model_data=8302002]"},
            {"select", "minecraft:phantom_membrane[custom_model_data=8302003]"},
            {"cargo", "minecraft:oak_log[custom_model_data=8301001,custom_data="
                    + "{PublicBukkitValues:{\"votivelumber:cargo\":1}}]"},
    };

    static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(WorldShots::onTick);
    }

    private static void cmd(class_310 mc, String c) {
        class_1132 srv = mc.method_1576();
        c = c.replace("@s", mc.field_1724.method_5477().getString());
        if (srv != null) srv.method_3734().method_44252(srv.method_3739(), c);
    }

    private static void shot(class_310 mc, String name) {
        try (class_1011 img = class_318.method_1663(mc.method_1522())) {
            Files.createDirectories(Path.of("/tmp/lumber_world"));
            img.method_4314(Path.of("/tmp/lumber_world/" + name + ".png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onTick(class_310 mc) {
        // The load starts after 151 world-less ticks. Later world-less ticks fall through to the
        // guard below and return.
        if (mc.field_1687 == null && !started) {
            if (++boot > 150) {
                started = true;
                // load the singleplayer test world
                mc.method_41735().method_57784("squadtest", () -> {});
            }
            return;
        }
        if (mc.field_1687 == null || mc.field_1724 == null || mc.method_1576() == null) return;
        // respawn right away if the player died
        if (mc.field_1755 instanceof class_418) {
            mc.field_1724.method_7331();
            mc.method_1507(null);
            return;
        }
        tick++;
        if (tick < 120) return;
        if (idx >= ITEMS.length) {
            // idx reaches 4 at tick 120 + 3*100 + 98 = 518, and the client stops once tick passes
            // 540.
            if (tick > 120 + ITEMS.length * 100 + 20) mc.method_1592();
            return;
        }
        // For tick 263, phase is 43 within item 1's cycle. Setup happens at 0, captures at 40 and
        // 80, option changes at 41 and 81, and idx advances at 98 so the next phase 0 uses the
        // next item.
        int phase = (tick - 120) % 100;
        String[] it = ITEMS[idx];
        switch (phase) {
            case 0 -> {
                cmd(mc, "difficulty peaceful");
                cmd(mc, "gamemode creative @s");
                cmd(mc, "effect give @s minecraft:fire_resistance 1000 0 true");
                cmd(mc, "time set day");
                cmd(mc, "weather clear");
                cmd(mc, "gamerule doMobSpawning false");
                cmd(mc, "tp @s 0 -59 0 0 25");
                // Clearing before give leaves the new item as the only one held in each capture.
                cmd(mc, "clear @s");
                cmd(mc, "give @s " + it[1]);
                mc.field_1690.method_31043(class_5498.field_26664);
                mc.field_1690.field_1842 = false;
            }
            case 40 -> shot(mc, it[0] + "_fp");
            case 41 -> mc.field_1690.method_31043(class_5498.field_26666);
            case 80 -> shot(mc, it[0] + "_tp");
            case 81 -> mc.field_1690.method_31043(class_5498.field_26665);
            case 98 -> idx++;
            default -> {}
        }
    }
}
