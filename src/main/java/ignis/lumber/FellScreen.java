/*
 * Client screen for a timed chopping minigame whose rules and scoring live on the server. The
 * server drives it through onServer messages: "round" loads one game mode's parameters, "note" and
 * "progress" report partial success, "result" ends a round, and "end" ends the session. Each
 * frame, render animates the chosen mode from startMs and the loaded fields. The input handlers
 * send short text commands through LumberClient.send and read box geometry that render stored on
 * earlier frames. Local state only drives the display; hits, misses and the final outcome come
 * from server messages.
 */
package ignis.lumber;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Locale;

import net.minecraft.class_1109;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

/**
 * The game string picks one mode for the whole screen and every handler branches on it; fields are
 * grouped by the mode that reads them.
 */
public final class FellScreen extends class_437 {
    private final String game;
    /**
     * Only "saw" changes the title and end text; any other value behaves like "fell".
     */
    private String job = "fell"; // "fell" | "saw"
    /**
     * rounds can grow when a result reports a larger count; hits and need feed the footer counter.
     */
    private int rounds, need, round, hits;
    private boolean running, finished;
    /**
     * startMs is the clock for every animation in a round; closeAt is the time after which render
     * closes the screen.
     */
    private long startMs, closeAt;
    private String status = "Займите позицию, мастер...";
    /**
     * One entry per round: 1 hit, -1 miss, 0 not played yet.
     */
    private byte[] marks;

    /**
     * period is the time in ms for one sweep from 0 to 1; center and zoneW are fractions of the
     * bar width.
     */
    private int period; private double center, zoneW; // timing / swing
    /**
     * Shared by several modes: the server-reported position in timing, the released power in
     * swing, the needle angle in degrees in dial; a negative value means nothing is frozen yet.
     */
    private double frozenPos = -1;
    private String seq = "";
    /**
     * idx is the server-reported progress in keys, pattern and dial; limit is a round time budget
     * in ms.
     */
    private int idx; private long limit;
    /**
     * Frequencies, phases, radius (as a fraction of box height) and width-to-height ratio of the
     * moving target.
     */
    private double fx, fy, phx, phy, r, aspect = 2.2; // target
    /**
     * The click is stored as 0..1 fractions of the target box; frozenTs is the second at which the
     * dot stopped.
     */
    private double clickX = -1, clickY = -1, frozenTs = -1;
    /**
     * Parallel arrays: nt holds note times in ms from round start, nl holds lanes, and nstate
     * holds 0 pending, 1 hit or -1 missed.
     */
    private int[] nt = new int[0], nl = new int[0]; private byte[] nstate = new byte[0];
    private int fall = 1400, lanes = 3;
    /**
     * Indexed by key lane 0..2 even when only two lanes are shown.
     */
    private long[] laneFlash = new long[3];
    private double f1, f2, p1, p2, trackW = 0.22; private long dur, lastSend; // track
    private boolean inZoneNow;
    /**
     * cells is the sequence the pattern mode demonstrates; show is the ms given to each cell.
     */
    private int[] cells = new int[0]; private int show = 700; // pattern
    private long clickFlashAt; private int clickFlash = -1;
    /**
     * omega is in degrees per second because the angle goes straight into line(); c0/w0 and c1/w1
     * are arc centers and widths in degrees.
     */
    private double omega, dialDir, phi, c0, w0, c1, w1; private long pressFlash; // dial
    /**
     * fill is the ms of holding needed for full power; downMs is when the hold began.
     */
    private int fill; private boolean holding; private long downMs; private double power; // swing

    /**
     * A null job falls back to "fell". The status text set here lasts only until the first round
     * message replaces it.
     */
    void setJob(String j) { this.job = j == null ? "fell" : j; if (job.equals("saw")) this.status = "Займите место у козел, мастер..."; }

    /**
     * marks starts sized to the initial round count; a result can enlarge it later.
     */
    FellScreen(String game, int rounds, int need) {
        super(class_2561.method_43470("Валка дерева"));
        this.game = game; this.rounds = rounds; this.need = need;
        this.marks = new byte[rounds];
    }

    /**
     * Dispatches on the message type t and ignores unknown types. Fields each branch reads are
     * assumed present, so a missing one throws from the JSON getter.
     */
    void onServer(JsonObject o, String t) {
        switch (t) {
            case "round" -> {
                // Clears freezes, clicks and holds from the previous round so render does not show
                // stale markers.
                round = o.get("n").getAsInt(); startMs = System.currentTimeMillis(); running = true; frozenPos = -1; frozenTs = -1; clickX = -1; holding = false; power = 0; idx = 0;
                switch (game) {
                    case "rhythm", "tempo" -> {
                        JsonArray ta = o.getAsJsonArray("nt"), la = o.getAsJsonArray("nl");
                        // All three arrays take the length of "nt"; "nl" must be at least as long.
                        nt = new int[ta.size()]; nl = new int[ta.size()]; nstate = new byte[ta.size()];
                        for (int k = 0; k < nt.length; k++) { nt[k] = ta.get(k).getAsInt(); nl[k] = la.get(k).getAsInt(); }
                        fall = o.get("fall").getAsInt(); lanes = o.get("lanes").getAsInt(); limit = o.get("limit").getAsLong();
                        status = game.equals("tempo") ? "Раунд " + round + ": бейте топором в такт, A и D попеременно"
                                                      : "Раунд " + round + ": бейте в такт по зарубкам";
                    }
                    case "track" -> {
                        f1 = o.get("f1").getAsDouble(); f2 = o.get("f2").getAsDouble(); p1 = o.get("p1").getAsDouble(); p2 = o.get("p2").getAsDouble();
                        trackW = o.get("width").getAsDouble(); dur = o.get("dur").getAsLong(); limit = o.get("limit").getAsLong(); lastSend = 0;
                        status = "Раунд " + round + ": ведите топор по качающейся отметке";
                    }
                    case "pattern" -> {
                        JsonArray ca = o.getAsJsonArray("cells"); cells = new int[ca.size()];
                        for (int k = 0; k < cells.length; k++) cells[k] = ca.get(k).getAsInt();
                        show = o.get("show").getAsInt(); limit = o.get("limit").getAsLong(); clickFlash = -1;
                        status = "Раунд " + round + ": запомните порядок сучьев";
                    }
                    case "dial" -> {
                        omega = o.get("omega").getAsDouble(); dialDir = o.get("dir").getAsDouble(); phi = o.get("phi").getAsDouble();
                        c0 = o.get("c0").getAsDouble(); w0 = o.get("w0").getAsDouble(); c1 = o.get("c1").getAsDouble(); w1 = o.get("w1").getAsDouble();
                        limit = o.get("limit").getAsLong(); status = "Раунд " + round + ": ударьте, когда стрелка в светлой дуге";
                    }
                    case "keys" -> { seq = o.get("seq").getAsString(); limit = o.get("limit").getAsLong();
                                     status = "Раунд " + round + ": ударьте в нужном порядке"; }
                    case "target" -> { fx = o.get("fx").getAsDouble(); fy = o.get("fy").getAsDouble(); phx = o.get("phx").getAsDouble(); phy = o.get("phy").getAsDouble();
                                       r = o.get("r").getAsDouble(); aspect = o.get("aspect").getAsDouble(); limit = o.get("limit").getAsLong();
                                       status = "Раунд " + round + ": ударьте по качающейся метке"; }
                    case "swing" -> { fill = o.get("fill").getAsInt(); center = o.get("center").getAsDouble(); zoneW = o.get("width").getAsDouble(); limit = o.get("limit").getAsLong();
                                      status = "Раунд " + round + ": занесите топор и ударьте, когда сила в зелёной зоне"; }
                    // Covers "timing" and any unrecognised mode name; limit is not updated here.
                    default -> { period = o.get("period").getAsInt(); center = o.get("center").getAsDouble(); zoneW = o.get("width").getAsDouble();
                                 status = "Раунд " + round + ": бейте, когда метка в зелёной зоне"; }
                }
            }
            case "note" -> {
                int i = o.get("i").getAsInt();
                // The bounds check applies only to hits; a miss plays its sound whatever index was
                // sent.
                if (o.get("hit").getAsBoolean() && i >= 0 && i < nstate.length) {
                    nstate[i] = 1; field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_14808, 1.2f));
                } else if (!o.get("hit").getAsBoolean()) {
                    field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_15053, 0.7f));
                }
            }
            // The server advances idx for keys, pattern and dial; each step plays a sound.
            case "progress" -> { idx = o.get("idx").getAsInt(); field_22787.method_1483().method_4873(class_1109.method_4758(class_3417.field_15015.comp_349(), 1.4f)); }
            case "result" -> {
                // If a target round ends without a click, the dot freezes where it was when the
                // result arrived.
                if (game.equals("target") && frozenTs < 0) frozenTs = (System.currentTimeMillis() - startMs) / 1000.0;
                running = false; holding = false;
                if (o.has("pos")) frozenPos = o.get("pos").getAsDouble();
                boolean hit = o.get("hit").getAsBoolean(); int n = o.get("n").getAsInt(); hits = o.get("hits").getAsInt();
                // rounds only grows; copyOf pads with zeros, so the new rounds show as not played.
                if (o.has("rounds") && o.get("rounds").getAsInt() > rounds) { rounds = o.get("rounds").getAsInt(); marks = Arrays.copyOf(marks, rounds); }
                if (o.has("need")) need = o.get("need").getAsInt();
                // n is 1-based; a value outside 1..rounds is ignored.
                if (n >= 1 && n <= rounds) marks[n - 1] = (byte) (hit ? 1 : -1);
                // The stuck flag replaces the hit/miss text, while the sound still follows hit.
                boolean stuck = o.has("stuck") && o.get("stuck").getAsBoolean();
                status = stuck ? "Топор увяз в стволе: нужен ещё один удар!"
                       : hit ? "Меткий удар!" : "Топор соскользнул...";
                field_22787.method_1483().method_4873(class_1109.method_4758(hit ? class_3417.field_15215 : class_3417.field_15075, hit ? 1.1f : 0.8f));
            }
            case "end" -> { finished = true; running = false;
                boolean ok = o.get("ok").getAsBoolean();
                this.status = job.equals("saw") ? (ok ? "Доски вытесаны!" : "Топор увяз: заготовка не поддалась")
                                                : (ok ? "Дерево повалено!" : "Ствол не поддался");
                field_22787.method_1483().method_4873(class_1109.method_4758(
                        ok ? class_3417.field_14709 : class_3417.field_14833, 1f));
                // render closes the screen on the first frame after this moment.
                closeAt = System.currentTimeMillis() + 900;
            }
        }
    }

    private double elapsedSec() { return (System.currentTimeMillis() - startMs) / 1000.0; }

    /**
     * Triangle wave from elapsed time: with period 1000 ms, at 500 ms m=0.5 gives 0.5, at 1500 ms
     * m=1.5 gives 0.5 on the way back, so the marker runs 0 to 1 and back every two periods.
     */
    private double pos() {
        // While stopped, shows the server-reported position, or 0 before one arrives.
        if (!running) return frozenPos < 0 ? 0 : frozenPos;
        // Adding 2 before the second modulo keeps m in [0, 2) even if the time difference is
        // negative.
        double m = (((System.currentTimeMillis() - startMs) / (double) period) % 2 + 2) % 2;
        return 1 - Math.abs(1 - m);
    }

    /**
     * Horizontal range is 0.12..0.88 and vertical 0.16..0.84 of the box, so the dot stays inside
     * it.
     */
    private double dotX(double ts) { return 0.5 + 0.38 * Math.sin(fx * ts + phx); }
    private double dotY(double ts) { return 0.5 + 0.34 * Math.sin(fy * ts + phy); }

    /**
     * Reached from key release, mouse release and the full-power check in render; the holding
     * guard makes only the first call count.
     */
    private void swingRelease() {
        if (!holding) return;
        holding = false; running = false;
        // Held time over fill, capped at 1: with fill 1200 ms, a 900 ms hold gives 0.75.
        power = Math.min(1, (System.currentTimeMillis() - downMs) / (double) fill);
        frozenPos = power; // шкала замирает на набранной силе
        LumberClient.send("up");
    }

    /**
     * After the end, all keys get the default handling. Each mode checks only its own keys;
     * unmatched keys fall through to the default handling.
     */
    @Override public boolean method_25404(int key, int scan, int mods) {
        if (finished) return super.method_25404(key, scan, mods);
        if ((game.equals("rhythm") || game.equals("tempo")) && running) {
            int lane = -1;
            switch (key) {
                case GLFW.GLFW_KEY_A, GLFW.GLFW_KEY_LEFT -> lane = 0;
                // Tempo has no middle lane, so S and Down give -1, send nothing and fall through.
                case GLFW.GLFW_KEY_S, GLFW.GLFW_KEY_DOWN -> lane = game.equals("tempo") ? -1 : 1;
                case GLFW.GLFW_KEY_D, GLFW.GLFW_KEY_RIGHT -> lane = 2;
            }
            // Sends the key's lane; the server replies with a note message saying whether it hit.
            if (lane >= 0) { laneFlash[lane] = System.currentTimeMillis(); LumberClient.send("rn:" + lane); return true; }
        }
        if (game.equals("dial") && running && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) {
            pressFlash = System.currentTimeMillis(); LumberClient.send("dial"); return true;
        }
        // The key is consumed even when the round is not running; stopping locally halts the sweep
        // until the result supplies the position.
        if (game.equals("timing") && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) {
            if (running) { running = false; LumberClient.send("press"); }
            return true;
        }
        if (game.equals("swing") && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) {
            // Repeated presses while holding are ignored, so downMs keeps the first press time.
            if (running && !holding) { holding = true; downMs = System.currentTimeMillis(); LumberClient.send("down"); }
            return true;
        }
        if (game.equals("keys") && running) {
            // Letters match the U/L/D/R characters of seq.
            String k = switch (key) {
                case GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_A -> "L"; case GLFW.GLFW_KEY_RIGHT, GLFW.GLFW_KEY_D -> "R";
                case GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_W -> "U"; case GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_S -> "D";
                default -> null; };
            if (k != null) { LumberClient.send("key:" + k); return true; }
        }
        return super.method_25404(key, scan, mods);
    }

    /**
     * Swing is released by either of its keys; other releases get default handling.
     */
    @Override public boolean method_16803(int key, int scan, int mods) {
        if (game.equals("swing") && (key == GLFW.GLFW_KEY_SPACE || key == GLFW.GLFW_KEY_ENTER)) { swingRelease(); return true; }
        return super.method_16803(key, scan, mods);
    }

    // геометрия коробки (заполняется в render)
    private int gcell = 30;
    /**
     * Box and grid origins written by render and read by the click handler, so a click uses the
     * layout of the last drawn frame.
     */
    private int bx0, by0, bw0, bh0, gx0, gy0;

    /**
     * Only the left button is handled, and not after the end.
     */
    @Override public boolean method_25402(double x, double y, int b) {
        if (b != GLFW.GLFW_MOUSE_BUTTON_LEFT || finished) return super.method_25402(x, y, b);
        if (game.equals("dial")) {
            if (running) { pressFlash = System.currentTimeMillis(); LumberClient.send("dial"); }
            return true;
        }
        if (game.equals("pattern")) {
            // Clicks count only after the demonstration ends: with 4 cells and show 700, that is
            // 4*700+500 = 3300 ms.
            if (running && System.currentTimeMillis() - startMs > cells.length * (long) show + 500) {
                // Cells are 30 px with a 6 px gap, a 36 px pitch. At x-gx0=40, col is 1 and the
                // remainder 4 is at most 30, so the click is inside; a remainder of 32 falls in
                // the gap and is ignored.
                int col = (int) Math.floor((x - gx0) / (gcell + 6)), row = (int) Math.floor((y - gy0) / (gcell + 6));
                if (col >= 0 && col < 3 && row >= 0 && row < 3
                        && (x - gx0) % (gcell + 6) <= gcell && (y - gy0) % (gcell + 6) <= gcell) {
                    clickFlash = row * 3 + col; clickFlashAt = System.currentTimeMillis();
                    LumberClient.send("cell:" + (row * 3 + col));
                }
            }
            return true;
        }
        if (game.equals("timing")) {
            if (running) { running = false; LumberClient.send("press"); }
            return true;
        }
        if (game.equals("swing")) {
            if (running && !holding) { holding = true; downMs = System.currentTimeMillis(); LumberClient.send("down"); }
            return true;
        }
        if (game.equals("target") && running) {
            // Converts to fractions of the target box and clamps them to 0..1, so clicks outside
            // the box land on its edge.
            clickX = Math.max(0, Math.min(1, (x - bx0) / bw0));
            clickY = Math.max(0, Math.min(1, (y - by0) / bh0));
            frozenTs = elapsedSec(); running = false;
            // Locale.ROOT keeps a decimal point rather than a locale comma in the message.
            LumberClient.send(String.format(Locale.ROOT, "click:%.3f:%.3f", clickX, clickY));
            return true;
        }
        return super.method_25402(x, y, b);
    }

    @Override public boolean method_25406(double x, double y, int b) {
        if (b == GLFW.GLFW_MOUSE_BUTTON_LEFT && game.equals("swing")) { swingRelease(); return true; }
        return super.method_25406(x, y, b);
    }

    @Override public boolean method_25421() { return false; }
    /**
     * Leaving before the end tells the server to cancel; after the end nothing is sent.
     */
    @Override public void method_25432() { if (!finished) LumberClient.send("cancel"); }

    /**
     * Filled circle drawn row by row: at each dy, the half-width is sqrt(rad²-dy²); rad 5 at dy 3
     * gives 4, a 9 px span.
     */
    private void disc(class_332 g, int cx, int cy, int rad, int color) {
        for (int dy = -rad; dy <= rad; dy++) {
            int dx = (int) Math.sqrt((double) rad * rad - (double) dy * dy);
            g.method_25294(cx - dx, cy + dy, cx + dx + 1, cy + dy + 1, color);
        }
    }
    /**
     * Angle in degrees measured clockwise from straight up, since screen y grows down; draws a 2x2
     * dot at each whole radius from 'from' to 'to'.
     */
    private void line(class_332 g, int cx, int cy, double ang, int from, int to, int color) {
        double sx = Math.sin(Math.toRadians(ang)), sy = -Math.cos(Math.toRadians(ang));
        for (int r = from; r <= to; r++) g.method_25294(cx + (int) Math.round(sx * r), cy + (int) Math.round(sy * r),
                cx + (int) Math.round(sx * r) + 2, cy + (int) Math.round(sy * r) + 2, color);
    }
    private void arc(class_332 g, int cx, int cy, double center, double width, int r0, int r1, int color) {
        // Fills the arc with spokes every 1.5 degrees across the width.
        for (double a = center - width / 2; a <= center + width / 2; a += 1.5) line(g, cx, cy, a, r0, r1, color);
    }
    /**
     * Two summed sines keep the zone center between 0.08 and 0.92 of the bar.
     */
    private double trackZone(double ts) {
        return 0.5 + 0.30 * Math.sin(f1 * ts + p1) + 0.12 * Math.sin(f2 * ts + p2);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // The close check comes first, so a finished screen draws nothing once closeAt has passed.
        if (finished && System.currentTimeMillis() > closeAt) { method_25419(); return; }
        // Auto-releases a swing held to full power even if the player never lets go.
        if (running && game.equals("swing") && holding && System.currentTimeMillis() - downMs >= fill) swingRelease();
        method_25420(g, mx, my, delta);
        // Width is capped at 340 px; the modes with tall layouts get 200 px of height, the rest
        // 120.
        int w = Math.min(340, field_22789 - 40), h = (game.equals("target") || game.equals("rhythm")
                || game.equals("tempo") || game.equals("pattern") || game.equals("dial")) ? 200 : 120;
        int x0 = (field_22789 - w) / 2, y0 = (field_22790 - h) / 2;
        g.method_25294(x0 - 2, y0 - 2, x0 + w + 2, y0 + h + 2, 0xFF3B2A18);
        g.method_25294(x0, y0, x0 + w, y0 + h, 0xEE1E140B);
        int cx = field_22789 / 2;

        g.method_27534(field_22793,
                class_2561.method_43470(job.equals("saw") ? "Тёска бревна" : "Валка дерева"), cx, y0 + 8, 0xFFE0A04A);
        g.method_27534(field_22793, class_2561.method_43470(status), cx, y0 + 22, 0xFFFFFFFF);

        int bx = x0 + 16, bw = w - 32, by = y0 + 42;
        // Round content is drawn only after the first round message and before the end.
        boolean live = round > 0 && !finished;
        int bh = 18;
        switch (game) {
            case "rhythm", "tempo" -> {
                // Lanes are 46 px wide with 8 px gaps, centered: 3 lanes span 3*46+2*8 = 154 px.
                int lw = 46, lg = 8, fx0 = cx - (lanes * lw + (lanes - 1) * lg) / 2, top = y0 + 40, hitY = y0 + 128, bot = hitY + 18;
                g.method_25294(fx0 - 4, top - 4, fx0 + lanes * lw + (lanes - 1) * lg + 4, bot + 2, 0xFF2B2118);
                long now = System.currentTimeMillis();
                // When not running, el is pushed far past every note, so the window check skips
                // them all.
                double el = running ? now - startMs : (nt.length > 0 ? 99999 : 0);
                String[] lab = game.equals("tempo") ? new String[]{"A", "", "D"} : new String[]{"A", "S", "D"};
                // дорожки
                for (int l = 0; l < 3; l++) {
                    // With two lanes, the middle lane is skipped and lane 2 is drawn in slot 1.
                    if (lanes == 2 && l == 1) continue;
                    int slot = lanes == 2 ? (l == 0 ? 0 : 1) : l;
                    int lx = fx0 + slot * (lw + lg);
                    // A lane highlights for 130 ms after its key is pressed.
                    boolean fl = now - laneFlash[l] < 130;
                    g.method_25294(lx, top, lx + lw, bot, fl ? 0xFF4A3A22 : 0xFF3A2C1A);
                    g.method_25294(lx, hitY - 2, lx + lw, hitY + 3, 0xFFE0A04A);
                    g.method_27534(field_22793, class_2561.method_43470(lab[l]), lx + lw / 2, bot - 11, fl ? 0xFFFFFFFF : 0xFF9C8660);
                }
                // зарубки
                if (live) for (int k = 0; k < nt.length; k++) {
                    double dt = nt[k] - el;
                    // A note is drawn from fall ms before its time until 260 ms after it.
                    if (dt < -260 || dt > fall) continue;
                    // A note still pending 170 ms after its time is marked missed locally for
                    // coloring only.
                    if (nstate[k] == 0 && dt < -170) nstate[k] = -1;
                    int slot = lanes == 2 ? (nl[k] == 0 ? 0 : 1) : nl[k];
                    int lx = fx0 + slot * (lw + lg);
                    // Linear drop: dt=fall sits at the top and dt=0 on the hit line; with fall
                    // 1400, dt 700 is halfway.
                    int ny = hitY - (int) (dt / fall * (hitY - top));
                    int col = nstate[k] == 1 ? 0xFF3FA34D : nstate[k] == -1 ? 0xFF7A2A22 : 0xFFD9B26A;
                    // A hit note disappears 60 ms after its time; a missed one keeps falling until
                    // the window ends.
                    if (!(nstate[k] == 1 && dt < -60)) {
                        g.method_25294(lx + 4, ny - 6, lx + lw - 4, ny + 6, col);
                        g.method_25294(lx + 4, ny - 6, lx + lw - 4, ny - 4, 0x66FFFFFF); // блик зарубки
                    }
                }
            }
            case "track" -> {
                g.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0xFF6B4A26);
                g.method_25294(bx, by, bx + bw, by + bh, 0xFF2B2118);
                if (live) {
                    // When stopped, the zone is drawn at its position for time 0.
                    double ts = running ? elapsedSec() : 0;
                    int zc = bx + (int) (trackZone(ts) * bw), zw = Math.max(6, (int) (trackW * bw));
                    int curX = Math.max(bx, Math.min(bx + bw, mx));
                    // The cursor counts as inside with a tolerance of 3% of the bar width beyond
                    // half the zone width.
                    boolean in = Math.abs(curX - zc) <= zw / 2 + (int) (0.03 * bw);
                    g.method_25294(zc - zw / 2, by, zc + zw / 2, by + bh, in && running ? 0xFF3FA34D : 0xFF7A8F3B);
                    g.method_25294(curX - 1, by - 6, curX + 2, by + bh + 6, 0xFFF2E3C2);
                    // полоса оставшегося времени
                    double left = running ? Math.max(0, 1 - (System.currentTimeMillis() - startMs) / (double) dur) : 0;
                    g.method_25294(bx, by + 30, bx + bw, by + 36, 0xFF2B2118);
                    g.method_25294(bx, by + 30, bx + (int) (bw * left), by + 36, 0xFFE0A04A);
                    // The cursor position is sent as a 0..1 fraction at most once per 80 ms;
                    // lastSend is reset each round.
                    if (running && System.currentTimeMillis() - lastSend >= 80) {
                        lastSend = System.currentTimeMillis();
                        LumberClient.send(String.format(Locale.ROOT, "m:%.3f", Math.max(0, Math.min(1, (curX - bx) / (double) bw))));
                    }
                }
            }
            case "pattern" -> {
                // Grid origin stored for the click handler's hit test.
                gcell = 30; gx0 = cx - (3 * gcell + 12) / 2; gy0 = y0 + 44;
                long el = running ? System.currentTimeMillis() - startMs : 0;
                int showing = -1;
                if (live && running && el < cells.length * (long) show + 500) {
                    // After a 250 ms lead-in, each cell is lit for show-120 ms and then dark for
                    // 120 ms, so a repeated cell still blinks twice; with show 700, el 1000 gives
                    // kk 1 and remainder 50, lighting cells[1].
                    int kk = (int) ((el - 250) / show);
                    if (el >= 250 && kk >= 0 && kk < cells.length && (el - 250) % show < show - 120) showing = cells[kk];
                }
                for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) {
                    int i = r * 3 + c, cx0 = gx0 + c * (gcell + 6), cy0 = gy0 + r * (gcell + 6);
                    int col = showing == i ? 0xFFE0A04A
                            : clickFlash == i && System.currentTimeMillis() - clickFlashAt < 220 ? 0xFFF2E3C2 : 0xFF4A3A22;
                    g.method_25294(cx0 - 1, cy0 - 1, cx0 + gcell + 1, cy0 + gcell + 1, 0xFF6B4A26);
                    g.method_25294(cx0, cy0, cx0 + gcell, cy0 + gcell, col);
                    disc(g, cx0 + gcell / 2, cy0 + gcell / 2, 5, showing == i ? 0xFF6B3E12 : 0xFF2B2118);
                }
                // прогресс ввода
                for (int k = 0; k < cells.length; k++) g.method_25294(cx - cells.length * 7 + k * 14, y0 + 150, cx - cells.length * 7 + k * 14 + 10, y0 + 156, k < idx ? 0xFF3FA34D : 0xFF55452F);
            }
            case "dial" -> {
                int dcx = cx, dcy = y0 + 92, rad = 44;
                for (int a = 0; a < 360; a += 2) line(g, dcx, dcy, a, rad, rad + 1, 0xFF6B4A26);
                if (live) {
                    // The first arc is the target until the server advances idx, then the second.
                    if (idx == 0) arc(g, dcx, dcy, c0, w0, rad - 7, rad + 6, 0xFF3FA34D); // зелёная дуга
                    else arc(g, dcx, dcy, c1, w1, rad - 7, rad + 6, 0xFFE0A04A);          // жёлтая дуга
                    // стрелка
                    double ang = running ? phi + dialDir * omega * elapsedSec() : (frozenPos < 0 ? 0 : frozenPos);
                    // Stores the angle while running, normalized to 0..360, so the needle stays in
                    // place once the round stops.
                    if (running) frozenPos = (ang % 360 + 360) % 360;
                    line(g, dcx, dcy, ang, 0, rad + 4, System.currentTimeMillis() - pressFlash < 140 ? 0xFFFFFFFF : 0xFFF2E3C2);
                    disc(g, dcx, dcy, 4, 0xFF6B4A26);
                }
            }
            case "keys" -> {
                // Boxes 34 px wide, centered; any character other than U, L or D is shown as a
                // right arrow.
                int n = seq.length(), cell = 34, total = n * cell, sx = cx - total / 2;
                for (int i = 0; i < n; i++) {
                    char c = seq.charAt(i);
                    String glyph = c == 'U' ? "\u2191" : c == 'L' ? "\u2190" : c == 'D' ? "\u2193" : "\u2192";
                    int col = i < idx ? 0xFF3FA34D : (i == idx && running ? 0xFFE0A04A : 0xFF55452F);
                    g.method_25294(sx + i * cell + 2, by - 4, sx + i * cell + cell - 2, by + 28, 0xFF6B4A26);
                    g.method_25294(sx + i * cell + 4, by - 2, sx + i * cell + cell - 4, by + 26, col);
                    g.method_27534(field_22793, class_2561.method_43470(glyph), sx + i * cell + cell / 2, by + 8, 0xFFFFFFFF);
                }
                if (live && limit > 0) {
                    // The remaining-time bar changes color once less than 30% of limit is left.
                    double left = running ? Math.max(0, 1 - (System.currentTimeMillis() - startMs) / (double) limit) : 0;
                    g.method_25294(bx, by + 36, bx + bw, by + 42, 0xFF2B2118);
                    g.method_25294(bx, by + 36, bx + (int) (bw * left), by + 42, left > 0.3 ? 0xFF3FA34D : 0xFFC0392B);
                }
            }
            case "target" -> {
                // Box height follows aspect: bw 308 with aspect 2.2 gives 140 px. The geometry is
                // stored for the click handler.
                bx0 = bx; bw0 = bw; by0 = by; bh0 = (int) (bw / aspect);
                g.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh0 + 1, 0xFF6B4A26);
                g.method_25294(bx, by, bx + bw, by + bh0, 0xFF2B2118);
                if (live) {
                    // When stopped, the dot is redrawn at the frozen moment, either the click or
                    // the result.
                    double ts = running ? elapsedSec() : (frozenTs < 0 ? 0 : frozenTs);
                    // The ring radius is r times the box height.
                    int dx = bx + (int) (dotX(ts) * bw), dy = by + (int) (dotY(ts) * bh0), rad = (int) (r * bh0);
                    disc(g, dx, dy, rad, 0xFFC0392B);
                    disc(g, dx, dy, Math.max(2, rad * 2 / 3), 0xFFF2E3C2);
                    disc(g, dx, dy, Math.max(1, rad / 3), 0xFFC0392B);
                    if (clickX >= 0) { // след удара
                        int px = bx + (int) (clickX * bw), py = by + (int) (clickY * bh0);
                        g.method_25294(px - 4, py, px + 5, py + 1, 0xFFFFFFFF); g.method_25294(px, py - 4, px + 1, py + 5, 0xFFFFFFFF);
                    }
                }
                by += bh0 - 18;
            }
            case "swing" -> {
                g.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0xFF6B4A26);
                g.method_25294(bx, by, bx + bw, by + bh, 0xFF2B2118);
                if (live) {
                    // The zone starts at center minus half its width and is at least 3 px wide.
                    int zx = bx + (int) ((center - zoneW / 2) * bw), zw = Math.max(3, (int) (zoneW * bw));
                    g.method_25294(zx, by, zx + zw, by + bh, 0xFF3FA34D);
                    // Shows the live hold, 0 before a press, or the frozen power after release.
                    double p = holding ? Math.min(1, (System.currentTimeMillis() - downMs) / (double) fill)
                                       : (running ? 0 : (frozenPos < 0 ? 0 : frozenPos));
                    g.method_25294(bx, by + bh - 6, bx + (int) (p * bw), by + bh, 0xFFE0A04A);
                    int px = bx + (int) (p * bw); g.method_25294(px - 2, by - 5, px + 2, by + bh + 5, 0xFFF2E3C2);
                }
            }
            default -> {
                g.method_25294(bx - 1, by - 1, bx + bw + 1, by + bh + 1, 0xFF6B4A26);
                g.method_25294(bx, by, bx + bw, by + bh, 0xFF2B2118);
                if (live) {
                    int zx = bx + (int) ((center - zoneW / 2) * bw), zw = Math.max(3, (int) (zoneW * bw));
                    g.method_25294(zx, by, zx + zw, by + bh, 0xFF3FA34D);
                    g.method_25294(zx, by, zx + zw, by + 2, 0xFF7BE08A); // блик зоны
                    int px = bx + (int) (pos() * bw);
                    g.method_25294(px - 2, by - 5, px + 2, by + bh + 5, 0xFFF2E3C2);
                    g.method_25294(px - 1, by - 5, px + 1, by + bh + 5, 0xFFFFFFFF);
                }
            }
        }

        // Tall boxes place the round marks 40 px above their bottom, short ones at a fixed offset;
        // marks are 22 px apart and centered.
        int markY = h >= 190 ? y0 + h - 40 : y0 + 80, gap = 22, sx = cx - (rounds - 1) * gap / 2;
        for (int i = 0; i < rounds; i++) {
            // The current round is highlighted while it is still pending.
            int c = marks[i] == 1 ? 0xFF3FA34D : marks[i] == -1 ? 0xFFC0392B : (i + 1 == round && !finished ? 0xFFE0A04A : 0xFF55452F);
            int sxi = sx + i * gap;
            g.method_25294(sxi - 6, markY, sxi + 6, markY + 10, c);
            g.method_25294(sxi - 6, markY, sxi + 6, markY + 1, 0x66FFFFFF);
        }
        g.method_27534(field_22793,
                class_2561.method_43470("Нужно метких ударов: " + hits + " / " + need), cx, markY + 14, 0xFFCDBBA0);
        // Control hint for the mode; unlisted modes get the generic press hint.
        String hint = switch (game) {
            case "rhythm" -> "A S D или стрелки - удар по зарубке,  Esc - отступить";
            case "tempo" -> "A и D попеременно, в такт,  Esc - отступить";
            case "track" -> "Ведите мышь за отметкой,  Esc - отступить";
            case "pattern" -> "ЛКМ по сучкам в том же порядке,  Esc - отступить";
            case "keys" -> "Стрелки или W A S D,  Esc - отступить";
            case "target" -> "ЛКМ - удар,  Esc - отступить";
            case "swing" -> "Держите пробел или ЛКМ, отпустите в зоне,  Esc - отступить";
            case "dial" -> "Пробел или ЛКМ - удар, когда стрелка в дуге,  Esc - отступить";
            default -> "Пробел или ЛКМ - удар,  Esc - отступить";
        };
        g.method_27534(field_22793, class_2561.method_43470(hint), cx, markY + 25, 0xFF8A7860);
    }
}
