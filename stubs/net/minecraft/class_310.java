// Stand-in of the game (Minecraft 1.21.1): MinecraftClient, the client and its loop.
package net.minecraft;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;
    public class_437 field_1755;
    public class_638 field_1687;
    public class_746 field_1724;
    public class_315 field_1690 = new class_315();
    /** Stand-in: the integrated server that the stand-in world loader starts. */
    class_1132 server;
    /** Stand-in: the mouse position in GUI pixels. */
    public volatile int mouseX, mouseY;
    private final class_276 framebuffer = new class_276(427, 240);
    private final class_918 itemRenderer = new class_918();
    private final class_1144 soundManager = new class_1144();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private volatile boolean running = true;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, framebuffer.image.getWidth(), framebuffer.image.getHeight());
    }

    public class_276 method_1522() {
        return framebuffer;
    }

    public void method_1592() {
        running = false;
    }

    /** Stand-in: false once scheduleStop was called. */
    public boolean isRunning() {
        return running;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_7196 method_41735() {
        return new class_7196(this);
    }

    @Override
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Stand-in: runs the queued tasks on the calling (client) thread. */
    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }

    /** Stand-in: one game tick, which ends with END_CLIENT_TICK. */
    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Stand-in: draws the current screen into the frame; the world is not drawn. */
    public void render() {
        class_332 context = new class_332(framebuffer.image);
        context.method_25294(0, 0, framebuffer.image.getWidth(), framebuffer.image.getHeight(), 0xFF000000);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0f);
        context.close();
    }

    /** Stand-in: the game loop in real time, ticking every 50 ms and drawing about 60 frames a second. */
    public void run() throws InterruptedException {
        long nextTick = System.currentTimeMillis();
        while (running) {
            runTasks();
            for (; running && System.currentTimeMillis() >= nextTick; nextTick += 50) tick();
            render();
            Thread.sleep(16);
        }
    }
}
