// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.Gui: a drawn element with a z level.
package net.minecraft.client.gui;

public class Gui {

    public float field_73735_i;
}
