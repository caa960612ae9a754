// Stand-in for Minecraft 1.6.4's (Forge's) RendererLivingEntity: the range within which name tags
// are drawn.
package net.minecraft.client.renderer.entity;

public class RendererLivingEntity {

    public static float NAME_TAG_RANGE = 64.0F;
}
