// Stand-in for FML's cpw.mods.fml.common.network.NetworkRegistry: the mods' packet handlers by
// channel and GUI handlers by mod, and the opening of a mod's GUI on each side.
package cpw.mods.fml.common.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.network.INetworkManager;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;

public class NetworkRegistry {

    private static final NetworkRegistry INSTANCE = new NetworkRegistry();

    private final Map<String, List<IPacketHandler>> packetHandlers = new HashMap<>();
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<>();

    public static NetworkRegistry instance() {
        return INSTANCE;
    }

    public void registerChannel(IPacketHandler handler, String channel) {
        packetHandlers.computeIfAbsent(channel, c -> new ArrayList<>()).add(handler);
    }

    /** Hands the payload to the handlers of its channel. */
    public void handleCustomPacket(Packet250CustomPayload packet, INetworkManager manager, Player player) {
        for (IPacketHandler handler : packetHandlers.getOrDefault(packet.field_73630_a, new ArrayList<>())) {
            handler.onPacketData(manager, packet, player);
        }
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(mod, handler);
    }

    /** Server side: the mod's container for the GUI, set as the player's open one, or null. */
    public Container getRemoteGuiContainer(Object mod, EntityPlayer player, int id, World world, int x, int y, int z) {
        Container container = (Container) guiHandlers.get(mod).getServerGuiElement(id, player, world, x, y, z);
        if (container != null) player.field_71070_bA = container;
        return container;
    }

    /** Client side: shows the mod's screen for the GUI. */
    public void openLocalGui(Object mod, EntityPlayer player, int id, World world, int x, int y, int z) {
        Object gui = guiHandlers.get(mod).getClientGuiElement(id, player, world, x, y, z);
        if (gui != null) Minecraft.func_71410_x().func_71373_a((GuiScreen) gui);
    }
}
