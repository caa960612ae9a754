/*
 * Abstract GUI-handler base offering empty post-init and network-message hooks for subclasses to
 * override.
 */
package com.mivetia.wiki;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.Player;

public abstract class ProxyCommon implements IGuiHandler {

    public void onPostInit() {

    }

    public void onNetworkMessage(final byte[] data, final Player player) {

    }

}
