// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.GuiScreen: a screen with its size,
// drawing and key input.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Keyboard;
import org.lwjgl.opengl.GL11;

public class GuiScreen extends Gui {

    public Minecraft field_73882_e;
    public FontRenderer field_73886_k;
    public int field_73880_f;
    public int field_73881_g;

    /** Sets the game, font renderer and size, then lays the screen out. */
    public void func_73872_a(Minecraft mc, int width, int height) {
        field_73882_e = mc;
        field_73886_k = mc.field_71466_p;
        field_73880_f = width;
        field_73881_g = height;
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
    }

    /** Darkens what lies behind the screen. */
    public void func_73873_v_() {
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glColor4f(0f, 0f, 0f, 0.75f);
        GL11.glRectf(0, 0, field_73882_e.field_71443_c, field_73882_e.field_71440_d);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glColor4f(1f, 1f, 1f, 1f);
    }

    /** Hands the current key event to keyTyped. */
    public void func_73860_n() {
        if (Keyboard.getEventKeyState()) func_73869_a(Keyboard.getEventCharacter(), Keyboard.getEventKey());
    }

    protected void func_73869_a(char typedChar, int keyCode) {
    }
}
