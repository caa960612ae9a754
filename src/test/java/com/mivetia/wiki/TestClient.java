package com.mivetia.wiki;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;

/**
 * The client host as the tests use it: one window, the mod loaded on the client side, the strings
 * drawn and the payloads sent to the server recorded. Each test class runs in its own JVM.
 */
public final class TestClient {

    public static final List<String> DRAWN = new ArrayList<>();
    private static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();
    private static Minecraft mc;

    private TestClient() {
    }

    public static Minecraft start() throws Exception {
        return start(null);
    }

    /** Opens the window and loads the mod, once; journeymap/ starts empty, config/ too or with that wiki.json. */
    public static synchronized Minecraft start(String config) throws Exception {
        if (mc != null) return mc;
        FileUtils.deleteDirectory(new File("config"));
        FileUtils.deleteDirectory(new File("journeymap"));
        if (config != null) FileUtils.write(new File("config/wiki.json"), config, StandardCharsets.UTF_8);
        mc = Main.openWindow(1920, 1080);
        mc.field_71466_p = new FontRenderer() {
            @Override
            public int func_85187_a(String text, int x, int y, int colour, boolean shadow) {
                DRAWN.add(text);
                return super.func_85187_a(text, x, y, colour, shadow);
            }
        };
        mc.netClientHandler = new NetClientHandler(new DataOutputStream(SENT));
        Loader.load("com.mivetia.wiki.Wiki", true);
        return mc;
    }

    /** The wiki payloads sent to the server since the last call. */
    public static List<byte[]> sent() throws IOException {
        List<byte[]> payloads = new ArrayList<>();
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(SENT.toByteArray()));
        while (in.available() > 0) {
            String channel = in.readUTF();
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            if ("wiki_main".equals(channel)) payloads.add(data);
        }
        SENT.reset();
        return payloads;
    }

    /** A payload from the server, handed on as FML does. */
    public static void receive(byte[] payload) {
        NetworkRegistry.instance().handleCustomPacket(new Packet250CustomPayload("wiki_main", payload), null, mc.field_71439_g);
    }

    /** A message of that type with a JSON body. */
    public static void receive(int type, Object packet) {
        byte[] json = MinecraftServer.GSON.toJson(packet).getBytes(StandardCharsets.UTF_8);
        byte[] payload = new byte[json.length + 1];
        payload[0] = (byte) type;
        System.arraycopy(json, 0, payload, 1, json.length);
        receive(payload);
    }

    /** The example data file that ships in stubs/. */
    public static MinecraftServer.Data example() throws IOException {
        return MinecraftServer.readData("../../stubs/example-data.json");
    }
}
