// Stand-in for Minecraft 1.6.4's net.minecraft.nbt.NBTTagList: an ordered list of tags.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {

    public List<NBTBase> field_74747_a = new ArrayList<>();

    /** Appends a tag. */
    public void func_74742_a(NBTBase tag) {
        field_74747_a.add(tag);
    }

    @Override
    public byte func_74732_a() {
        return 9;
    }
}
