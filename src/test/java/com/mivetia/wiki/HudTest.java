/*
 * Gives six pages respawn times, one already past and five in the future a minute apart, then
 * draws the overlay and checks which timers appear and which page requests go out. Sent payloads
 * and drawn strings are cleared before drawing, so only the overlay's output counts. Nothing may
 * be drawn once mc.field_71474_y.field_74319_N is true.
 */
package com.mivetia.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.client.ProxyClient;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiPageData;
import com.mivetia.wiki.packets.PacketWikiRequestPage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;

/** Job 18: the HUD of respawn timers. */
public class HudTest {

    @Test
    public void hudShowsFiveSoonestAndAsksForPagesOnce() throws Exception {
        Minecraft mc = TestClient.start();
        List<PacketWikiInit.WikiEntityHeader> headers = new ArrayList<>();
        Set<UUID> shown = new HashSet<>();
        long now = System.currentTimeMillis();
        for (int i = 5; i >= 0; i--) {
            UUID id = new UUID(1, i);
            headers.add(new PacketWikiInit.WikiEntityHeader(id, "NPC " + i, 1, "Лес", PacketWikiPageData.EntityType.MONSTER, Collections.emptySet()));
            // Page 0 respawned a second ago; any other page i respawns in i minutes 30 seconds, so
            // page 3 shows "0ч 3м " for the whole test and page 5 is the one left off.
            Date respawnAt = new Date(i == 0 ? now - 1000 : now + i * 60000 + 30000);
            ProxyClient.COMPANION.getWikiSettings().getPageSettings().put(id, new ProxyClient.WikiPageSettings(false, true, respawnAt, false));
            if (i < 5) shown.add(id);
        }
        TestClient.receive(0, new PacketWikiInit(headers));
        TestClient.sent();
        TestClient.DRAWN.clear();

        drawHud();
        // Timers are found by the alive text or the zero-hour prefix, and they appear soonest
        // first: the alive one, then minutes 1 to 4.
        List<String> times = TestClient.DRAWN.stream().filter(s -> s.contains("Жив") || s.startsWith("0ч ")).collect(Collectors.toList());
        assertEquals(5, times.size());
        assertEquals("§aЖив", times.get(0));
        for (int i = 1; i < 5; i++) assertTrue(times.get(i), times.get(i).startsWith("0ч " + i + "м "));
        Set<UUID> requested = new HashSet<>();
        // Each payload is type 0 followed by the JSON of PacketWikiRequestPage; exactly the five
        // shown pages are requested, and the second draw sends none.
        for (byte[] payload : TestClient.sent()) {
            assertEquals(0, payload[0]);
            String json = new String(payload, 1, payload.length - 1, StandardCharsets.UTF_8);
            requested.add(MinecraftServer.GSON.fromJson(json, PacketWikiRequestPage.class).getId());
        }
        assertEquals(shown, requested);
        drawHud();
        assertTrue(TestClient.sent().isEmpty());

        mc.field_71474_y.field_74319_N = true;
        TestClient.DRAWN.clear();
        drawHud();
        assertTrue(TestClient.DRAWN.isEmpty());
    }

    private static void drawHud() {
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.PORTAL));
    }
}
