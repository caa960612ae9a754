// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagCompound: tags by name.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {

    public Map<String, NBTBase> field_74784_a = new HashMap<>();

    /** Sets a tag under the name. */
    public void func_74782_a(String name, NBTBase tag) {
        field_74784_a.put(name, tag);
    }

    public void func_74777_a(String name, short value) {
        func_74782_a(name, new NBTTagShort(name, value));
    }

    public void func_74774_a(String name, byte value) {
        func_74782_a(name, new NBTTagByte(name, value));
    }

    public boolean func_74764_b(String name) {
        return field_74784_a.containsKey(name);
    }

    /**
     * Here a tag of another type gives 0, as a missing one does, for this and the other getters,
     * whereas the game reports a crash for a tag of the wrong type.
     */
    public short func_74765_d(String name) {
        NBTBase tag = field_74784_a.get(name);
        return tag instanceof NBTTagShort ? ((NBTTagShort) tag).field_74752_a : 0;
    }

    public byte func_74771_c(String name) {
        NBTBase tag = field_74784_a.get(name);
        return tag instanceof NBTTagByte ? ((NBTTagByte) tag).field_74756_a : 0;
    }

    public int func_74762_e(String name) {
        NBTBase tag = field_74784_a.get(name);
        return tag instanceof NBTTagInt ? ((NBTTagInt) tag).field_74748_a : 0;
    }

    public String func_74779_i(String name) {
        NBTBase tag = field_74784_a.get(name);
        return tag instanceof NBTTagString ? ((NBTTagString) tag).field_74751_a : "";
    }

    public NBTTagCompound func_74775_l(String name) {
        NBTBase tag = field_74784_a.get(name);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    /** True when the compound holds no tags. */
    public boolean func_82582_d() {
        return field_74784_a.isEmpty();
    }

    @Override
    public byte func_74732_a() {
        return 10;
    }
}
