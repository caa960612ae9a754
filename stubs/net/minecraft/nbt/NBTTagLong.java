// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagLong: a long value.
package net.minecraft.nbt;

public class NBTTagLong extends NBTBase {

    public long field_74753_a;

    public NBTTagLong(String name, long value) {
        field_74753_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 4;
    }
}
