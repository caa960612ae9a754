// Stand-in for Minecraft 1.6.4's net.minecraft.item.Item: items by id, each with its name key. The
// hosts register the data file's item names; the ones below are those the mod and its tests name.
package net.minecraft.item;

import net.minecraft.util.StatCollector;

public class Item {

    public static final Item[] field_77698_e = new Item[32000];

    static {
        new Item(264, "item.diamond");
        new Item(266, "item.ingotGold");
        new Item(276, "item.swordDiamond");
        new Item(381, "item.eyeOfEnder");
        new Item(388, "item.emerald");
    }

    public final int field_77779_bT;
    private final String name;

    public Item(int id, String name) {
        field_77779_bT = id;
        this.name = name;
        field_77698_e[id] = this;
    }

    /** The translated name of the item. */
    public String func_77628_j(ItemStack stack) {
        return StatCollector.func_74838_a(name + ".name");
    }
}
