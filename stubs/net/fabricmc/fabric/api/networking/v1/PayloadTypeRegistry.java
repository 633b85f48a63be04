// Stand-in of Fabric API: the payload types of each direction, with their codecs.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry<B extends ByteBuf> {
    static PayloadTypeRegistry<class_9129> playS2C() {
        return Types.S2C;
    }

    static PayloadTypeRegistry<class_9129> playC2S() {
        return Types.C2S;
    }

    <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec);

    /** Stand-in: the types registered for one direction, by id. */
    final class Types<B extends ByteBuf> implements PayloadTypeRegistry<B> {
        public static final Types<class_9129> S2C = new Types<>(), C2S = new Types<>();
        private final Map<class_8710.class_9154<?>, class_8710.class_9155<? super B, ?>> types = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
            class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
            // A repeated id silently replaces the earlier type here; Fabric API's registry throws
            // IllegalArgumentException instead.
            types.put(id, type);
            return type;
        }

        @SuppressWarnings("unchecked")
        public <T extends class_8710> class_9139<? super B, T> codec(class_8710.class_9154<T> id) {
            class_8710.class_9155<? super B, ?> type = types.get(id);
            return type == null ? null : (class_9139<? super B, T>) type.codec();
        }
    }
}
