/*
 * Loads the mod as a dedicated server and checks that the proxy is ProxyServer and that a remote
 * GUI request yields a ContainerPlaceholder, which is also left in player.field_71070_bA.
 */
package com.mivetia.wiki;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.client.ContainerPlaceholder;
import com.mivetia.wiki.server.ProxyServer;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;

import org.junit.Test;

/** Job 22: the mod on the dedicated server. */
public class ServerProxyTest {

    @Test
    public void serverLoadGivesPlaceholderContainer() throws Exception {
        Loader.load("com.mivetia.wiki.Wiki", false);
        assertTrue(Wiki.getProxy() instanceof ProxyServer);

        World world = new World();
        EntityPlayer player = new EntityPlayer(world);
        // ProxyServer ignores the id and the coordinates, so the 20231 in the x slot changes
        // nothing.
        Container container = NetworkRegistry.instance().getRemoteGuiContainer(Wiki.INSTANCE, player, 0, world, 20231, 0, 0);
        assertTrue(container instanceof ContainerPlaceholder);
        assertSame(container, player.field_71070_bA);
    }
}
