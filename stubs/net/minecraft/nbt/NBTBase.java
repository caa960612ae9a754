// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTBase: a tag with a type id. Tag names are
// not kept, since nothing reads them.
package net.minecraft.nbt;

public abstract class NBTBase {

    /** The tag's type id: 0 End … 11 IntArray. */
    public abstract byte func_74732_a();
}
