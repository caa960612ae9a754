/*
 * Checks three rules on their own: calculateScroll clamps the offset and, while the bar is
 * dragged, takes it from the pointer; trimStringToWidth gives formatting codes no width; filters
 * and search narrow the list together.
 */
package com.mivetia.wiki.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.TestClient;

import net.minecraft.client.gui.FontRenderer;

import org.junit.Test;

/** The rules the screen's jobs rest on: scroll bounds, trimming with codes, filters with search. */
public class GuiWikiRulesTest extends WikiScreenFixture {

    @Test
    public void scrollStaysWithinTheContentAndIsZeroWhenItFits() {
        open();
        assertEquals(0, gui.calculateScroll(296, 222, 16, 506, 50, 96));
        assertEquals(0, gui.calculateScroll(296, 222, 16, 506, -5, 1000));
        // Content 1000 in a 506-high view caps the offset at 1000 - 506 = 494.
        assertEquals(494, gui.calculateScroll(296, 222, 16, 506, 2000, 1000));
        // With the button held on the bar, the pointer's y sets the offset, so the passed 300 is
        // ignored and the top, y 222, gives 0.
        gui.setLeftDown(true);
        gui.setMX(300);
        gui.setMY(222);
        assertEquals(0, gui.calculateScroll(296, 222, 16, 506, 300, 1000));
        gui.setMY(222 + 253);
        // Halfway down, 253 of 506, gives 494 / 2 = 247.
        assertEquals(247, gui.calculateScroll(296, 222, 16, 506, 0, 1000));
        gui.setMY(222 + 506);
        assertEquals(494, gui.calculateScroll(296, 222, 16, 506, 0, 1000));
        assertEquals(0, gui.calculateScroll(296, 222, 16, 506, 0, 96));
    }

    @Test
    public void trimKeepsFormattingCodesAtNoWidthAndCutsOnlyVisibleText() {
        open();
        FontRenderer font = mc.field_71466_p;
        int hel = font.func_78256_a("Hel");
        // '§a' has no width, so a limit of exactly the width of 'Hel' keeps the code and three
        // letters.
        assertEquals("§aHel", gui.trimStringToWidth("§aHello", hel, false));
        assertEquals("§#ff0000Hel", gui.trimStringToWidth("§#ff0000Hello", hel, false));
        String whole = "§l§#00ff00Hello§r!";
        assertEquals(whole, gui.trimStringToWidth(whole, font.func_78256_a("Hello!"), false));

        frame();
        assertTrue(TestClient.DRAWN.contains("Паук"));
        assertTrue(TestClient.DRAWN.stream().anyMatch(s -> s.startsWith("Король") && s.endsWith("...")));
    }

    @Test
    public void filtersAndSearchHoldTogether() {
        open();
        click(100, 105);
        type("DIAMOND");
        assertEquals(rows("45", "12"), rows());
        click(40, 150);
        click(40, 218);
        assertEquals(rows("12"), rows());
        click(230, 150);
        click(40, 238);
        assertEquals(rows(), rows());
        click(100, 105);
        erase(7);
        // Erasing the seven letters clears only the search; the two filters still set leave level
        // 20.
        assertEquals(rows("20"), rows());
    }
}
