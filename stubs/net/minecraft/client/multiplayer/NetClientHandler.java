// Stand-in for Minecraft 1.6.4's net.minecraft.client.multiplayer.NetClientHandler: the client's
// connection. A custom payload goes out as writeUTF(channel), writeInt(length), the bytes.
package net.minecraft.client.multiplayer;

import java.io.DataOutputStream;
import java.io.IOException;

import net.minecraft.network.packet.Packet;
import net.minecraft.network.packet.Packet250CustomPayload;

public class NetClientHandler {

    private final DataOutputStream out;

    public NetClientHandler(DataOutputStream out) {
        this.out = out;
    }

    /** Sends the packet to the server. */
    public void func_72552_c(Packet packet) {
        Packet250CustomPayload payload = (Packet250CustomPayload) packet;
        try {
            synchronized (out) {
                out.writeUTF(payload.field_73630_a);
                out.writeInt(payload.field_73629_c.length);
                out.write(payload.field_73629_c);
                out.flush();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
