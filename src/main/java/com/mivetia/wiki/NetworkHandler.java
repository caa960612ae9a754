/*
 * Receives custom-payload packets and hands the payload of those on the "wiki_main" channel, with
 * the sending player, to the side-specific proxy; packets on other channels, or with a null
 * payload, are dropped.
 */
package com.mivetia.wiki;

import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.Player;

import java.util.Objects;

import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetworkHandler implements IPacketHandler {

	@Override
	public void onPacketData(INetworkManager manager, Packet250CustomPayload packet, Player player) {
		if (packet.field_73629_c == null || !Objects.equals(packet.field_73630_a, "wiki_main")) return;
		Wiki.getProxy().onNetworkMessage(packet.field_73629_c, player);
	}

}
