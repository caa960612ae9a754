// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.texture.TextureManager: binds
// /assets/<domain>/<path> from the classpath as a GL texture, loaded once. A missing file binds
// no texture.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {

    private final Map<String, Integer> textures = new HashMap<>();

    public void func_110577_a(ResourceLocation location) {
        String path = "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
        Integer id = textures.get(path);
        if (id == null) {
            // A file that is absent or fails to load is cached as texture 0, so nothing is bound,
            // whereas the game binds its missing-texture pattern instead.
            id = 0;
            try (InputStream in = TextureManager.class.getResourceAsStream(path)) {
                if (in != null) id = upload(ImageIO.read(in));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            textures.put(path, id);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
    }

    /** Uploads the image as a new RGBA texture and gives its id. */
    public static int upload(BufferedImage image) {
        int width = image.getWidth(), height = image.getHeight();
        int[] argb = image.getRGB(0, 0, width, height, null, 0, width);
        ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        for (int pixel : argb) {
            pixels.put((byte) (pixel >> 16)).put((byte) (pixel >> 8)).put((byte) pixel).put((byte) (pixel >> 24));
        }
        pixels.flip();
        int id = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, id);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        return id;
    }
}
