// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagDouble: a double value.
package net.minecraft.nbt;

public class NBTTagDouble extends NBTBase {

    public double field_74755_a;

    public NBTTagDouble(String name, double value) {
        field_74755_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }
}
