package com.mivetia.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import DamageIndicatorsMod.core.DIEventBus;

import com.mivetia.wiki.client.GuiWiki;
import com.mivetia.wiki.client.ProxyClient;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiOpen;
import com.mivetia.wiki.packets.PacketWikiSelectPage;

import cpw.mods.fml.client.registry.KeyBindingRegistry;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;

import noppes.npcs.EntityNPCInterface;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** Job 3: I on the targeted NPC opens its page. */
public class OpenWikiTest {

    @Test
    public void keyOnTargetedNpcOpensItsPage() throws Exception {
        Minecraft mc = TestClient.start();
        MinecraftServer.Data data = TestClient.example();
        TestClient.receive(0, new PacketWikiInit(data.header));
        // The hash set here is the data.hash that the GUI payload below also carries.
        TestClient.receive(ByteBuffer.allocate(5).put((byte) 5).putInt(data.hash).array());
        UUID spider = data.header.get(2).getId();
        EntityNPCInterface npc = new EntityNPCInterface(mc.field_71441_e);
        npc.display.name = "Паук";
        mc.field_71441_e.func_72838_d(npc);
        DIEventBus.LastTargeted = npc.field_70157_k;
        // Drains earlier output so only the payloads from the key press are counted.
        TestClient.sent();

        KeyBindingRegistry.keyDown(Keyboard.KEY_I);
        List<byte[]> sent = TestClient.sent();
        assertEquals(1, sent.size());
        // The request is type 1 followed by PacketWikiOpen as JSON.
        assertEquals(1, sent.get(0)[0]);
        String json = new String(sent.get(0), 1, sent.get(0).length - 1, StandardCharsets.UTF_8);
        assertEquals(spider, MinecraftServer.GSON.fromJson(json, PacketWikiOpen.class).getId());

        // Sixteen bytes of four big-endian ints, 0, data.hash, 0 and 0, sent on FML's channel.
        byte[] gui = ByteBuffer.allocate(16).putInt(0).putInt(data.hash).putInt(0).putInt(0).array();
        Main.deliver(mc, new Packet250CustomPayload(MinecraftServer.FML_CHANNEL, gui));
        TestClient.receive(3, new PacketWikiSelectPage(spider));
        assertTrue(mc.field_71462_r instanceof GuiWiki);
        assertEquals(spider, ProxyClient.COMPANION.getWikiSettings().getSelectedPage());

        TestClient.sent();
        KeyBindingRegistry.keyDown(Keyboard.KEY_I);
        assertTrue(TestClient.sent().isEmpty());
    }
}
