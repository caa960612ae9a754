package com.mivetia.wiki.client;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.RenderItem;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;
import net.minecraft.util.ResourceLocation;

import org.lwjgl.opengl.GL11;

public final class RenderUtils {
	private RenderUtils() {
	}
	
	/** Draws a rectangle using the currently bound texture.
	 * The caller must make sure the desired texture is bound.
	 * @param x the rectangle x
	 * @param y the rectangle y
	 * @param width the rectangle width
	 * @param height the rectangle height
	 * @param u the x or the top-left corner of the texture to be used
	 * @param v the y or the top-left corner of the texture to be used
	 * @param uWidth the width of the texture part to be used (may be negative)
	 * @param vHeight the height of the texture part to be used (may be negative)
	 * @param alpha the alpha to be used
	 * @param textureWidth the width of the texture
	 * @param textureHeight the height of the texture
	 */
	public void drawTexturedRect(int x, int y, int width, int height, int u, int v, int uWidth, int vHeight, float alpha, int textureWidth, int textureHeight) {
		GL11.glColor4f(1.0f, 1.0f, 1.0f, alpha);
		// Texture coordinates are normalized. For example, u=16, uWidth=32 on a 256 wide texture
		// maps to s from 0.0625 to 0.1875. A negative uWidth or vHeight mirrors the image.
		float floatTextureWidth = textureWidth, floatTextureHeight = textureHeight;
		GL11.glBegin(GL11.GL_QUADS);
		GL11.glTexCoord2f(u / floatTextureWidth, v / floatTextureHeight);
		GL11.glVertex2f(x, y);

		GL11.glTexCoord2f(u / floatTextureWidth, (v + vHeight) / floatTextureHeight);
		GL11.glVertex2f(x, y + height);

		GL11.glTexCoord2f((u + uWidth) / floatTextureWidth, (v + vHeight) / floatTextureHeight);
		GL11.glVertex2f(x + width, y + height);
		
		GL11.glTexCoord2f((u + uWidth) / floatTextureWidth, v / floatTextureHeight);
		GL11.glVertex2f(x + width, y);
		GL11.glEnd();
	}
	
	/** Draws a rectangle with default parameters using the currently bound texture.
	 * @param flags a bitmask of what defaults to use: 0x40 uses width as uWidth, 0x80 uses height as vHeight,
	 * 0x100 uses an alpha of 1, 0x200 uses a texture width of 512, 0x400 uses textureWidth as textureHeight
	 */
	public static void drawTexturedRectWithDefaults(RenderUtils renderUtils, int x, int y, int width, int height, int u, int v, int uWidth, int vHeight, 
			float alpha, int textureWidth, int textureHeight, int flags, Object __) {
		if((flags & 0x40) != 0)  uWidth = width;
		if((flags & 0x80) != 0) vHeight = height;
		if((flags & 0x100) != 0) alpha = 1;
		if((flags & 0x200) != 0) textureWidth = 0x200;
		// Runs after the 0x200 check, so setting both flags gives a 512x512 texture.
		if((flags & 0x400) != 0) textureHeight = textureWidth;
		renderUtils.drawTexturedRect(x, y, width, height, u, v, uWidth, vHeight, alpha, textureWidth, textureHeight);
	}
	
	/**
	 * Draws text scaled to the specified size from the top-left corner specified.
	 * @param text the text to be drawn. Can be multi-lined.
	 * @param x the top-left corner x
	 * @param y the top-left corner y
	 * @param size the size the text will be scaled to
	 * @param shadow whether to draw the shadow
	 */
	public void drawScaledText(String text, int x, int y, float size, boolean centered, int color, boolean shadow) {
		FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0);
		GL11.glScalef(size, size, size);
		for(String line : text.split("\n")) {
			// centered shifts each line left by half its width, which centers it
			// horizontally on x. The shift is in unscaled units and is applied after glScalef, so
			// it stays correct at any size.
			fr.func_85187_a(line, centered ? -fr.func_78256_a(line) / 2 : 0, 0, color, shadow);
			// Each line moves down 10 units in scaled space, which is 10*size pixels. The pop
			// below undoes these steps.
			GL11.glTranslatef(0, 10, 0);
		}
		GL11.glPopMatrix();
	}
	
	/**
	 * Draws text scaled to the specified size from the top-left corner specified
	 * with a specified alignment.
	 * @param text the text to be drawn. Can be multi-lined.
	 * @param x the top-left corner x
	 * @param y the top-left corner y
	 * @param size the size the text will be scaled to
	 * @param shadow whether to draw the shadow
	 */
	public void drawAlignedText(String text, int x, int y, float size, Alignment align, int color, boolean shadow) {
		FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0);
		GL11.glScalef(size, size, size);
		for(String line : text.split("\n")) {
			int xOffset = 0;
			// CENTER shifts left by half the width, RIGHT by the full width.
			switch(align) {
			case LEFT:
				xOffset = 0;
				break;
			case CENTER:
				xOffset = -fr.func_78256_a(line) / 2;
				break;
			case RIGHT:
				xOffset = -fr.func_78256_a(line);
				break;
			}
			fr.func_85187_a(line, xOffset, 0, color, shadow);
			GL11.glTranslatef(0, 10, 0);
		}
		GL11.glPopMatrix();
	}
	
	/**
	 * Draws aligned text with default parameters scaled to the specified size from the top-left corner specified.
	 * @param flags a bitmask of what defaults to use: 0x8 uses a size of 1, 0x10 uses left alignment,
	 * 0x20 uses white as the color, 0x40 draws the shadow
	 */
	public static void drawAlignedTextWithDefaults(RenderUtils renderUtils, String text, int x, int y, float size, Alignment align, int color, boolean shadow, int flags, Object __) {
		if((flags & 8) != 0) size = 1;
		if((flags & 0x10) != 0) align = Alignment.LEFT;
		if((flags & 0x20) != 0) color = 0xFFFFFF;
		if((flags & 0x40) != 0) shadow = true;
		renderUtils.drawAlignedText(text, x, y, size, align, color, shadow);
	}
	
	/**
	 * Draws text scaled to the specified size from the top-left corner specified with default parameters.
	 * @param flags a bitmask of what defaults to use: 0x8 uses a size of 1, 0x20 uses white as the color,
	 * 0x40 draws the shadow
	 */
	public static void drawScaledTextWithDefaults(RenderUtils renderUtils, String text, int x, int y, float size, boolean centered, int color, boolean shadow, int flags, Object __) {
		if((flags & 8) != 0) size = 1;
		if((flags & 0x20) != 0) color = 0xFFFFFF;
		if((flags & 0x40) != 0) shadow = true;
		renderUtils.drawScaledText(text, x, y, size, centered, color, shadow);
	}
	
	/** Draws a rectangle which takes the specified color. */
	public void drawColoredRect(int x, int y, int width, int height, int color) {
		// Texturing is turned off so the bound texture does not tint the flat color.
		GL11.glDisable(GL11.GL_TEXTURE_2D);
		GL11.glBegin(GL11.GL_QUADS);
		setColor(color);
		GL11.glVertex2f(x, y);
		GL11.glVertex2f(x + width, y);
		GL11.glVertex2f(x + width, y + height);
		GL11.glVertex2f(x, y + height);
		GL11.glEnd();
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		// Resets the color to white so later textured draws are not tinted.
		GL11.glColor3f(1, 1, 1);
	}
	
	private static final RenderItem RENDER_ITEM = new RenderItem();
	
	/** Renders the given item stack to the screen. May render in 3D. */
	public boolean renderItemStack(int x, int y, ItemStack item, float scale) {
		// Saves every attribute group the item renderer might change, so the GL state is the same
		// on return; the matching pop is at the end.
		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		GL11.glPushMatrix();
		// Depth 50 places the item in front of flat GUI quads drawn at depth 0 while depth testing
		// is on. The item is scaled in x and y only.
		GL11.glTranslatef(x, y, 50);
		GL11.glScalef(scale, scale, 1);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		// Set on the shared RENDER_ITEM and put back to 0 afterwards, so later users of the same
		// instance start from 0.
		RENDER_ITEM.field_77023_b = 10;
		FontRenderer fr = Minecraft.func_71410_x().field_71466_p;
		RENDER_ITEM.func_82406_b(fr, Minecraft.func_71410_x().func_110434_K(), item, 0, 0);
		RENDER_ITEM.func_94148_a(fr, Minecraft.func_71410_x().func_110434_K(), item, 0, 0, null);
		RENDER_ITEM.field_77023_b = 0;
		GL11.glPopMatrix();
		GL11.glPopAttrib();
		// Returns false in every case.
		return false;
	}
	
	
	public void setColor(int color) {
		// Reads the int as RRGGBBAA, unlike drawGradientRect, which reads AARRGGBB. For example,
		// 0xFF000080 gives red 1, green 0, blue 0 and alpha about 0.5.
		GL11.glColor4f(((color >> 24) & 0xFF) / 255f, ((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f, (color & 0xFF) / 255f);
	}
	
	/** Binds the texture with the game's texture manager. */
	public void bindTexture(ResourceLocation resLoc) {
		Minecraft.func_71410_x().field_71446_o.func_110577_a(resLoc);
	}
	
	public enum Alignment {
		LEFT, CENTER, RIGHT;
	}
	
	/** Draws the tooltip of the specified ItemStack at the specified point.
	 * @param crossHorAlign where the cross the tooltip is pointing is related 
	 * to the tooltip itself. For example, {@code Alignment.RIGHT} means the
	 * tooltip box will be drawn to the left of the point (the cross will
	 * be on the right side of the tooltip).*/
	public void drawItemTooltip(ItemStack stack, int x, int y, Alignment crossHorAlign, Alignment crossVertAlign, float zLevel) {
		List<String> list = stack.func_82840_a(Minecraft.func_71410_x().field_71439_g, Minecraft.func_71410_x().field_71474_y.field_82882_x);
		for(int i = 0; i < list.size(); ++i) {
			// The section sign plus a hex digit is read by the font renderer as a formatting code.
			// Later lines are gray. The list returned by the stack is changed in place.
			if(i == 0) list.set(i, "\u00a7" + Integer.toHexString(stack.func_77953_t().field_77937_e) + list.get(i));
			else list.set(i, EnumChatFormatting.GRAY.toString() + list.get(i));
		}
		drawTooltip(list, x, y, crossHorAlign, crossVertAlign, zLevel);
	}
	
	/** Draws the tooltip of the specified ItemStack at the specified point with
	 * default parameters. */
	public static void drawItemTooltipWithDefaults(RenderUtils renderUtils, ItemStack stack, int x, int y, Alignment crossHorAlign, Alignment crossVertAlign, int flags, Object object_flags, float zLevel) {
		if((flags & 8) != 0) crossHorAlign = Alignment.LEFT;
		if((flags & 0x10) != 0) crossVertAlign = Alignment.LEFT;
		renderUtils.drawItemTooltip(stack, x, y, crossHorAlign, crossVertAlign, zLevel);
	}
	
	/** Draws a tooltip with such text at the specified point. The point specified
	 * is a cross that the tooltip is pointing to. */
	public void drawTooltip(List<String> text, int x, int y, Alignment crossHorAlign, Alignment crossVertAlign, float zLevel) {
		// An empty list draws nothing. Because of this return, the iterator below always has a
		// first element.
		if(text.isEmpty()) return;
		
		FontRenderer fontRendererObj = Minecraft.func_71410_x().field_71466_p;
		{
			// Widest line of the tooltip
			Iterator<String> iterator = text.iterator();
			if(!iterator.hasNext()) throw new NoSuchElementException();
			int width = fontRendererObj.func_78256_a(iterator.next());
			while(iterator.hasNext()) {
				int lineWidth = fontRendererObj.func_78256_a(iterator.next());
				if(width < lineWidth) width = lineWidth;
			}
			// The first line takes 8 pixels, plus 2 extra after it, plus 10 for each further line.
			// One line gives 8, and three lines give 8+2+20=30, which matches the y steps in the
			// text loop.
			int height = 8;
			if(text.size() > 1) {
				height += 2 + (text.size() - 1) * 10;
			}
			
			int crossHorAlignedX = 0;
			{ // Compute the x coordinate cross aligned
				switch(crossHorAlign) {
				case LEFT:
					// LEFT puts the box 12 pixels to the right of the point.
					crossHorAlignedX = 12;
					break;
				case CENTER:
					crossHorAlignedX = -width / 2;
					break;
				case RIGHT:
					crossHorAlignedX = -width;
					break;
				}
			}
			x += crossHorAlignedX;
			
			int crossVertAlignedY = 0;
			{ // Compute the y coordinate cross aligned
				switch(crossVertAlign) {
				case LEFT:
					// For the vertical alignment, LEFT puts the box above the point, leaving 4
					// pixels for the border, and RIGHT puts it 12 pixels below.
					crossVertAlignedY = -height - 4;
					break;
				case CENTER:
					crossVertAlignedY = -height / 2;
					break;
				case RIGHT:
					crossVertAlignedY = 12;
					break;
				}
			}
			
			GL11.glEnable(GL11.GL_ALPHA_TEST);
			y += crossVertAlignedY;


			{ // Draw the tooltip box itself
				// AARRGGBB. The box extends 4 pixels past the text on every side.
				int backgroundColor = 0xf0100010;
				drawGradientRect(x - 3, y - 4, x + width + 3, y - 3, backgroundColor, backgroundColor); // Top border
				drawGradientRect(x - 3, y + height + 3, x + width + 3, y + height + 4, backgroundColor, backgroundColor); // Bottom border
				drawGradientRect(x - 3, y - 3, x + width + 3, y + height + 3, backgroundColor, backgroundColor); // Center
				drawGradientRect(x - 4, y - 3, x - 3, y + height + 3, backgroundColor, backgroundColor); // Left border
				drawGradientRect(x + width + 3, y - 3, x + width + 4, y + height + 3, backgroundColor, backgroundColor); // Right border
				
				int borderColor1 = 0x505000FF;
				// Halves each RGB channel and keeps alpha. Masking with 0xFEFEFE first stops a low
				// bit from shifting into the next channel. 0x505000FF becomes 0x5028007F.
				int borderColor2 = (borderColor1 & 0xFEFEFE) >> 1 | (borderColor1 & 0xFF000000);
				drawGradientRect(x - 3, y - 3 + 1, x - 3 + 1, y + height + 3 - 1, borderColor1, borderColor2); // Left border
				drawGradientRect(x + width + 2, y - 3 + 1, x + width + 3, y + height + 3 - 1, borderColor1, borderColor2); // Right border
				drawGradientRect(x - 3, y - 3, x + width + 3, y - 3 + 1, borderColor1, borderColor1); // Top border
				drawGradientRect(x - 3, y + height + 2, x + width + 3, y + height + 3, borderColor2, borderColor2); // Bottom border
			}
			
			GL11.glEnable(GL11.GL_ALPHA_TEST);

			for(int i = 0; i < text.size(); ++i) {
				// -1 is 0xFFFFFFFF. The first-line prefix codes in the text override this color.
				fontRendererObj.func_78261_a(text.get(i), x, y, -1);
				
				if(i == 0) y += 2;
				
				y += 10;
			}
			
			GL11.glDisable(GL11.GL_ALPHA_TEST);
		}
	}
	
	/** Draws a tooltip with such text at the specified point with
	 * default parameters. */
	public static void drawTooltipWithDefaults(RenderUtils renderUtils, List<String> text, int x, int y, Alignment crossHorAlign, Alignment crossVertAlign, int flags, Object object_flags, float zLevel) {
		if((flags & 8) != 0) crossHorAlign = Alignment.LEFT;
		if((flags & 0x10) != 0) crossVertAlign = Alignment.LEFT;
		renderUtils.drawTooltip(text, x, y, crossHorAlign, crossVertAlign, zLevel);
	}
	
	/**
     * Draws a vertical gradient rectangle.
     * @param left Left
     * @param top Top
     * @param right Right
     * @param bottom Bottom
     * @param startColor Start color
     * @param endColor End color
     */
    public void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
    {
        // Colors here are AARRGGBB: startColor sets the top edge and endColor the bottom edge.
        float startAlpha = (startColor >> 24 & 255) / 255.0F;
        float startRed = (startColor >> 16 & 255) / 255.0F;
        float startGreen = (startColor >> 8 & 255) / 255.0F;
        float startBlue = (startColor & 255) / 255.0F;
        float endAlpha = (endColor >> 24 & 255) / 255.0F;
        float endRed = (endColor >> 16 & 255) / 255.0F;
        float endGreen = (endColor >> 8 & 255) / 255.0F;
        float endBlue = (endColor & 255) / 255.0F;
        GL11.glDisable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Smooth shading is needed to blend the two edge colors across the quad. It is set back to
        // flat afterwards.
        GL11.glShadeModel(GL11.GL_SMOOTH);
        Tessellator tessellator = Tessellator.field_78398_a;
        tessellator.func_78382_b();
        tessellator.func_78369_a(startRed, startGreen, startBlue, startAlpha);
        tessellator.func_78377_a(right, top, 0);
        tessellator.func_78377_a(left, top, 0);
        tessellator.func_78369_a(endRed, endGreen, endBlue, endAlpha);
        tessellator.func_78377_a(left, bottom, 0);
        tessellator.func_78377_a(right, bottom, 0);
        tessellator.func_78381_a();
        GL11.glShadeModel(GL11.GL_FLAT);
        GL11.glDisable(GL11.GL_BLEND);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
    }

	
	
	/**
	 * The shared instance used with the static WithDefaults helpers. The constructor is private,
	 * so this is the only instance.
	 */
	public static final RenderUtils INSTANCE = new RenderUtils();
}
