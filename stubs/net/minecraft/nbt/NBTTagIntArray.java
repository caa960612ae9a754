// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagIntArray: an int[] value.
package net.minecraft.nbt;

public class NBTTagIntArray extends NBTBase {

    public int[] field_74749_a;

    public NBTTagIntArray(String name, int[] value) {
        field_74749_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 11;
    }
}
