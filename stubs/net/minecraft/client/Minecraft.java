// Stand-in for Minecraft 1.6.4's net.minecraft.client.Minecraft: the game's state that the mod
// reads, and the showing of a screen. The client host (net.minecraft.client.main.Main) fills it.
package net.minecraft.client;

import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.world.World;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public GuiScreen field_71462_r;
    public EntityClientPlayerMP field_71439_g;
    public World field_71441_e;
    public GameSettings field_71474_y = new GameSettings();
    public int field_71443_c;
    public int field_71440_d;
    public FontRenderer field_71466_p;
    public TextureManager field_71446_o = new TextureManager();
    public NetClientHandler netClientHandler;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return field_71446_o;
    }

    public NetClientHandler func_71391_r() {
        return netClientHandler;
    }

    /** Shows the screen at the display's size; null closes the open one. */
    public void func_71373_a(GuiScreen screen) {
        field_71462_r = screen;
        if (screen != null) screen.func_73872_a(this, field_71443_c, field_71440_d);
    }
}
