// Stand-in for Minecraft 1.6.4's net.minecraft.item.EnumRarity: a rarity with its colour digit.
package net.minecraft.item;

public enum EnumRarity {
    common(15),
    rare(11);

    public final int field_77937_e;

    EnumRarity(int colour) {
        field_77937_e = colour;
    }
}
