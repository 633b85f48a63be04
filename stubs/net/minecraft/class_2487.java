// Stand-in of the game (Minecraft 1.21.1): NbtCompound, values by key.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, Object> entries = new HashMap<>();

    /** Stand-in: stores a value, a nested compound among them. */
    public class_2487 put(String key, Object value) {
        entries.put(key, value);
        return this;
    }

    class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    public class_2487 method_10562(String key) {
        return entries.get(key) instanceof class_2487 compound ? compound : new class_2487();
    }

    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }
}
