// Stand-in for Minecraft 1.6.4's net.minecraft.client.renderer.entity.RenderManager: entity
// models are not rendered here, so it draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager {

    public static final RenderManager field_78727_a = new RenderManager();

    public void func_78719_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
    }
}
