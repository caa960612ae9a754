// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagByte: a byte value.
package net.minecraft.nbt;

public class NBTTagByte extends NBTBase {

    public byte field_74756_a;

    public NBTTagByte(String name, byte value) {
        field_74756_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 1;
    }
}
