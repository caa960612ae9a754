// Stand-in for Minecraft 1.6.4's net.minecraft.util.EnumChatFormatting: a "§" formatting code.
package net.minecraft.util;

public enum EnumChatFormatting {
    GRAY('7');

    private final char code;

    EnumChatFormatting(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
