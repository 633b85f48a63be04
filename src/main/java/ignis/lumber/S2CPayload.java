/*
 * Carries raw bytes from server to client on the "votivelumber:s2c" channel. The codec copies them
 * verbatim, and LumberClient decodes them as UTF-8 JSON text. ID is the key used both to register
 * the type and to attach the receiver.
 */
package ignis.lumber;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record S2CPayload(byte[] data) implements class_8710 {
    public static final class_8710.class_9154<S2CPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("votivelumber", "s2c"));
    public static final class_9139<class_9129, S2CPayload> CODEC = new class_9139<>() {
        @Override
        public S2CPayload decode(class_9129 buf) {
            // Reads all remaining bytes with no length prefix, so an empty buffer gives an empty
            // array and an empty string downstream.
            byte[] d = new byte[buf.readableBytes()];
            buf.method_52979(d);
            return new S2CPayload(d);
        }

        @Override
        public void encode(class_9129 buf, S2CPayload value) {
            buf.method_52983(value.data);
        }
    };

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
