/*
 * Carries raw bytes from client to server on the "votivelumber:c2s" channel. Its codec adds no
 * framing, so callers such as LumberClient.send choose the text encoding. ID is the key under
 * which the payload type is registered.
 */
package ignis.lumber;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record C2SPayload(byte[] data) implements class_8710 {
    public static final class_8710.class_9154<C2SPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("votivelumber", "c2s"));
    public static final class_9139<class_9129, C2SPayload> CODEC = new class_9139<>() {
        @Override
        public C2SPayload decode(class_9129 buf) {
            // Takes every remaining readable byte, so the payload has no length prefix and an
            // empty buffer yields an empty array.
            byte[] d = new byte[buf.readableBytes()];
            buf.method_52979(d);
            return new C2SPayload(d);
        }

        @Override
        public void encode(class_9129 buf, C2SPayload value) {
            buf.method_52983(value.data);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
