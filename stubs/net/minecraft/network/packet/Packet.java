// Stand-in for Minecraft 1.6.4's net.minecraft.network.packet.Packet: a message on the wire.
package net.minecraft.network.packet;

public abstract class Packet {
}
