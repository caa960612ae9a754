/*
 * Drives the wiki screen's list like a user: each test opens it through the fixture, clicks fixed
 * coordinates, types keys and reads the rows back as the levels drawn in a frame. Rows start at y
 * 222 and are 32 high, so 222 + 32 + 16 is the middle of the second row; the default order is
 * levels 45, 20, 12.
 */
package com.mivetia.wiki.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.TestClient;

import java.util.List;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** The list side of the wiki screen: opening, picking, sorting, filtering, searching, closing. */
public class GuiWikiTest extends WikiScreenFixture {

    /** Job 4. */
    @Test
    public void openingWithAnotherHashAsksAgainThenSelectsTheHighestOrKeepsTheRemembered() throws Exception {
        // A hash one off from the server's makes the screen drop its held headers, pages and item
        // names and ask the server again.
        gui = new GuiWiki(data.hash + 1);
        mc.func_71373_a(gui);
        assertTrue(ProxyClient.COMPANION.getEntityHeaders().isEmpty());
        assertTrue(ProxyClient.COMPANION.getPages().isEmpty());
        assertTrue(ProxyClient.COMPANION.getItemNames().isEmpty());
        List<byte[]> sent = TestClient.sent();
        assertEquals(1, sent.size());
        assertArrayEquals(new byte[] {2}, sent.get(0));

        // Join reset the selection to an id matching no page, so after the reply the highest
        // level, 45, is chosen.
        serverGreets();
        assertEquals(rows("45", "20", "12"), rows());
        assertEquals(KING, settings().getSelectedPage());

        click(100, 222 + 32 + 16);
        // Reopening with the current hash keeps the row picked by the click, level 20, instead of
        // choosing the highest again.
        open();
        assertEquals(SPIDER, settings().getSelectedPage());
        assertEquals(SPIDER, saved().getSelectedPage());
    }

    /** Job 5. */
    @Test
    public void pickingARowSelectsItAsksForItsPageOnceAndShowsIt() throws Exception {
        open();
        frame();
        TestClient.sent();
        click(100, 222 + 64 + 16);
        assertEquals(WOLF, settings().getSelectedPage());
        assertEquals(WOLF, saved().getSelectedPage());
        frame();
        // Two more frames still give one request: the page is asked for once, not on every frame.
        frame();
        List<byte[]> sent = TestClient.sent();
        assertEquals(1, sent.size());
        assertEquals(0, sent.get(0)[0]);
        assertTrue(json(sent.get(0)).contains(WOLF.toString()));

        page(WOLF);
        frame();
        for (String shown : new String[] {"Лесной волк", "0ч 1м 0с", "Лес", "Ближняя", "Нет.", "0%",
                "4 ед.", "1 сек.", "1 блок.", "Нет", "Здоровье: 40"}) {
            assertTrue(shown, TestClient.DRAWN.contains(shown));
        }
        assertTrue(TestClient.sent().isEmpty());
    }

    /** Job 6. */
    @Test
    public void sortsByLevelByNameWithoutTheNumberTagAndFavouritesFirst() {
        open();
        click(50, 200);
        assertEquals(rows("12", "20", "45"), rows());
        click(150, 200);
        assertEquals(rows("20", "12", "45"), rows());
        // A second click on the name header reverses the order the first click gave.
        click(150, 200);
        assertEquals(rows("45", "12", "20"), rows());
        // Row 3 of the order 45, 12, 20 is level 20; once starred, it comes first when the header
        // at x 270 is clicked.
        click(270, 222 + 64 + 14);
        click(270, 200);
        assertEquals(rows("20", "45", "12"), rows());
    }

    /** Job 7. */
    @Test
    public void typeLocationAndLevelFiltersHoldTogether() {
        open();
        // Each filter is a drop-down: one click opens it at y 150, the next picks an entry below.
        click(40, 150);
        click(40, 218);
        assertEquals(rows("20", "12"), rows());
        click(230, 150);
        click(40, 218);
        assertEquals(rows("12"), rows());
        click(40, 150);
        click(40, 238);
        assertEquals(rows(), rows());
        click(40, 150);
        click(40, 198);
        assertEquals(rows("12"), rows());
        click(140, 150);
        click(40, 218);
        assertEquals(rows(), rows());
    }

    /** Job 8. */
    @Test
    public void searchMatchesNameLocationOrItemNameWithoutCaseUpTo24Characters() {
        open();
        click(100, 105);
        type("ПАУК");
        assertEquals(rows("20"), rows());
        // The search box shows the typed text as given, followed by '_', while matching ignores
        // case.
        assertTrue(TestClient.DRAWN.contains("ПАУК_"));
        erase(4);
        type("лес");
        assertEquals(rows("20", "12"), rows());
        erase(3);
        type("EMERALD");
        assertEquals(rows("45"), rows());
        erase(7);
        assertEquals(rows("45", "20", "12"), rows());
        // Only the first 24 of the 26 letters are kept, as the drawn box shows.
        type("abcdefghijklmnopqrstuvwxyz");
        frame();
        assertTrue(TestClient.DRAWN.contains("abcdefghijklmnopqrstuvwx_"));
    }

    /** Job 9. */
    @Test
    public void favouriteStarTogglesAndIsSaved() throws Exception {
        open();
        click(270, 222 + 32 + 14);
        assertTrue(settings().getPageSettings().get(SPIDER).isFavorite());
        assertTrue(saved().getPageSettings().get(SPIDER).isFavorite());
        click(270, 222 + 32 + 14);
        assertFalse(settings().getPageSettings().get(SPIDER).isFavorite());
        assertFalse(saved().getPageSettings().get(SPIDER).isFavorite());
    }

    /** Job 17. */
    @Test
    public void closeButtonEscapeAndInventoryKeyUnlessSearching() {
        open();
        click(1205, 37);
        assertNull(mc.field_71462_r);
        open();
        gui.func_73869_a((char) 27, Keyboard.KEY_ESCAPE);
        assertNull(mc.field_71462_r);
        open();
        click(100, 105);
        // While the search box has focus, E goes to the box and the screen stays open.
        gui.func_73869_a('e', Keyboard.KEY_E);
        assertSame(gui, mc.field_71462_r);
        click(500, 400);
        gui.func_73869_a('e', Keyboard.KEY_E);
        assertNull(mc.field_71462_r);
    }
}
