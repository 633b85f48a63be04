// Stand-in of the game's launcher (Minecraft 1.21.1 with Fabric Loader): loads the client entrypoints that
// fabric.mod.json names, stands in for the server connection on standard input, and runs the client loop.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1011;
import net.minecraft.class_310;
import net.minecraft.class_318;
import net.minecraft.class_437;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("java.awt.headless", "true");
        class_310 client = new class_310();
        loadEntrypoints();
        Thread network = new Thread(() -> readServer(client), "Netty Client IO");
        network.setDaemon(true);
        network.start();
        client.run();
    }

    /** As Fabric Loader does: creates each class under entrypoints.client of every fabric.mod.json and initialises it. */
    public static void loadEntrypoints() throws Exception {
        // Unlike Fabric Loader, runs only client entrypoints, not main ones first, and accepts
        // only plain class-name strings, not objects naming an adapter.
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
                }
            }
        }
    }

    private static void readServer(class_310 client) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                line = line.strip();
                if (line.startsWith("{")) {
                    ClientPlayNetworking.receive(line.getBytes(StandardCharsets.UTF_8));
                    continue;
                }
                String[] w = line.split("\\s+");
                switch (w[0]) {
                    // Scan code, modifiers and mouse button are always 0 here, unlike real input.
                    case "key" -> onScreen(client, s -> s.method_25404(Integer.parseInt(w[1]), 0, 0));
                    case "release" -> onScreen(client, s -> s.method_16803(Integer.parseInt(w[1]), 0, 0));
                    case "click" -> onScreen(client, s -> s.method_25402(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0));
                    case "unclick" -> onScreen(client, s -> s.method_25406(Double.parseDouble(w[1]), Double.parseDouble(w[2]), 0));
                    case "move" -> {
                        client.mouseX = Integer.parseInt(w[1]);
                        client.mouseY = Integer.parseInt(w[2]);
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(w[1]));
                    case "shot" -> client.execute(() -> shot(client, w[1]));
                    case "quit" -> client.method_1592();
                    case "" -> { }
                    default -> System.out.println("unknown input: " + line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onScreen(class_310 client, java.util.function.Consumer<class_437> action) {
        client.execute(() -> {
            if (client.field_1755 != null) action.accept(client.field_1755);
        });
    }

    /**
     * Writes name.png to the working directory, unlike the game, which saves timestamped files in
     * its screenshots folder.
     */
    private static void shot(class_310 client, String name) {
        client.render();
        try (class_1011 image = class_318.method_1663(client.method_1522())) {
            image.method_4314(Path.of(name + ".png"));
            System.out.println("shot: " + name + ".png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
