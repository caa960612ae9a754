/*
 * Drives the client's auto-timer with LivingUpdateEvents for a killed NPC whose name matches a
 * wiki page, and checks the respawn time set in memory and in config/wiki.json. The page settings
 * object goes into the shared map first, so the asserts read the instance the handler fills. Each
 * step builds on the state the previous update left.
 */
package com.mivetia.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.mivetia.wiki.client.ProxyClient;
import com.mivetia.wiki.packets.PacketWikiInit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import noppes.npcs.EntityNPCInterface;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/** Job 19: the auto-timer on NPC updates. */
public class AutoTimerTest {

    private static final File CONFIG = new File("config/wiki.json");

    @Test
    public void killedNpcStartsTimerAliveNpcEndsIt() throws Exception {
        // An empty wiki.json, as an interrupted write leaves it, keeps the default settings.
        Minecraft mc = TestClient.start("");
        MinecraftServer.Data data = TestClient.example();
        TestClient.receive(0, new PacketWikiInit(data.header));
        UUID spider = data.header.get(2).getId();
        ProxyClient.WikiSettings settings = ProxyClient.COMPANION.getWikiSettings();
        ProxyClient.WikiPageSettings page = new ProxyClient.WikiPageSettings();
        settings.getPageSettings().put(spider, page);
        EntityNPCInterface npc = new EntityNPCInterface(mc.field_71441_e);
        npc.display.name = "Паук";
        // The 120 put in slot 20 matches the 120000 ms delay asserted below.
        npc.func_70096_w().func_75682_a(20, 120);
        npc.killed = true;

        update(npc);
        assertNull(page.getRespawnAt());
        // With auto-timer off the update changes nothing and writes no config, so the empty file
        // keeps length 0.
        assertEquals(0, CONFIG.length());

        settings.setAutoTimer(true);
        long before = System.currentTimeMillis();
        update(npc);
        Date respawnAt = page.getRespawnAt();
        assertTrue(respawnAt.getTime() >= before + 120000);
        assertTrue(respawnAt.getTime() <= System.currentTimeMillis() + 120000);
        // The saved time equals the in-memory one cut to whole seconds, so the file keeps second
        // precision.
        assertEquals(respawnAt.getTime() / 1000 * 1000, saved(spider).getTime());
        update(npc);
        // A repeated update while the NPC is still killed keeps the same Date, so the timer is not
        // restarted.
        assertSame(respawnAt, page.getRespawnAt());

        npc.killed = false;
        update(npc);
        // An alive NPC resets the respawn to epoch 0, not null, in memory and on disk.
        assertEquals(0, page.getRespawnAt().getTime());
        assertEquals(0, saved(spider).getTime());
    }

    private static void update(EntityNPCInterface npc) {
        npc.field_70173_aa += 100;
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(npc));
    }

    private static Date saved(UUID page) throws Exception {
        String json = FileUtils.readFileToString(CONFIG, StandardCharsets.UTF_8);
        return new Gson().fromJson(json, ProxyClient.WikiSettings.class).getPageSettings().get(page).getRespawnAt();
    }
}
