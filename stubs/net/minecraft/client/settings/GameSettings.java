// Stand-in for Minecraft 1.6.4's net.minecraft.client.settings.GameSettings: the settings the mod
// reads, at their defaults.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {

    public boolean field_74319_N;
    public boolean field_82882_x;
    public KeyBinding field_74315_B = new KeyBinding("key.inventory", Keyboard.KEY_E);
}
