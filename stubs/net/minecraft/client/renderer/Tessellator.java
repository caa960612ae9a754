// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.Tessellator: collects coloured
// vertices of quads and draws them in GL immediate mode.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.opengl.GL11;

public class Tessellator {

    public static final Tessellator field_78398_a = new Tessellator();

    private final List<float[]> vertices = new ArrayList<>();
    private float[] colour = {1f, 1f, 1f, 1f};

    public void func_78382_b() {
        vertices.clear();
    }

    public void func_78369_a(float r, float g, float b, float a) {
        colour = new float[]{r, g, b, a};
    }

    public void func_78377_a(double x, double y, double z) {
        vertices.add(new float[]{colour[0], colour[1], colour[2], colour[3], (float) x, (float) y, (float) z});
    }

    public int func_78381_a() {
        // This stub always draws quads, whatever drawing mode the game's Tessellator was started
        // in.
        GL11.glBegin(GL11.GL_QUADS);
        for (float[] v : vertices) {
            GL11.glColor4f(v[0], v[1], v[2], v[3]);
            GL11.glVertex3f(v[4], v[5], v[6]);
        }
        GL11.glEnd();
        int count = vertices.size();
        vertices.clear();
        return count;
    }
}
