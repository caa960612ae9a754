// Stand-in for Minecraft 1.6.4's net.minecraft.potion.Potion: potion kinds by id, each with its
// name key and status icon index.
package net.minecraft.potion;

public class Potion {

    public static final Potion[] field_76425_a = new Potion[32];

    static {
        new Potion(2, "potion.moveSlowdown", 1);
        new Potion(18, "potion.weakness", 13);
        new Potion(19, "potion.poison", 14);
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
