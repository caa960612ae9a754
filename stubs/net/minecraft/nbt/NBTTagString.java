// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagString: a String value.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase {

    public String field_74751_a;

    public NBTTagString(String name, String value) {
        field_74751_a = value;
    }

    @Override
    public byte func_74732_a() {
        return 8;
    }
}
