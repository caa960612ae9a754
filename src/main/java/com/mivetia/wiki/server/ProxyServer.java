package com.mivetia.wiki.server;

import com.mivetia.wiki.ProxyCommon;
import com.mivetia.wiki.client.ContainerPlaceholder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

/**
 * The dedicated server's proxy. As its GUI handler it gives the placeholder container, so FML
 * tells the client to open the wiki; the client element is never asked for here.
 */
public final class ProxyServer extends ProxyCommon {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return new ContainerPlaceholder();
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        return null;
    }

}
