// Stand-in for Minecraft 1.6.4's net.minecraft.client.settings.KeyBinding: a key code under a name.
package net.minecraft.client.settings;

public class KeyBinding {

    public int field_74512_d;

    public KeyBinding(String description, int keyCode) {
        field_74512_d = keyCode;
    }
}
