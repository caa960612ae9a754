// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTBase: a named tag with a type id.
package net.minecraft.nbt;

public abstract class NBTBase {

    private String name;

    protected NBTBase(String name) {
        this.name = name == null ? "" : name;
    }

    /** The tag's type id: 0 End … 11 IntArray. */
    public abstract byte func_74732_a();

    public NBTBase func_74738_o(String name) {
        this.name = name == null ? "" : name;
        return this;
    }
}
