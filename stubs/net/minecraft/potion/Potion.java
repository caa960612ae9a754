// Stand-in for Minecraft 1.6.4's net.minecraft.potion.Potion: potion kinds by id, each with its
// name key and status icon index.
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];

    static {
        // The game's potions 1-23 with their icon cells (-1: no status icon).
        String[] names = {"moveSpeed", "moveSlowdown", "digSpeed", "digSlowDown", "damageBoost", "heal", "harm",
                "jump", "confusion", "regeneration", "resistance", "fireResistance", "waterBreathing", "invisibility",
                "blindness", "nightVision", "hunger", "weakness", "poison", "wither", "healthBoost", "absorption",
                "saturation"};
        int[] icons = {0, 1, 2, 3, 4, -1, -1, 10, 11, 7, 14, 15, 16, 8, 13, 12, 9, 5, 6, 17, 18, 18, -1};
        for (int i = 0; i < names.length; i++) new Potion(i + 1, "potion." + names[i], icons[i]);
    }

    private final String name;
    private final int iconIndex;

    private Potion(int id, String name, int iconIndex) {
        this.name = name;
        this.iconIndex = iconIndex;
        field_76425_a[id] = this;
    }

    public int func_76392_e() {
        return iconIndex;
    }

    public String func_76393_a() {
        return name;
    }
}
