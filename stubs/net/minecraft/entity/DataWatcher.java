// Stand-in for Minecraft 1.6.4's net.minecraft.entity.DataWatcher: an entity's values by slot.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

public class DataWatcher {

    private final Map<Integer, Object> values = new HashMap<>();

    public void func_75682_a(int slot, Object value) {
        values.put(slot, value);
    }

    public int func_75679_c(int slot) {
        return (Integer) values.get(slot);
    }
}
