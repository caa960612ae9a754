/*
 * Feeds wiki_main payloads into the loaded client and checks how each message type changes
 * headers, pages, item names, the hash and the selected page, then how split messages are joined.
 * The first byte of a payload is its type: 5 carries an int hash, 6 a UTF name, and 0x7F one part
 * of a split message behind a 13-byte head. Both tests share one client and the example data.
 */
package com.mivetia.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.client.GuiWiki;
import com.mivetia.wiki.client.ProxyClient;
import com.mivetia.wiki.packets.PacketWikiAdd;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiItemsNames;
import com.mivetia.wiki.packets.PacketWikiSelectPage;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 2 (server messages) and the faults of split messages. */
public class NetworkMessagesTest {

    private static final ProxyClient.Companion WIKI = ProxyClient.COMPANION;
    private static Minecraft mc;
    private static MinecraftServer.Data data;

    @BeforeClass
    public static void start() throws Exception {
        mc = TestClient.start();
        data = TestClient.example();
    }

    @Test
    public void serverMessagesUpdateTheClient() throws Exception {
        // Item names received before any init are dropped: after the init both pages and item
        // names are still empty.
        TestClient.receive(2, new PacketWikiItemsNames(data.itemNames));
        TestClient.receive(0, new PacketWikiInit(data.header.subList(0, 2)));
        assertEquals(Arrays.asList(id(0), id(1)), headerIds());
        assertTrue(WIKI.getPages().isEmpty());
        assertTrue(WIKI.getItemNames().isEmpty());

        TestClient.receive(1, data.pages.get(0));
        assertEquals("Король гоблинов", WIKI.getPages().get(id(0)).getName());
        TestClient.receive(2, new PacketWikiItemsNames(data.itemNames));
        // Type 4 adds a header, its page and item names in one message, placing the header after
        // the existing ones.
        TestClient.receive(4, new PacketWikiAdd(data.header.get(2), data.pages.get(2), data.itemNames.subList(0, 1)));
        assertEquals(Arrays.asList(id(0), id(1), id(2)), headerIds());
        assertEquals("Паук", WIKI.getPages().get(id(2)).getName());
        assertEquals(5, WIKI.getItemNames().size());

        // One type byte then a big-endian int, exactly 5 bytes, sets the hash.
        TestClient.receive(ByteBuffer.allocate(5).put((byte) 5).putInt(20231).array());
        assertEquals(20231, Wiki.INSTANCE.getHash());
        // Type 6 removes by name, written with writeUTF; dropping the goblin king removes both its
        // header and its page.
        ByteArrayOutputStream remove = new ByteArrayOutputStream();
        new DataOutputStream(remove).writeByte(6);
        new DataOutputStream(remove).writeUTF("Король гоблинов");
        TestClient.receive(remove.toByteArray());
        assertEquals(Arrays.asList(id(1), id(2)), headerIds());
        assertFalse(WIKI.getPages().containsKey(id(0)));

        mc.func_71373_a(new GuiWiki(20231));
        TestClient.receive(3, new PacketWikiSelectPage(id(1)));
        assertEquals(id(1), WIKI.getWikiSettings().getSelectedPage());

        // The first part alone adds nothing; the page appears only once the second part completes
        // the JSON.
        byte[][] parts = split(message(1, data.pages.get(0)));
        TestClient.receive(parts[0]);
        assertFalse(WIKI.getPages().containsKey(id(0)));
        TestClient.receive(parts[1]);
        assertEquals("Король гоблинов", WIKI.getPages().get(id(0)).getName());

        // None of the three payloads below may change the hash: one is on another channel, one has
        // null data and one is empty.
        byte[] hash = ByteBuffer.allocate(5).put((byte) 5).putInt(1).array();
        new NetworkHandler().onPacketData(null, new Packet250CustomPayload("other", hash), mc.field_71439_g);
        new NetworkHandler().onPacketData(null, new Packet250CustomPayload("wiki_main", null), mc.field_71439_g);
        TestClient.receive(new byte[0]);
        assertEquals(20231, Wiki.INSTANCE.getHash());
    }

    @Test
    public void splitPartsOutOfOrderOrOversizedAreDropped() {
        byte[][] parts = split(message(1, data.pages.get(1)));
        WIKI.getPages().clear();
        TestClient.receive(parts[1]);
        TestClient.receive(parts[0]);
        // A part 1 arriving before part 0 is dropped, and part 0 then waits. This part 1 declares
        // the full length of parts[1] while carrying 13 bytes fewer, so it is dropped too, yet
        // part 0 still waits for the correct part 1.
        TestClient.receive(part(1, 2, parts[1].length, Arrays.copyOfRange(parts[1], 13, parts[1].length)));
        assertTrue(WIKI.getPages().isEmpty());
        TestClient.receive(parts[1]);
        assertEquals("[12]Лесной волк", WIKI.getPages().get(id(1)).getName());
    }

    private static UUID id(int index) {
        return data.header.get(index).getId();
    }

    private static List<UUID> headerIds() {
        return WIKI.getEntityHeaders().stream().map(PacketWikiInit.WikiEntityHeader::getId).collect(Collectors.toList());
    }

    private static byte[] message(int type, Object packet) {
        byte[] json = MinecraftServer.GSON.toJson(packet).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(json.length + 1).put((byte) type).put(json).array();
    }

    /** The message in two parts, as the server splits one. */
    private static byte[][] split(byte[] message) {
        // A 9-byte message splits into 4 and 5 bytes, and each part declares its own length as
        // size.
        int half = message.length / 2;
        return new byte[][]{part(0, 2, half, Arrays.copyOfRange(message, 0, half)),
                part(1, 2, message.length - half, Arrays.copyOfRange(message, half, message.length))};
    }

    private static byte[] part(int index, int count, int size, byte[] bytes) {
        // Marker 0x7F, then index, count and size as big-endian ints: 13 bytes.
        return ByteBuffer.allocate(13 + bytes.length).put((byte) 0x7F).putInt(index).putInt(count).putInt(size).put(bytes).array();
    }
}
