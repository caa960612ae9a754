// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.RenderItem: draws an item
// stack into a GUI. Items have no art here, so only the stack size is drawn.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.item.ItemStack;

public class RenderItem {

    public float field_77023_b;

    public void func_82406_b(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y) {
    }

    public void func_94148_a(FontRenderer font, TextureManager textures, ItemStack stack, int x, int y, String text) {
        if (stack == null || stack.field_77994_a <= 1 && text == null) return;
        String count = text == null ? String.valueOf(stack.field_77994_a) : text;
        font.func_78261_a(count, x + 17 - font.func_78256_a(count), y + 9, 0xFFFFFF);
    }
}
