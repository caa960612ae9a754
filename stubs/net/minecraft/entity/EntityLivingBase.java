// Stand-in for Minecraft 1.6.4's net.minecraft.entity.EntityLivingBase: an entity with a head yaw.
package net.minecraft.entity;

import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    public float field_70759_as;

    public EntityLivingBase(World world) {
        super(world);
    }
}
