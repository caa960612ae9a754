/*
 * Container with no slots of its own, whose single override returns true for every player.
 */
package com.mivetia.wiki.client;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

public final class ContainerPlaceholder extends Container {

    @Override
    public boolean func_75145_c(final EntityPlayer player) {
        return true;
    }

}
