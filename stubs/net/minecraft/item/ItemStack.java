// Stand-in for Minecraft 1.6.4's net.minecraft.item.ItemStack: an item with count, damage and an
// optional NBT tag, written to and read from NBT.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {

    public int field_77994_a;
    public int field_77993_c;
    public NBTTagCompound field_77990_d;
    private int damage;

    public ItemStack(Item item) {
        this(item.field_77779_bT, 1, 0);
    }

    private ItemStack(int id, int count, int damage) {
        field_77993_c = id;
        field_77994_a = count;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return Item.field_77698_e[field_77993_c];
    }

    /** The name in the tag's display/Name, else the item's. */
    public String func_82833_r() {
        NBTTagCompound display = field_77990_d == null ? null : field_77990_d.func_74775_l("display");
        if (display != null && display.func_74764_b("Name")) return display.func_74779_i("Name");
        return func_77973_b().func_77628_j(this);
    }

    /** Tooltip lines: the name, with the id and damage when advanced. */
    public List<String> func_82840_a(EntityPlayer player, boolean advanced) {
        List<String> lines = new ArrayList<>();
        lines.add(func_82833_r() + (advanced ? " (#" + field_77993_c + "/" + damage + ")" : ""));
        return lines;
    }

    /** Enchanted stacks are rare, others common. */
    public EnumRarity func_77953_t() {
        return field_77990_d != null && field_77990_d.func_74764_b("ench") ? EnumRarity.rare : EnumRarity.common;
    }

    public NBTTagCompound func_77955_b(NBTTagCompound tag) {
        tag.func_74777_a("id", (short) field_77993_c);
        tag.func_74774_a("Count", (byte) field_77994_a);
        tag.func_74777_a("Damage", (short) damage);
        if (field_77990_d != null) tag.func_74782_a("tag", field_77990_d);
        return tag;
    }

    /** The stack written in the tag, or null when its item is unknown. */
    public static ItemStack func_77949_a(NBTTagCompound tag) {
        ItemStack stack = new ItemStack(tag.func_74765_d("id"), tag.func_74771_c("Count"), tag.func_74765_d("Damage"));
        if (tag.func_74764_b("tag")) stack.field_77990_d = tag.func_74775_l("tag");
        return stack.func_77973_b() == null ? null : stack;
    }
}
