/*
 * Declares the mod and its "wiki_main" network channel and holds the side-specific proxy that FML
 * injects. During initialization it registers that proxy as the GUI handler, and it forwards
 * post-initialization to the proxy.
 */
package com.mivetia.wiki;

import cpw.mods.fml.common.Mod;
import cpw.mods.fml.common.SidedProxy;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;

import lombok.Getter;
import lombok.Setter;

@Mod(modid = "com/mivetia/wiki")
@NetworkMod(
		channels = {"wiki_main"},
		packetHandler = NetworkHandler.class)
public final class Wiki {

	@Mod.Instance("com/mivetia/wiki")
	public static Wiki INSTANCE;

	// FML fills this with the client or server proxy class depending on side; Lombok's getter on
	// this static field yields the static getProxy() used below.
	@SuppressWarnings("LombokGetterMayBeUsed")
	@Getter
	@SidedProxy(
			clientSide = "com.mivetia.wiki.client.ProxyClient",
			serverSide = "com.mivetia.wiki.server.ProxyServer"
	)
	public static ProxyCommon proxy;

	@SuppressWarnings({"LombokGetterMayBeUsed", "LombokSetterMayBeUsed"})
	@Getter
	@Setter
	private int hash;

	@Mod.EventHandler
	public void onInit(FMLInitializationEvent fmlInitializationEvent) {
		NetworkRegistry.instance().registerGuiHandler(this, getProxy());
	}

	@Mod.EventHandler
	public void onPostInit(FMLPostInitializationEvent fmlPostInitializationEvent) {
		getProxy().onPostInit();
	}
}
