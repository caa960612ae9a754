// Stand-in for Minecraft 1.6.4's net.minecraft.inventory.Container: the server side of a GUI.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {

    public abstract boolean func_75145_c(EntityPlayer player);
}
