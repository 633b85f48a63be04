// Stand-in of the game (Minecraft 1.21.1): PacketByteBuf, a netty heap buffer.
package net.minecraft;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;

public class class_2540 extends UnpooledHeapByteBuf {
    /**
     * Owns its buffer, unlike the game's, which wraps one.
     */
    public class_2540() {
        super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE);
    }

    public class_2540 method_52979(byte[] dst) {
        readBytes(dst);
        return this;
    }

    public class_2540 method_52983(byte[] src) {
        writeBytes(src);
        return this;
    }
}
