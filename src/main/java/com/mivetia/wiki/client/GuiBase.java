/*
 * Provides a base container screen that draws in its own enlarged coordinate space rather than the
 * game's scaled GUI space. Opening the screen (func_73866_w_) picks scaleFactorFix and a centred
 * origin. Each frame, func_73863_a derives gui-space mouse coordinates and click state, sets an
 * orthographic projection, calls the subclass's renderAll, then draws and clears the tooltip list.
 * The helpers drawButton, drawItemStack, scissor and calculateScroll read mX, mY and the click
 * flags, so they give current results only when called from renderAll after those values were
 * refreshed in the same frame.
 */
package com.mivetia.wiki.client;

import com.mivetia.wiki.packets.PacketWiki;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumChatFormatting;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.GL11;

@SuppressWarnings("SameParameterValue")
public abstract class GuiBase extends GuiContainer {

	@SuppressWarnings({"FieldCanBeLocal", "LombokGetterMayBeUsed"})
	@Getter
	private final int guiXSize;

	@SuppressWarnings({"FieldCanBeLocal", "LombokGetterMayBeUsed"})
	@Getter
	private final int guiYSize;

	@SuppressWarnings({"LombokGetterMayBeUsed", "LombokSetterMayBeUsed"})
	@Getter
	@Setter
	private int mX;

	@SuppressWarnings({"LombokGetterMayBeUsed", "LombokSetterMayBeUsed"})
	@Getter
	@Setter
	private int mY;

	@SuppressWarnings("LombokSetterMayBeUsed")
	@Setter
	private boolean leftClick;

	@SuppressWarnings("LombokSetterMayBeUsed")
	@Setter
	private boolean leftDown;

	@SuppressWarnings({"LombokGetterMayBeUsed", "LombokSetterMayBeUsed"})
	@Getter
	@Setter
	private int scaleFactorFix;

	@Getter
	@SuppressWarnings({"FieldCanBeLocal", "LombokGetterMayBeUsed"})
	private final EntityClientPlayerMP player;

	@Getter
	private final List<String> tooltip;

	/**
	 * A ContainerPlaceholder serves as the container. leftDown starts true, so a mouse button
	 * already held when the screen opens is not taken as a click.
	 */
	public GuiBase(int xSize, int ySize) {
		super(new ContainerPlaceholder());
		guiXSize = xSize;
		guiYSize = ySize;
		super.field_74194_b = guiXSize;
		super.field_74195_c = guiYSize;
		leftDown = true;
		scaleFactorFix = 1;
		player = Minecraft.func_71410_x().field_71439_g;
		tooltip = new ArrayList<>();
	}

	public final int getGuiXPos() {
		return super.field_74198_m;
	}

	public final int getGuiYPos() {
		return super.field_74197_n;
	}

	public final boolean getLeftClick() {
		return leftClick;
	}

	public final boolean getLeftDown() {
		return leftDown;
	}

	@Override
	public void func_73866_w_() {
		Keyboard.enableRepeatEvents(true);
		field_73882_e.field_71439_g.field_71070_bA = super.field_74193_d;

		// Picks 4 when the gui is larger than a window dimension, 2 when twice its size exceeds
		// it, and 1 otherwise; e.g. guiXSize 300 with field_71443_c 500 gives 600 > 500, so 2, and
		// the origin below becomes (1000 - 600)/2 = 200.
		scaleFactorFix = (guiXSize * 2 > field_73882_e.field_71443_c * 2
				|| (guiYSize * 2 > field_73882_e.field_71440_d * 2))
				? 4 : (guiXSize * 2 > field_73882_e.field_71443_c
				|| (guiYSize * 2 > field_73882_e.field_71440_d)) ? 2 : 1;

		super.field_74198_m = (field_73882_e.field_71443_c * scaleFactorFix - (guiXSize * 2)) / 2;
		super.field_74197_n = (field_73882_e.field_71440_d * scaleFactorFix - (guiYSize * 2)) / 2;

		super.field_74198_m -= super.field_74198_m % scaleFactorFix;
		super.field_74197_n -= super.field_74197_n % scaleFactorFix;
	}

	@Override
	public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
		func_73873_v_();

		// Converts the LWJGL mouse position (origin bottom-left, hence the flip for mY) into gui
		// units at half the projection's pixels; e.g. Mouse.getX() 400, factor 2 and origin 200
		// give (800 - 200)/2 = 300.
		mX = ((Mouse.getX() * scaleFactorFix) - getGuiXPos()) / 2;
		mY = ((field_73882_e.field_71440_d - Mouse.getY()) * scaleFactorFix - getGuiYPos()) / 2;

		// leftClick is true only on the first frame the button is down, because leftDown from the
		// previous frame suppresses it while the button is held.
		if (Mouse.isButtonDown(0)) {
			leftClick = !leftDown;
			leftDown = true;
		} else {
			leftDown = false;
			leftClick = false;
		}

		// Both matrices are pushed here and popped at the end of the method, so renderAll must
		// leave the matrix stacks balanced.
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glOrtho(
				0.0f,
				field_73882_e.field_71443_c * scaleFactorFix,
				field_73882_e.field_71440_d * scaleFactorFix,
				0.0f, 1000.0f, 3000.0f);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glPushMatrix();
		GL11.glLoadIdentity();
		GL11.glTranslatef(getGuiXPos(), getGuiYPos(), -2000.0f);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
		GL11.glDisable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_DEPTH_TEST);
		GL11.glDisable(GL11.GL_CULL_FACE);
		GL11.glColor3f(1f, 1f, 1f);
		GL11.glScalef(2f, 2f, 1f);
		renderAll();

		// A second 2x scale makes 4x in total, so the tooltip is placed at mX/2, mY/2 to land
		// under the cursor.
		GL11.glScalef(2f, 2f, 1f);
		RenderUtils.drawTooltipWithDefaults(RenderUtils.INSTANCE, tooltip, mX / 2, mY / 2,
				null, null, 24, null, field_73735_i);
		// The list is cleared after every draw, so renderAll must add tooltip lines again on each
		// frame they should show.
		tooltip.clear();

		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glPopMatrix();
		GL11.glMatrixMode(GL11.GL_MODELVIEW);

	}

	@Override
	public void func_74185_a(float partialTicks, int mouseX, int mouseY) {
	}

	public abstract void renderAll();

	/**
	 * Takes a message from the server meant for the open screen; the base screen ignores it.
	 */
	public void handleCustomData(PacketWiki packet) {
	}

	/**
	 * The highlight texture is drawn only while the mouse is over the button, and a click is
	 * reported only on the frame the button went down.
	 */
	public final boolean drawButton(int x, int y, int w, int h, int u, int v, int textureWidth, int textureHeight) {
		if (isMouseOver(x, y, w, h)) {
			RenderUtils.drawTexturedRectWithDefaults(RenderUtils.INSTANCE, x, y, w, h, u, v, 0,
					0, 0f, textureWidth, textureHeight, 448, null);
			return leftClick;
		} else return false;
	}

	public final boolean drawItemStack(int x, int y, ItemStack stack, float scale) {
		// Attributes and matrix are saved because this enables depth and alpha test and disables
		// blending, the reverse of the state set up in func_73863_a; the z level is raised to 100
		// only for the two item calls.
		GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
		GL11.glPushMatrix();
		GL11.glTranslatef(x, y, 0);
		GL11.glScalef(scale, scale, scale);
		GL11.glEnable(GL11.GL_ALPHA_TEST);
		GL11.glDisable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_DEPTH_TEST);
		GuiContainer.field_74196_a.field_77023_b = 100.0F;
		GuiContainer.field_74196_a.func_82406_b(field_73886_k, field_73882_e.func_110434_K(),
				stack, 0, 0);
		GuiContainer.field_74196_a.func_94148_a(field_73886_k,
				field_73882_e.func_110434_K(), stack, 0, 0, null);
		GuiContainer.field_74196_a.field_77023_b = 0.0F;
		GL11.glPopMatrix();
		GL11.glPopAttrib();

		if (isMouseOver(x, y, (int) (16 * scale), (int) (16 * scale))) {
			RenderUtils.INSTANCE.drawColoredRect(x, y, (int) (16 * scale), (int) (16 * scale),
					0xFFFFFF7F);
			return true;
		} else return false;
	}

	public final void drawItemStackTooltip(ItemStack stack) {
		List<String> lines = stack.func_82840_a(
				Minecraft.func_71410_x().field_71439_g,
				Minecraft.func_71410_x().field_71474_y.field_82882_x
		);
		for (int i = 0; i < lines.size(); i++) {
			// The first line is prefixed with a § code built from the hex value of
			// stack.func_77953_t().field_77937_e, and later lines are made gray; the lines then
			// join the tooltip drawn at the end of the frame.
			if (i == 0)
				lines.set(i, "§" +
						Integer.toHexString(stack.func_77953_t().field_77937_e) + lines.get(i));
			else
				lines.set(i, EnumChatFormatting.GRAY + lines.get(i));
		}
		tooltip.addAll(lines);
	}

	public final void scissor(int x, int y, int w, int h, Runnable action) {
		GL11.glEnable(GL11.GL_SCISSOR_TEST);
		// Converts gui units to window pixels for glScissor, whose origin is bottom-left: x maps
		// to (origin + 2x)/factor, e.g. origin 200, x 10 and factor 2 give 110, and the bottom
		// edge y + h is flipped against field_71440_d.
		GL11.glScissor((getGuiXPos() + x * 2) / getScaleFactorFix(),
				field_73882_e.field_71440_d -
						(getGuiYPos() + (y + h) * 2) / getScaleFactorFix(),
				(w * 2) / getScaleFactorFix(),
				(h * 2) / getScaleFactorFix());
		action.run();
		GL11.glDisable(GL11.GL_SCISSOR_TEST);
	}

	public final int calculateScroll(int x, int y, int w, int h, int rawScroll,
	                                 int allowedScroll) {
		int scroll = rawScroll;

		if (isMouseOver(x, y, w, h) && leftDown) {
			// Dragging inside the track maps the mouse position, less a 16-unit margin at each
			// end, onto the scroll range; e.g. h 100, allowedScroll 300 and mY - y of 66 give
			// 50*200/68 = 147.
			scroll = (mY - y - 16) * (allowedScroll - h) / (h - 32);
		}

		// Clamps to 0..allowedScroll - h. When the content is shorter than the track, the upper
		// bound is negative and the result becomes 0.
		scroll = Math.min(scroll, allowedScroll - h);
		scroll = Math.max(scroll, 0);

		return scroll;
	}

	public final boolean isMouseOver(int x, int y, int w, int h) {
		return mX >= x && mY >= y && mX <= x + w && mY <= y + h;
	}

}
