// Stand-in for Minecraft 1.6.4's net.minecraft.entity.player.EntityPlayer: a player with its open
// container.
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.Player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase implements Player {

    public Container field_71070_bA;

    public EntityPlayer(World world) {
        super(world);
    }

    /** Closes the open GUI. */
    public void func_71053_j() {
        field_71070_bA = null;
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }
}
