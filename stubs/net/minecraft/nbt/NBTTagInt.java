// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagInt: an int value.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase {

    public int field_74748_a;

    public NBTTagInt(String name, int value) {
        field_74748_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }
}
