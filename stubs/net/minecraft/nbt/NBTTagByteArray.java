// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagByteArray: a byte[] value.
package net.minecraft.nbt;

public class NBTTagByteArray extends NBTBase {

    public byte[] field_74754_a;

    public NBTTagByteArray(String name, byte[] value) {
        field_74754_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 7;
    }
}
