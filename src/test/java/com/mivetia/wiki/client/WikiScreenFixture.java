/*
 * Shared setup for the wiki screen tests: one client for the class, and before each test no open
 * screen, no saved settings file, reset settings and a replay of the server's join packets. Tests
 * then open a GuiWiki with the server's hash and act only through the mouse fields and renderAll,
 * so a click is handled during the frame that follows it. Rows are read back from what TestClient
 * records as drawn.
 */
package com.mivetia.wiki.client;

import com.google.gson.Gson;
import com.mivetia.wiki.TestClient;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiItemsNames;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.BeforeClass;
import org.lwjgl.input.Keyboard;

/** The client joined to the example server, with the wiki screen driven like the user does. */
abstract class WikiScreenFixture {

    static final UUID KING = UUID.fromString("00000000-0000-4000-8000-000000000001");
    static final UUID WOLF = UUID.fromString("00000000-0000-4000-8000-000000000002");
    static final UUID SPIDER = UUID.fromString("00000000-0000-4000-8000-000000000003");
    /**
     * The three pages' levels; rows() keeps only the drawn strings equal to one of these.
     */
    static final List<String> LEVELS = Arrays.asList("45", "20", "12");

    static Minecraft mc;
    static MinecraftServer.Data data;
    GuiWiki gui;

    @BeforeClass
    public static void startClient() throws Exception {
        mc = TestClient.start();
        data = TestClient.example();
    }

    /** Fresh settings, then what the server sends on join: init, item names, hash. */
    @Before
    public void join() throws Exception {
        mc.func_71373_a(null);
        // Deleted so that saved() sees only what this test writes.
        FileUtils.deleteQuietly(new File("config/wiki.json"));
        ProxyClient.WikiSettings settings = settings();
        settings.getPageSettings().clear();
        settings.setAutoTimer(false);
        // An id that matches none of the pages.
        settings.setSelectedPage(new UUID(0, 0));
        serverGreets();
        // Drains the packets sent so far so each test sees only its own.
        TestClient.sent();
    }

    static void serverGreets() {
        TestClient.receive(0x00, new PacketWikiInit(data.header));
        TestClient.receive(0x02, new PacketWikiItemsNames(data.itemNames));
        // Id byte 5, then the hash as a 4-byte big-endian int.
        TestClient.receive(ByteBuffer.allocate(5).put((byte) 5).putInt(data.hash).array());
    }

    static void page(UUID id) {
        // get() throws if the id is not one of the example pages.
        TestClient.receive(0x01, data.pages.stream().filter(p -> p.getId().equals(id)).findFirst().get());
    }

    static ProxyClient.WikiSettings settings() {
        return ProxyClient.COMPANION.getWikiSettings();
    }

    /** config/wiki.json as written. */
    static ProxyClient.WikiSettings saved() throws Exception {
        String json = FileUtils.readFileToString(new File("config/wiki.json"), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, ProxyClient.WikiSettings.class);
    }

    static String json(byte[] payload) {
        // Skips the leading message-id byte.
        return new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
    }

    GuiWiki open() {
        gui = new GuiWiki(data.hash);
        mc.func_71373_a(gui);
        // Released, so scrolling does not treat the pointer as dragging the bar.
        gui.setLeftDown(false);
        return gui;
    }

    /** One frame; DRAWN and the tooltip then hold only what it added. */
    void frame() {
        TestClient.DRAWN.clear();
        gui.getTooltip().clear();
        gui.renderAll();
    }

    void hover(int x, int y) {
        gui.setMX(x);
        gui.setMY(y);
        frame();
    }

    void click(int x, int y) {
        // The flag is up only for the one frame hover draws, so each call counts as a single
        // press.
        gui.setLeftClick(true);
        hover(x, y);
        gui.setLeftClick(false);
    }

    void type(String text) {
        // Characters go in with key code 0.
        for (char c : text.toCharArray()) gui.func_73869_a(c, 0);
    }

    void erase(int count) {
        for (int i = 0; i < count; i++) gui.func_73869_a('\b', Keyboard.KEY_BACK);
    }

    /** The levels of the list's rows, top to bottom, as drawn. */
    List<String> rows() {
        frame();
        return TestClient.DRAWN.stream().filter(LEVELS::contains).collect(Collectors.toList());
    }

    static List<String> rows(String... levels) {
        return Arrays.asList(levels);
    }
}
