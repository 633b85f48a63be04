/*
 * Drives the mod with no server. Tests feed JSON bodies through ClientPlayNetworking.receive, run
 * the tasks queued on the client, draw the open screen into a recording Frame, and read what the
 * mod sent from the "c2s: " lines on standard output. One client and one output buffer serve every
 * test, so open() and closeScreen() first close any leftover screen and drain the buffer.
 */
package ignis.lumber;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_9129;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** The mod as the stand-in launcher joins it: server messages in, screen input, what it sends out. */
class LumberClientTest {
    /**
     * Fill colours the screen is expected to use for a hit, a miss, the current dial step and an
     * unplayed round.
     */
    private static final int HIT = 0xFF3FA34D, MISS = 0xFFC0392B, CURRENT = 0xFFE0A04A, UNPLAYED = 0xFF55452F;
    /**
     * Collects all standard output; sent() drains it after each action.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static class_310 client;

    @BeforeAll
    static void start() throws Exception {
        // A locale with a decimal comma: what the mod sends must still use '.'.
        Locale.setDefault(Locale.GERMANY);
        // With autoflush on, each println reaches OUT at once, and redirecting before
        // loadEntrypoints keeps anything the mod prints at start-up.
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        client = new class_310();
        Main.loadEntrypoints();
    }

    /**
     * Inside method_1507 the old screen's method_25432 runs; whatever that sends is drained here
     * so it can't leak into the next sent().
     */
    private static void closeScreen() {
        client.method_1507(null);
        sent();
    }

    /** Records what one frame draws: the texts, and each fill as {width, height, colour}. */
    private static final class Frame extends class_332 {
        final List<String> texts = new ArrayList<>();
        final List<int[]> fills = new ArrayList<>();

        Frame() {
            super(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        }

        @Override
        public void method_25294(int x1, int y1, int x2, int y2, int color) {
            // fill(10, 20, 22, 30, c) is recorded as {12, 10, c}, the size of a round marker.
            fills.add(new int[]{x2 - x1, y2 - y1, color});
        }

        @Override
        public void method_27534(class_327 renderer, class_2561 text, int x, int y, int color) {
            texts.add(text.getString());
        }

        List<Integer> colours(int width, int height) {
            // Colours of fills of exactly this size, in draw order; the tests expect round order.
            return fills.stream().filter(f -> f[0] == width && f[1] == height).map(f -> f[2]).toList();
        }
    }

    private static Frame frame() {
        Frame frame = new Frame();
        client.field_1755.method_25394(frame, client.mouseX, client.mouseY, 0f);
        return frame;
    }

    private static void server(String json) {
        // runTasks runs what the handler queued on the client, so the message has taken effect
        // when this returns.
        ClientPlayNetworking.receive(json.getBytes(StandardCharsets.UTF_8));
        client.runTasks();
    }

    private static void open(String game, String extra) {
        closeScreen();
        // extra goes before the closing brace, so it must be empty or start with a comma; the mod
        // must answer with exactly "ready".
        server("{\"t\":\"open\",\"game\":\"" + game + "\",\"rounds\":2,\"need\":2" + extra + "}");
        assertEquals(List.of("ready"), sent());
    }

    private static void round(String game, String fields) {
        server("{\"t\":\"round\",\"n\":1,\"game\":\"" + game + "\"," + fields + "}");
        frame();
    }

    /** The texts sent since the last call. */
    private static List<String> sent() {
        // Keeps only the "c2s: " lines, minus those 5 characters; other printed lines such as
        // "sound: " are dropped.
        String out = OUT.toString(StandardCharsets.UTF_8);
        OUT.reset();
        return out.lines().filter(l -> l.startsWith("c2s: ")).map(l -> l.substring(5)).toList();
    }

    private static List<String> keys(int... keys) {
        // All presses (scancode 0, no modifiers) come before one drain, so the list holds
        // everything they sent, in order.
        for (int key : keys) client.field_1755.method_25404(key, 0, 0);
        return sent();
    }

    private static List<String> click(double x, double y, int button) {
        client.field_1755.method_25402(x, y, button);
        return sent();
    }

    @Test
    void openStartsTheNamedGameAndOtherMessagesReachIt() {
        closeScreen();
        server("{\"t\":\"end\",\"ok\":true}");
        assertNull(client.field_1755);
        server("{\"t\":\"open\",\"game\":\"timing\",\"rounds\":3,\"need\":2}");
        assertEquals(List.of("ready"), sent());
        assertTrue(client.field_1755 instanceof FellScreen);
        Frame frame = frame();
        // The count is against need (2), not against rounds (3), which sets the three 12x10
        // markers.
        assertEquals(List.of("Валка дерева", "Займите позицию, мастер...", "Нужно метких ударов: 0 / 2"), frame.texts.subList(0, 3));
        assertEquals(3, frame.colours(12, 10).size());

        class_437 screen = client.field_1755;
        // Broken JSON and an open with no game are both dropped: the screen stays the same and
        // nothing is sent.
        server("{not json");
        server("{\"t\":\"open\",\"rounds\":3,\"need\":2}");
        assertSame(screen, client.field_1755);
        assertEquals(List.of(), sent());
        server("{\"t\":\"round\",\"n\":1,\"game\":\"timing\",\"period\":1500,\"center\":0.4,\"width\":0.2}");
        assertEquals("Раунд 1: бейте, когда метка в зелёной зоне", frame().texts.get(1));

        // Opening a new game while one runs sends "cancel" for the old one before "ready".
        server("{\"t\":\"open\",\"game\":\"keys\",\"rounds\":1,\"need\":1,\"job\":\"saw\"}");
        assertEquals(List.of("cancel", "ready"), sent());
        assertEquals(List.of("Тёска бревна", "Займите место у козел, мастер..."), frame().texts.subList(0, 2));
    }

    @Test
    void codecsCarryTheRawBody() {
        // ё is two bytes in UTF-8, giving 7 bytes for 6 characters; the C2S encoding must decode
        // through the S2C codec to the same bytes, and an empty buffer must decode to an empty
        // body.
        byte[] body = "rn:1 ё".getBytes(StandardCharsets.UTF_8);
        class_9129 buf = new class_9129();
        C2SPayload.CODEC.encode(buf, new C2SPayload(body));
        assertArrayEquals(body, S2CPayload.CODEC.decode(buf).data());
        assertEquals(0, C2SPayload.CODEC.decode(new class_9129()).data().length);
    }

    @Test
    void roundFromStartToEnd() throws InterruptedException {
        open("timing", "");
        round("timing", "\"period\":1500,\"center\":0.4,\"width\":0.2");
        server("{\"t\":\"result\",\"n\":1,\"hit\":true,\"hits\":1}");
        Frame frame = frame();
        assertEquals(List.of("Меткий удар!", "Нужно метких ударов: 1 / 2"), frame.texts.subList(1, 3));
        assertEquals(List.of(HIT, UNPLAYED), frame.colours(12, 10));

        // A result can resize the game: rounds 4 and need 3 add two unplayed markers and raise the
        // target.
        server("{\"t\":\"result\",\"n\":2,\"hit\":false,\"hits\":1,\"rounds\":4,\"need\":3,\"stuck\":true}");
        frame = frame();
        assertEquals(List.of("Топор увяз в стволе: нужен ещё один удар!", "Нужно метких ударов: 1 / 3"), frame.texts.subList(1, 3));
        assertEquals(List.of(HIT, MISS, UNPLAYED, UNPLAYED), frame.colours(12, 10));
        // A result for round 9 of 4 changes only the message, and its rounds:1 shrinks nothing.
        server("{\"t\":\"result\",\"n\":9,\"hit\":false,\"hits\":1,\"rounds\":1}");
        assertEquals("Топор соскользнул...", frame().texts.get(1));
        assertEquals(List.of(HIT, MISS, UNPLAYED, UNPLAYED), frame().colours(12, 10));

        server("{\"t\":\"end\",\"ok\":true}");
        assertEquals("Дерево повалено!", frame().texts.get(1));
        // The frame drawn after this wait finds the screen closed, and closing after the end sent
        // nothing.
        Thread.sleep(950);
        frame();
        assertNull(client.field_1755);
        assertEquals(List.of(), sent());
    }

    @Test
    void escCancelsOnlyBeforeTheEnd() {
        open("keys", ",\"job\":\"saw\"");
        assertEquals(List.of("cancel"), keys(GLFW.GLFW_KEY_ESCAPE));
        assertNull(client.field_1755);

        open("keys", ",\"job\":\"saw\"");
        // After the end, even a failed one, Esc closes the screen without sending "cancel".
        server("{\"t\":\"end\",\"ok\":false}");
        assertEquals("Топор увяз: заготовка не поддалась", frame().texts.get(1));
        assertEquals(List.of(), keys(GLFW.GLFW_KEY_ESCAPE));
        assertNull(client.field_1755);
    }

    @Test
    void keyGames() {
        String notes = "\"nt\":[1000],\"nl\":[0],\"lanes\":3,\"fall\":1400,\"limit\":5000";
        open("rhythm", "");
        assertEquals(List.of(), keys(GLFW.GLFW_KEY_A));
        round("rhythm", notes);
        // A/S/D and Left/Down/Right both give lanes 0, 1 and 2.
        assertEquals(List.of("rn:0", "rn:1", "rn:2", "rn:0", "rn:1", "rn:2"), keys(GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_S,
                GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_RIGHT));

        open("tempo", "");
        round("tempo", notes);
        // Tempo takes only A and D, as lanes 0 and 2; S and Down send nothing.
        assertEquals(List.of("rn:0", "rn:2"), keys(GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_D));

        open("keys", "");
        round("keys", "\"seq\":\"LRUD\",\"limit\":5000");
        // Arrows and WASD both give L, R, U and D.
        assertEquals(List.of("key:L", "key:R", "key:U", "key:D", "key:L", "key:R", "key:U", "key:D"), keys(GLFW.GLFW_KEY_LEFT,
                GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_W, GLFW.GLFW_KEY_S));

        open("dial", "");
        round("dial", "\"omega\":300,\"dir\":1,\"phi\":20,\"c0\":140,\"w0\":52,\"c1\":300,\"w1\":44,\"limit\":9000");
        assertEquals(List.of("dial", "dial"), keys(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_ENTER));
        assertEquals(List.of(), click(200, 100, 1));
        assertEquals(List.of("dial"), click(200, 100, 0));
        // After the left click a 2x2 arc dot is HIT; after progress to index 1 the arc must show
        // CURRENT and no HIT.
        assertTrue(frame().colours(2, 2).contains(HIT));
        server("{\"t\":\"progress\",\"idx\":1}");
        List<Integer> arc = frame().colours(2, 2);
        assertTrue(arc.contains(CURRENT) && !arc.contains(HIT));
    }

    @Test
    void pressGames() throws InterruptedException {
        String timing = "\"period\":1500,\"center\":0.4,\"width\":0.2";
        open("timing", "");
        round("timing", timing);
        // Only one "press" per round: Enter after Space is ignored, and the next round allows one
        // again.
        assertEquals(List.of("press"), keys(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_ENTER));
        round("timing", timing);
        assertEquals(List.of("press"), click(200, 100, 0));
        assertEquals(List.of(), click(200, 100, 0));

        open("swing", "");
        round("swing", "\"fill\":1000,\"center\":0.7,\"width\":0.2,\"limit\":5000");
        // A held Space sends "down" once; releasing the key and then the mouse button gives one
        // "up".
        assertEquals(List.of("down"), keys(GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_SPACE));
        client.field_1755.method_16803(GLFW.GLFW_KEY_SPACE, 0, 0);
        client.field_1755.method_25406(200, 100, 0);
        assertEquals(List.of("up"), sent());
        round("swing", "\"fill\":30,\"center\":0.7,\"width\":0.2,\"limit\":5000");
        assertEquals(List.of("down"), click(200, 100, 0));
        // Even with a 30 ms fill, the release after 50 ms and a frame still sends "up".
        Thread.sleep(50);
        frame();
        client.field_1755.method_25406(200, 100, 0);
        assertEquals(List.of("up"), sent());
    }

    @Test
    void pointerGames() throws InterruptedException {
        // The 427x240 frame puts a 200 px box at y 20: the pattern grid starts at 162, 64 on a 36 px
        // pitch, and the target box is 308x140 from 59, 62.
        open("pattern", "");
        round("pattern", "\"cells\":[4,0],\"show\":10,\"limit\":9000");
        // 213-162 = 51 and 115-64 = 51 give column 1, row 1 at the 36 px pitch, which is sent as
        // cell 4 later; right after the round starts, the click sends nothing.
        assertEquals(List.of(), click(213, 115, 0));
        Thread.sleep(530);
        // 194-162 = 32 and 115-64 = 51 give column 0, row 1 by pitch, yet nothing is sent.
        assertEquals(List.of(), click(194, 115, 0));
        assertEquals(List.of("cell:4"), click(213, 115, 0));
        // 177-162 = 15 and 79-64 = 15 give column 0, row 0, which is cell 0.
        assertEquals(List.of("cell:0"), click(177, 79, 0));

        open("target", "");
        round("target", "\"fx\":1,\"fy\":1.5,\"phx\":0,\"phy\":0,\"r\":0.1,\"aspect\":2.2,\"limit\":5000");
        // (213-59)/308 = 0.5 and (132-62)/140 = 0.5, sent with '.' and three decimals despite the
        // German locale.
        assertEquals(List.of("click:0.500:0.500"), click(213, 132, 0));
        round("target", "\"fx\":1,\"fy\":1.5,\"phx\":0,\"phy\":0,\"r\":0.1,\"aspect\":2.2,\"limit\":5000");
        // A point past the right edge and above the top is clamped to 1 and 0.
        assertEquals(List.of("click:1.000:0.000"), click(500, 0, 0));

        open("track", "");
        // (136-59)/308 = 77/308 = 0.25, hence "m:0.250".
        client.mouseX = 136;
        round("track", "\"f1\":1,\"f2\":2.2,\"p1\":0.5,\"p2\":1,\"width\":0.22,\"dur\":4200,\"limit\":4300");
        frame();
        Thread.sleep(90);
        frame();
        assertEquals(List.of("m:0.250", "m:0.250"), sent());
    }

    @Test
    void cargoIsTheKeyUnderPublicBukkitValues() {
        // A stack is cargo when votivelumber:cargo sits inside a PublicBukkitValues compound,
        // whatever its value; the key at top level, or another key under PublicBukkitValues,
        // doesn't count.
        assertTrue(CargoFeature.isCargo(withData(new class_2487().put("PublicBukkitValues", new class_2487().put("votivelumber:cargo", "any")))));
        assertFalse(CargoFeature.isCargo(class_1799.field_8037));
        assertFalse(CargoFeature.isCargo(new class_1799(class_1802.field_8118)));
        assertFalse(CargoFeature.isCargo(withData(new class_2487().put("votivelumber:cargo", 1)
                .put("PublicBukkitValues", new class_2487().put("votivelumber:other", 1)))));
    }

    /**
     * Sets component class_9334.field_49628 to a class_9279 holding nbt, on a
     * class_1802.field_8118 stack.
     */
    private static class_1799 withData(class_2487 nbt) {
        class_1799 stack = new class_1799(class_1802.field_8118);
        stack.method_57379(class_9334.field_49628, new class_9279(nbt));
        return stack;
    }
}
