// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagEnd: the tag that ends a compound.
package net.minecraft.nbt;

public class NBTTagEnd extends NBTBase {

    @Override
    public byte func_74732_a() {
        return 0;
    }
}
