// Stand-in for Minecraft 1.6.4's net.minecraft.util.StatCollector: translation. No language file
// is loaded, so a key translates to itself.
package net.minecraft.util;

public class StatCollector {

    public static String func_74838_a(String key) {
        return key;
    }
}
