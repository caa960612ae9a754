// Stand-in for Minecraft 1.6.4's net.minecraft.client.entity.EntityClientPlayerMP: the client's
// own player, whose closing of a GUI closes the screen.
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class EntityClientPlayerMP extends EntityPlayer {

    public EntityClientPlayerMP(World world) {
        super(world);
    }

    @Override
    public void func_71053_j() {
        super.func_71053_j();
        Minecraft.func_71410_x().func_71373_a(null);
    }
}
