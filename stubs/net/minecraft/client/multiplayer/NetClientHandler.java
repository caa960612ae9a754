// Stand-in for Minecraft 1.6.4's net.minecraft.client.multiplayer.NetClientHandler: the client's
// connection. A custom payload goes out in the wire format of MinecraftServer.write.
package net.minecraft.client.multiplayer;

import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;

public class NetClientHandler {

    private final DataOutputStream out;

    public NetClientHandler(DataOutputStream out) {
        this.out = out;
    }

    /** Sends the packet to the server. */
    public void func_72552_c(Packet packet) {
        Packet250CustomPayload payload = (Packet250CustomPayload) packet;
        try {
            MinecraftServer.write(out, payload.field_73630_a, payload.field_73629_c);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
