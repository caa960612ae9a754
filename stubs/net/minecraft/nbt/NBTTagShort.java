// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagShort: a short value.
package net.minecraft.nbt;

public class NBTTagShort extends NBTBase {

    public short field_74752_a;

    public NBTTagShort(String name, short value) {
        field_74752_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 2;
    }
}
