// Stand-in of Fabric API: client play networking. The server connection is stood in for: what is
// sent is printed as "c2s: <text>", and receive() hands on a body that the server sent.
package net.fabricmc.fabric.api.client.networking.v1;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

    private ClientPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static boolean canSend(class_8710.class_9154<?> type) {
        return PayloadTypeRegistry.Types.C2S.codec(type) != null;
    }

    @SuppressWarnings("unchecked")
    public static void send(class_8710 payload) {
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.Types.C2S.codec((class_8710.class_9154<class_8710>) payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        System.out.println("c2s: " + buf.toString(StandardCharsets.UTF_8));
    }

    /** Stand-in of the network thread: decodes a server packet body for each S2C receiver and hands it on. */
    @SuppressWarnings("unchecked")
    public static void receive(byte[] body) {
        RECEIVERS.forEach((type, handler) -> {
            class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.Types.S2C.codec((class_8710.class_9154<class_8710>) type);
            if (codec == null) return;
            class_9129 buf = new class_9129();
            buf.method_52983(body);
            ((PlayPayloadHandler<class_8710>) handler).receive(codec.decode(buf), class_310::method_1551);
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        class_310 client();
    }
}
