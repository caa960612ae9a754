/*
 * Drives the page half of the wiki screen through WikiScreenFixture. Before each test the king,
 * wolf and spider pages are received, the screen is opened, a frame is drawn and earlier output is
 * drained, so each test counts only its own packets. Tests click and hover at fixed screen points
 * and read back drawn strings, tooltips, settings and their saved copy, so a change of layout
 * moves what they hit.
 */
package com.mivetia.wiki.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.TestClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.techbrew.journeymap.model.Waypoint;
import net.techbrew.journeymap.waypoint.WaypointStore;

import noppes.npcs.EntityNPCInterface;

import org.apache.commons.io.FileUtils;
import org.junit.Before;
import org.junit.Test;

import ru.rentalcraft.mods.customnpcs.geckolib.entity.EntityNpcGecko;

/** The page side of the wiki screen, on the goblin king's page (the first one selected). */
public class GuiWikiPageTest extends WikiScreenFixture {

    @Before
    public void openOnTheKing() throws Exception {
        page(KING);
        page(WOLF);
        page(SPIDER);
        open();
        frame();
        TestClient.sent();
    }

    private static boolean drawn(String text) {
        return TestClient.DRAWN.contains(text);
    }

    /** Job 10. */
    @Test
    public void championTabsSelectableOnlyWhenThePageHasThemAndStatsFollow() {
        // The tabs at x 1000 and 1150 change nothing and leave 500 health; the one at 850 switches
        // to a champion with 2000 health, and 700 goes back.
        click(1000, 90);
        click(1150, 90);
        frame();
        assertTrue(drawn("Здоровье: 500"));
        click(850, 90);
        frame();
        assertTrue(drawn("Здоровье: 2000"));
        assertTrue(drawn("80 ед."));
        assertTrue(drawn("8-20"));
        click(700, 90);
        frame();
        assertTrue(drawn("Здоровье: 500"));
    }

    /** Job 11. */
    @Test
    public void respawnTimerCountsDownAndCheckboxesAreSaved() throws Exception {
        // "---" shows before any timer is set; the click starts a countdown of 1800000 ms, checked
        // within 2 s, and the saved time agrees within 1 s.
        assertTrue(drawn("---"));
        click(345, 130);
        frame();
        Date at = settings().getPageSettings().get(KING).getRespawnAt();
        assertEquals(System.currentTimeMillis() + 1800000, at.getTime(), 2000);
        assertEquals(at.getTime(), saved().getPageSettings().get(KING).getRespawnAt().getTime(), 1000);
        // Either text passes, because a second may tick between the click and the frame.
        assertTrue(drawn("0ч 29м 59с") || drawn("0ч 30м 0с"));

        // Each checkbox updates the setting and its saved copy at once, so every click writes the
        // file; the last click turns auto-timer off.
        click(620, 118);
        assertTrue(settings().isAutoTimer());
        assertTrue(saved().isAutoTimer());
        click(620, 142);
        assertTrue(settings().getPageSettings().get(KING).isDisplayHud());
        assertTrue(saved().getPageSettings().get(KING).isDisplayHud());
        click(1230, 412);
        assertTrue(settings().getPageSettings().get(KING).isHideGroups());
        assertTrue(saved().getPageSettings().get(KING).isHideGroups());
        click(620, 118);
        assertFalse(saved().isAutoTimer());
    }

    /** Job 12. */
    @Test
    public void teleportSentOnlyForAPageWithAMarker() throws Exception {
        // The teleport request is type 12 and names the king; after the list click selects another
        // page, the button sends nothing.
        click(390, 130);
        List<byte[]> sent = TestClient.sent();
        assertEquals(1, sent.size());
        assertEquals(12, sent.get(0)[0]);
        assertTrue(json(sent.get(0)).contains(KING.toString()));
        click(100, 222 + 64 + 16);
        click(390, 130);
        assertTrue(TestClient.sent().isEmpty());
    }

    /** Job 13. */
    @Test
    public void mapMarkerSavesOneWaypointPerPageName() throws Exception {
        // The waypoint id is the fixed prefix plus the page name, so the second click replaces the
        // waypoint rather than adding one; the file under journeymap/waypoints holds the name and
        // 100, 64, -200.
        String id = "CUSTOMNPC_WIKI_MARKER_Король гоблинов";
        click(480, 180);
        click(480, 180);
        long kept = WaypointStore.instance().getAll().stream().map(Waypoint::getId).filter(id::equals).count();
        assertEquals(1, kept);
        assertEquals(1, WaypointStore.instance().getAll().size());
        String file = FileUtils.readFileToString(new File("journeymap/waypoints/" + id + ".json"), StandardCharsets.UTF_8);
        assertTrue(file, file.contains("\"name\":\"Король гоблинов\"") && file.contains("\"x\":100")
                && file.contains("\"y\":64") && file.contains("\"z\":-200"));
    }

    /** Job 14. */
    @Test
    public void rewardChancesFoldWhenGroupsHiddenAndLeftClickCyclesTheUpgrades() {
        String half = String.format("%.3f%%", 50.0);
        assertTrue(drawn("Шанс группы: 100%"));
        assertTrue(drawn("Шанс группы: " + String.format("%.2f%%", 20.0)));
        assertTrue(drawn(half) && drawn(String.format("%.3f%%", 12.5)) && drawn("2-5"));

        // Left click cycles the hovered reward through +1, +2 and back to the base item, and the
        // first tooltip line follows each step.
        hover(670, 510);
        assertEquals(Arrays.asList("§fМеч короля", "", "Нажмите ЛКМ для просмотра улучшенной версии"), gui.getTooltip());
        for (String shown : new String[] {"§fМеч короля +1", "§fМеч короля +2", "§fМеч короля"}) {
            click(670, 510);
            assertEquals(shown, gui.getTooltip().get(0));
        }

        // Hiding groups drops the group lines and scales each item chance by its group's chance:
        // 12.5% in a 20% group folds to 2.5%, while 50% in the 100% group stays 50%.
        click(1230, 412);
        frame();
        assertFalse(TestClient.DRAWN.stream().anyMatch(s -> s.startsWith("Шанс группы")));
        assertTrue(drawn(half) && drawn(String.format("%.3f%%", 2.5)));
    }

    /** Job 15. */
    @Test
    public void effectTooltipsShowNameLevelAndMinutesSeconds() {
        // Seconds are not padded, so 65 seconds reads 1:5.
        hover(670, 355);
        assertEquals(Arrays.asList("potion.moveSlowdown potion.potency.1 1:5"), gui.getTooltip());
        hover(714, 355);
        assertEquals(Arrays.asList("potion.poison I 0:10"), gui.getTooltip());
        hover(975, 355);
        assertEquals(Arrays.asList("potion.weakness I 0:30"), gui.getTooltip());
    }

    /** Job 16. */
    @Test
    public void previewEntityComesFromThePageNbtOnce() {
        // The preview entity is built from the page's NBT: a plain NPC for the king and an
        // EntityNpcGecko for the spider. A frame sets the king's showName to 0, and the same
        // instance comes back afterwards, so it is made only once.
        EntityNPCInterface king = ProxyClient.COMPANION.getPages().get(KING).getEntity();
        assertFalse(king instanceof EntityNpcGecko);
        assertEquals("Король гоблинов", king.display.name);
        assertEquals(6, king.display.modelSize);
        frame();
        assertEquals(0, king.display.showName);
        assertSame(king, ProxyClient.COMPANION.getPages().get(KING).getEntity());
        EntityNPCInterface spider = ProxyClient.COMPANION.getPages().get(SPIDER).getEntity();
        assertTrue(spider instanceof EntityNpcGecko);
        assertEquals("Паук", spider.display.name);
        assertNull(ProxyClient.COMPANION.getPageData().getEntity());
    }
}
