/*
 * Scripted screenshot driver, enabled by a system property, that steps on a client tick counter.
 * After a 200-tick wait it works in 120-tick cycles. Each SCRIPT entry opens a FellScreen, feeds
 * it a round message as if from the server, and saves a capture. Then each of five display modes
 * opens ItemsScreen and captures it, and finally the client is stopped. Files go to
 * /tmp/lumber_shots.
 */
package ignis.lumber;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1011;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_811;
import net.minecraft.class_9280;
import net.minecraft.class_9334;

final class DemoShots {
    /**
     * tick counts every end-of-tick callback. step first indexes SCRIPT and then, past
     * SCRIPT.length, the display modes. It advances only after a capture attempt.
     */
    private static int tick;
    private static int step;

    // {game, round JSON}: one per minigame.
    private static final String[][] SCRIPT = {};

    private static final String[][] SCRIPT_OLD = {
            {"rhythm", "{\"t\":\"round\",\"n\":1,\"game\":\"rhythm\","
                + "\"nt\":[1600,2100,2600,3000,3500,4100],\"nl\":[0,2,1,0,2,1],"
                + "\"lanes\":3,\"fall\":1400,\"limit\":5000}"},
            {"tempo", "{\"t\":\"round\",\"n\":1,\"game\":\"tempo\","
                + "\"nt\":[1600,2200,2800,3400,4000],\"nl\":[0,2,0,2,0],"
                + "\"lanes\":2,\"fall\":1400,\"limit\":5000}"},
            {"track", "{\"t\":\"round\",\"n\":1,\"game\":\"track\","
                + "\"f1\":1.0,\"f2\":2.2,\"p1\":0.5,\"p2\":1.0,\"width\":0.22,"
                + "\"dur\":4200,\"limit\":4300}"},
            {"pattern", "{\"t\":\"round\",\"n\":1,\"game\":\"pattern\","
                + "\"cells\":[1,5,7,2],\"show\":700,\"limit\":12000}"},
            {"dial", "{\"t\":\"round\",\"n\":1,\"game\":\"dial\","
                + "\"omega\":300,\"dir\":1,\"phi\":20,\"c0\":140,\"w0\":52,"
                + "\"c1\":300,\"w1\":44,\"limit\":9000}"},
            {"timing", "{\"t\":\"round\",\"n\":1,\"game\":\"timing\","
                + "\"period\":1500,\"center\":0.4,\"width\":0.2}"},
    };

    /**
     * Both counters are shared statics, so registering this twice would advance tick twice per
     * frame and halve every wait.
     */
    static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(DemoShots::onTick);
    }

    // Draws the mod's items in a grid under one display mode.
    private static final class ItemsScreen extends class_437 {
        private final class_811 mode;
        ItemsScreen(class_811 mode) {
            super(class_2561.method_43470("items"));
            this.mode = mode;
        }

        @Override
        public void method_25394(class_332 g, int mx, int my, float delta) {
            g.method_25294(0, 0, this.field_22789, this.field_22790, 0xFF5A5A5A);
            class_310 mc = class_310.method_1551();
            // Six numeric values, each set on its own stack of the same base item. Two plain
            // stacks follow, so eight cells are drawn.
            int[] cmd = {8_302_001, 8_302_002, 8_302_003, 8_302_010, 8_302_901, 8_302_902};
            for (int i = 0; i < cmd.length + 2; i++) {
                class_1799 st;
                if (i < cmd.length) {
                    st = new class_1799(class_1802.field_8614);
                    st.method_57379(class_9334.field_49637, new class_9280(cmd[i]));
                } else {
                    // The cell with index 6 (equal to cmd.length) gets one item; index 7 gets the
                    // other.
                    st = new class_1799(i == cmd.length ? class_1802.field_8118 : class_1802.field_8191);
                }
                // The model is looked up for every cell but is passed only to the non-GUI draw
                // call below.
                class_1087 model = mc.method_1480().method_4019(st, mc.field_1687, null, 0);
                class_4587 ms = g.method_51448();
                ms.method_22903();
                // Cells form four columns and two rows. Cell 5 sits at x = 60 + 1*100 = 160 and y
                // = 70 + 1*140 = 210.
                ms.method_46416(60 + (i % 4) * 100, 70 + (i / 4) * 140, 150);
                ms.method_22905(70f, -70f, 70f);
                if (this.mode == class_811.field_4317) {
                    // GUI mode: drop the pose above and draw through the GUI item path instead
                    ms.method_22909();
                    ms.method_22903();
                    // The GUI path uses its own offsets and a 5x scale. Cell 5 lands at (140,
                    // 170).
                    ms.method_46416(40 + (i % 4) * 100, 30 + (i / 4) * 140, 0);
                    ms.method_22905(5f, 5f, 1f);
                    g.method_51427(st, 0, 0);
                    ms.method_22909();
                } else {
                    class_308.method_24210();
                    mc.method_1480().method_23179(st, this.mode, false, ms,
                            g.method_51450(), 0xF000F0, class_4608.field_21444, model);
                    g.method_51452();
                    ms.method_22909();
                }
            }
        }
    }

    /**
     * phase is the position in the current 120-tick cycle: tick 200 gives phase 0 and tick 263
     * gives 63. Each step fills exactly one cycle.
     */
    private static void onTick(class_310 mc) {
        tick++;
        if (tick < 200) return;
        int phase = (tick - 200) % 120;
        // With SCRIPT empty, k equals step from the start and the run goes straight to the item
        // shots.
        if (step >= SCRIPT.length) {
            // item shots: one per display mode, then stop the client
            int k = step - SCRIPT.length;
            class_811[] modes = {class_811.field_4317, class_811.field_4320,
                    class_811.field_4322, class_811.field_4318,
                    class_811.field_4319};
            if (k < modes.length) {
                // The screen opens at phase 0 and is captured at phase 60, which leaves 60 ticks
                // for it to render.
                if (phase == 0) mc.method_1507(new ItemsScreen(modes[k]));
                else if (phase == 60) {
                    try (class_1011 img = class_318.method_1663(mc.method_1522())) {
                        Files.createDirectories(Path.of("/tmp/lumber_shots"));
                        img.method_4314(Path.of("/tmp/lumber_shots/items_"
                                + modes[k].name().toLowerCase() + ".png"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // step advances even when the capture throws, so a failed write skips that
                    // mode instead of retrying it.
                    step++;
                }
                return;
            }
            // Once k reaches the five modes, this call runs at phase 0 of each later cycle, and
            // every other tick just returns.
            if (phase == 0) mc.method_1592();
            return;
        }
        String[] st = SCRIPT[step];
        if (phase == 0) {
            // The arguments match the open message fields used in LumberClient: the game name, 3
            // rounds and 2 needed.
            mc.method_1507(new FellScreen(st[0], 3, 2));
        } else if (phase == 3 && mc.field_1755 instanceof FellScreen sc) {
            JsonObject o = JsonParser.parseString(st[1]).getAsJsonObject();
            sc.onServer(o, "round");
        } else if (phase == 70 && mc.field_1755 instanceof FellScreen) {
            try (class_1011 img = class_318.method_1663(mc.method_1522())) {
                Files.createDirectories(Path.of("/tmp/lumber_shots"));
                img.method_4314(Path.of("/tmp/lumber_shots/" + st[0] + ".png"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            step++;
        }
    }
}
