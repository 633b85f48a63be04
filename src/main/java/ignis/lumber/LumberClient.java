/*
 * Client entry point. System properties can switch on the two screenshot drivers, and both payload
 * types are registered. Server bytes are read as UTF-8 JSON and dispatched on their "t" field:
 * "open" builds a FellScreen and replies "ready", and any other type goes to the FellScreen that
 * is open, if one is.
 */
package ignis.lumber;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;

public final class LumberClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        if (System.getProperty("votivelumber.demo") != null) DemoShots.init();
        if (System.getProperty("votivelumber.world") != null) WorldShots.init();
        // Both payload types are registered before the receiver is attached, the order Fabric's
        // networking API expects.
        PayloadTypeRegistry.playS2C().register(S2CPayload.ID, S2CPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(C2SPayload.ID, C2SPayload.CODEC);
        ClientPlayNetworking.registerGlobalReceiver(S2CPayload.ID, (payload, ctx) -> {
            String s = new String(payload.data(), StandardCharsets.UTF_8);
            // Only the byte-to-string step runs on the receiving thread. Parsing and screen
            // changes are handed to the client thread.
            ctx.client().execute(() -> {
                // Non-JSON text or a missing key (get returns null) throws a RuntimeException that
                // is caught below, so a bad message is dropped.
                try {
                    JsonObject o = JsonParser.parseString(s).getAsJsonObject();
                    class_310 mc = class_310.method_1551();
                    String t = o.get("t").getAsString();
                    if (t.equals("open")) {
                        FellScreen sc = new FellScreen(o.get("game").getAsString(),
                                o.get("rounds").getAsInt(), o.get("need").getAsInt());
                        // A message without "job" falls back to "fell".
                        sc.setJob(o.has("job") ? o.get("job").getAsString() : "fell");
                        mc.method_1507(sc);
                        send("ready");
                    } else if (mc.field_1755 instanceof FellScreen sc) {
                        sc.onServer(o, t);
                    }
                } catch (RuntimeException e) {
                    // malformed server message: ignored
                }
            });
        });
    }

    /**
     * Encodes as UTF-8 to match the receiver. When the channel cannot be sent, the message is
     * dropped without error.
     */
    static void send(String m) {
        if (ClientPlayNetworking.canSend(C2SPayload.ID)) {
            ClientPlayNetworking.send(new C2SPayload(m.getBytes(StandardCharsets.UTF_8)));
        }
    }
}
