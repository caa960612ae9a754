// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.inventory.GuiContainer: a screen over
// a container, with its size and position.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {

    protected static RenderItem field_74196_a = new RenderItem();

    public Container field_74193_d;
    protected int field_74194_b = 176;
    protected int field_74195_c = 166;
    protected int field_74198_m;
    protected int field_74197_n;

    public GuiContainer(Container container) {
        field_74193_d = container;
    }

    protected abstract void func_74185_a(float partialTicks, int mouseX, int mouseY);
}
