// Stand-in for Minecraft 1.6.4's dedicated server (net.minecraft.server.MinecraftServer) with the
// mod loaded on the server side, plus the server side of the wiki: it serves the data file's
// headers, item names and pages, opens the wiki through FML and teleports players.
// Usage: MinecraftServer <data file> [port]
package net.minecraft.server;

import com.github.garlatra.kotlin.collection.EntryImpl;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivetia.wiki.Wiki;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiItemsNames;
import com.mivetia.wiki.packets.PacketWikiOpen;
import com.mivetia.wiki.packets.PacketWikiPageData;
import com.mivetia.wiki.packets.PacketWikiRequestPage;
import com.mivetia.wiki.packets.PacketWikiSelectPage;
import com.mivetia.wiki.packets.PacketWikiTeleport;
import com.mivetia.wiki.util.ItemStackAdapter;
import com.mivetia.wiki.util.NBTAdapter;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class MinecraftServer {

    /** The channel of FML's open-GUI message: gui id, x, y, z. */
    public static final String FML_CHANNEL = "FML";
    public static final int PART_SIZE = 32000;
    public static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(ItemStack.class, new ItemStackAdapter())
            .registerTypeAdapter(NBTTagCompound.class, new NBTAdapter()).create();

    /** The data file: what the server serves, and the NPCs of the client's world. */
    public static class Data {
        public int hash;
        public List<PacketWikiInit.WikiEntityHeader> header;
        public List<EntryImpl<String, Integer>> itemNames;
        public List<PacketWikiPageData> pages;
        public List<Npc> npcs;
    }

    public static class Npc {
        public String name;
        public int modelSize = 5;
        public boolean killed;
        public int respawn;
    }

    public static Data readData(String path) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            // The server's items are those its item names list: they are known before the pages' stacks are read.
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement name : json.getAsJsonArray("itemNames")) {
                String key = name.getAsJsonObject().get("key").getAsString();
                new Item(name.getAsJsonObject().get("value").getAsInt(), key.substring(0, key.length() - ".name".length()));
            }
            return GSON.fromJson(json, Data.class);
        }
    }

    /** A message as it goes on the wire: writeUTF(channel), writeInt(length), the bytes. */
    public static void write(DataOutputStream out, String channel, byte[] data) throws IOException {
        // Minecraft's Packet250CustomPayload instead writes its channel as a short-prefixed string
        // and its data length as a short, which caps a payload at 32767 bytes; this frame uses an
        // int length.
        synchronized (out) {
            out.writeUTF(channel);
            out.writeInt(data.length);
            out.write(data);
            out.flush();
        }
    }

    private final Data data;
    private final World world = new World();

    public MinecraftServer(Data data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        MinecraftServer server = new MinecraftServer(readData(args[0]));
        Loader.load("com.mivetia.wiki.Wiki", false);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 25565;
        try (ServerSocket socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("Wiki server listening on 127.0.0.1:" + port);
            while (true) {
                Socket client = socket.accept();
                new Thread(() -> server.serve(client)).start();
            }
        }
    }

    private void serve(Socket socket) {
        EntityPlayer player = new EntityPlayer(world);
        try (DataInputStream in = new DataInputStream(socket.getInputStream());
             DataOutputStream out = new DataOutputStream(socket.getOutputStream())) {
            System.out.println("Player joined from " + socket.getRemoteSocketAddress());
            sendInit(out);
            while (true) {
                String channel = in.readUTF();
                byte[] message = new byte[in.readInt()];
                in.readFully(message);
                if ("wiki_main".equals(channel) && message.length > 0) handle(out, player, message);
            }
        } catch (EOFException ex) {
            System.out.println("Player left");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void sendInit(DataOutputStream out) throws IOException {
        send(out, 0x00, GSON.toJson(new PacketWikiInit(data.header)).getBytes(StandardCharsets.UTF_8));
        send(out, 0x02, GSON.toJson(new PacketWikiItemsNames(data.itemNames)).getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream hash = new ByteArrayOutputStream();
        new DataOutputStream(hash).writeInt(data.hash);
        send(out, 0x05, hash.toByteArray());
    }

    private void handle(DataOutputStream out, EntityPlayer player, byte[] message) throws IOException {
        String json = new String(message, 1, message.length - 1, StandardCharsets.UTF_8);
        switch (message[0]) {
            case 0:
                PacketWikiPageData page = page(GSON.fromJson(json, PacketWikiRequestPage.class).getId());
                if (page != null) send(out, 0x01, GSON.toJson(page).getBytes(StandardCharsets.UTF_8));
                break;
            case 1:
                UUID id = GSON.fromJson(json, PacketWikiOpen.class).getId();
                if (NetworkRegistry.instance().getRemoteGuiContainer(Wiki.INSTANCE, player, 0, world, data.hash, 0, 0) != null) {
                    ByteArrayOutputStream gui = new ByteArrayOutputStream();
                    DataOutputStream guiOut = new DataOutputStream(gui);
                    guiOut.writeInt(0);
                    guiOut.writeInt(data.hash);
                    guiOut.writeInt(0);
                    guiOut.writeInt(0);
                    write(out, FML_CHANNEL, gui.toByteArray());
                }
                send(out, 0x03, GSON.toJson(new PacketWikiSelectPage(id)).getBytes(StandardCharsets.UTF_8));
                break;
            case 2:
                sendInit(out);
                break;
            case 12:
                PacketWikiPageData target = page(GSON.fromJson(json, PacketWikiTeleport.class).getId());
                if (target == null || target.getMarker() == null) break;
                player.func_70107_b(target.getMarker().x + 0.5, target.getMarker().y, target.getMarker().z + 0.5);
                System.out.println("Teleported player to " + target.getName() + " at " + target.getMarker().x + " "
                        + target.getMarker().y + " " + target.getMarker().z);
                break;
            default:
                break;
        }
    }

    private PacketWikiPageData page(UUID id) {
        for (PacketWikiPageData page : data.pages) if (page.getId().equals(id)) return page;
        return null;
    }

    /** Sends a wiki message of that type; one over PART_SIZE bytes goes in split parts (0x7F). */
    private static void send(DataOutputStream out, int type, byte[] body) throws IOException {
        byte[] message = new byte[body.length + 1];
        message[0] = (byte) type;
        System.arraycopy(body, 0, message, 1, body.length);
        if (message.length <= PART_SIZE) {
            write(out, "wiki_main", message);
            return;
        }
        int count = (message.length + PART_SIZE - 1) / PART_SIZE;
        for (int index = 0; index < count; index++) {
            byte[] part = Arrays.copyOfRange(message, index * PART_SIZE, Math.min(message.length, (index + 1) * PART_SIZE));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream partOut = new DataOutputStream(bytes);
            partOut.writeByte(0x7F);
            partOut.writeInt(index);
            partOut.writeInt(count);
            partOut.writeInt(part.length);
            partOut.write(part);
            write(out, "wiki_main", bytes.toByteArray());
        }
    }
}
