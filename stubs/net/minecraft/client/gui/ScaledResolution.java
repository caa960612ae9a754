// Stand-in for Minecraft 1.6.4's net.minecraft.client.gui.ScaledResolution: the GUI size under
// the automatic scale, the largest that keeps at least 320x240 units.
package net.minecraft.client.gui;

import net.minecraft.client.settings.GameSettings;

public class ScaledResolution {

    private final int scaledHeight;

    public ScaledResolution(GameSettings settings, int width, int height) {
        int scale = 1;
        while (width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        scaledHeight = (int) Math.ceil((double) height / scale);
    }

    public int func_78328_b() {
        return scaledHeight;
    }
}
