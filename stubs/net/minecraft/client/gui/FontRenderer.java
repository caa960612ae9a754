// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.FontRenderer: Latin and Cyrillic glyphs drawn by AWT at 4x.
package net.minecraft.client.gui;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

import net.minecraft.client.renderer.texture.TextureManager;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GLContext;

public class FontRenderer {

    /** Atlas pixels per GUI unit; glyph cells are a 9-unit line plus a 1-unit pad on each side. */
    private static final int SCALE = 4, PAD = SCALE, CELL_W = 12 * SCALE, CELL_H = 11 * SCALE;
    private static final int BASELINE = 7 * SCALE, COLUMNS = 16, GLYPHS = 95 + 96;
    private static final int ATLAS_W = COLUMNS * CELL_W, ATLAS_H = (GLYPHS + COLUMNS - 1) / COLUMNS * CELL_H;
    /**
     * Glyph shapes come from the system's SansSerif font, drawn at run time, not from Minecraft's
     * font textures, so widths follow that font's metrics.
     */
    private static final Font FONT = new Font("SansSerif", Font.PLAIN, 32);
    private static final String CODES = "0123456789abcdef";
    private static final int[] CHAT_COLOURS = {
        0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
        0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    /** Advance of each glyph in GUI units. */
    private final int[] widths = new int[GLYPHS];
    private int texture = -1;

    public FontRenderer() {
        Graphics2D g = graphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB));
        for (int i = 0; i < GLYPHS; i++) widths[i] = (g.getFontMetrics().charWidth(glyph(i)) + SCALE - 1) / SCALE;
        g.dispose();
    }

    public int func_85187_a(String text, int x, int y, int colour, boolean shadow) {
        if (text == null) return 0;
        if ((colour & 0xFC000000) == 0) colour |= 0xFF000000;
        GL11.glPushAttrib(GL11.GL_ENABLE_BIT | GL11.GL_COLOR_BUFFER_BIT | GL11.GL_TEXTURE_BIT);
        if (texture < 0) texture = upload();
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        if (shadow) render(text, x + 1, y + 1, colour, true);
        render(text, x, y, colour, false);
        GL11.glPopAttrib();
        GL11.glColor4f(1, 1, 1, 1);
        return x + func_78256_a(text) + (shadow ? 1 : 0);
    }

    public int func_78261_a(String text, int x, int y, int colour) {
        return func_85187_a(text, x, y, colour, true);
    }

    /**
     * Every formatting code adds no width here, bold included, unlike Minecraft, whose width adds
     * one unit per character after §l.
     */
    public int func_78256_a(String text) {
        int width = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') i++;
            else width += widths[index(c)];
        }
        return width;
    }

    public int func_78263_a(char c) {
        return c == '\u00a7' ? -1 : widths[index(c)];
    }

    private void render(String text, int x, int y, int colour, boolean shadow) {
        int rgb = colour;
        float du = (float) CELL_W / ATLAS_W, dv = (float) CELL_H / ATLAS_H;
        float w = (float) CELL_W / SCALE, h = (float) CELL_H / SCALE;
        GL11.glBegin(GL11.GL_QUADS);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only colour codes and §r change the drawing; bold, italic, underline, strikethrough
            // and random codes are skipped, unlike Minecraft, which draws those styles.
            if (c == '\u00a7') {
                char code = ++i < text.length() ? Character.toLowerCase(text.charAt(i)) : 'r';
                if (CODES.indexOf(code) >= 0) rgb = CHAT_COLOURS[CODES.indexOf(code)];
                else if (code == 'r') rgb = colour;
                continue;
            }
            int shown = (shadow ? (rgb & 0xFCFCFC) >> 2 : rgb & 0xFFFFFF) | colour & 0xFF000000;
            GL11.glColor4f((shown >> 16 & 255) / 255f, (shown >> 8 & 255) / 255f, (shown & 255) / 255f, (shown >>> 24) / 255f);
            int g = index(c);
            float u = g % COLUMNS * du, v = g / COLUMNS * dv, left = x - (float) PAD / SCALE, top = y - (float) PAD / SCALE;
            GL11.glTexCoord2f(u, v);
            GL11.glVertex2f(left, top);
            GL11.glTexCoord2f(u, v + dv);
            GL11.glVertex2f(left, top + h);
            GL11.glTexCoord2f(u + du, v + dv);
            GL11.glVertex2f(left + w, top + h);
            GL11.glTexCoord2f(u + du, v);
            GL11.glVertex2f(left + w, top);
            x += widths[g];
        }
        GL11.glEnd();
    }

    /** Draws every glyph white on transparent into an atlas and uploads it, mipmapped where GL 3 allows. */
    private static int upload() {
        BufferedImage atlas = new BufferedImage(ATLAS_W, ATLAS_H, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = graphics(atlas);
        for (int i = 0; i < GLYPHS; i++) {
            g.drawString(String.valueOf(glyph(i)), i % COLUMNS * CELL_W + PAD, i / COLUMNS * CELL_H + PAD + BASELINE);
        }
        g.dispose();
        // White under the transparent pixels too, so filtering does not darken the edges.
        int[] pixels = ((DataBufferInt) atlas.getRaster().getDataBuffer()).getData();
        for (int i = 0; i < pixels.length; i++) pixels[i] |= 0xFFFFFF;
        int id = TextureManager.upload(atlas);
        if (GLContext.getCapabilities().OpenGL30) {
            GL30.glGenerateMipmap(GL11.GL_TEXTURE_2D);
            GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR_MIPMAP_LINEAR);
        }
        return id;
    }

    private static Graphics2D graphics(BufferedImage image) {
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g.setFont(FONT);
        g.setColor(java.awt.Color.WHITE);
        return g;
    }

    /** Atlas index: U+0020..U+007E, then U+0400..U+045F; anything else is '?'. */
    private static int index(char c) {
        // Characters outside these two ranges are measured and drawn as '?' here, whereas
        // Minecraft draws them from its Unicode glyph pages.
        if (c >= 0x20 && c <= 0x7E) return c - 0x20;
        if (c >= 0x400 && c <= 0x45F) return 95 + c - 0x400;
        return '?' - 0x20;
    }

    private static char glyph(int index) {
        return (char) (index < 95 ? 0x20 + index : 0x400 + index - 95);
    }
}
