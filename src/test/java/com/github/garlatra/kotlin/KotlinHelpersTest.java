/*
 * Checks the Java ports of the Kotlin string, collection, range and duration helpers against
 * expected values, and Gson filling an EntryImpl from JSON. The two tests share no state; each
 * builds its inputs inline.
 */
package com.github.garlatra.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.github.garlatra.kotlin.collection.CollectionsKt;
import com.github.garlatra.kotlin.collection.EntryImpl;
import com.github.garlatra.kotlin.math.IntRange;
import com.github.garlatra.kotlin.time.Duration;
import com.github.garlatra.kotlin.time.DurationKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.NoSuchElementException;

import org.junit.Test;

/** Job 21: the Kotlin helpers, and Duration's sign. */
public class KotlinHelpersTest {

    @Test
    public void helpersFollowKotlin() {
        assertEquals("ab", StringsKt.dropLast("abc", 1));
        // Dropping more characters than the string has yields the empty string, and taking more
        // returns it whole; only a negative count throws.
        assertEquals("", StringsKt.dropLast("abc", 5));
        assertEquals("ab", StringsKt.take("abc", 2));
        assertEquals("abc", StringsKt.take("abc", 5));
        assertThrows(IllegalArgumentException.class, () -> StringsKt.take("abc", -1));
        // The part after the delimiter is returned, or the third argument when the delimiter is
        // missing, as the next assertion shows.
        assertEquals("Лесной волк", StringsKt.substringAfter("[12]Лесной волк", "]", "-", 0));
        assertEquals("-", StringsKt.substringAfter("Паук", "]", "-", 0));
        assertTrue(StringsKt.contains("Король", "КОР", true));
        assertFalse(StringsKt.contains("Король", "КОР", false));
        assertFalse(StringsKt.contains(null, "a", true));

        // distinct is compared as a set and then by size, which fixes the surviving elements and
        // the dropped duplicate 1 without depending on order.
        assertEquals(new HashSet<>(Arrays.asList(1, 2, 3)), new HashSet<>(CollectionsKt.distinct(Arrays.asList(1, 2, 1, 3))));
        assertEquals(3, CollectionsKt.distinct(Arrays.asList(1, 2, 1, 3)).size());
        assertEquals("x", CollectionsKt.first(Arrays.asList("x", "y")));
        assertThrows(NoSuchElementException.class, () -> CollectionsKt.first(Collections.emptyList()));

        assertTrue(new IntRange(16, 25).contains(25));
        assertFalse(new IntRange(16, 25).contains(26));
        assertThrows(NoSuchElementException.class, () -> new IntRange(3, 2).getFirst());

        // 26 h 3 min 4 s 5 ms: whole days is 1 and the hours component is 26 - 24 = 2, so each
        // component is what remains after the larger unit.
        long millis = ((26 * 60 + 3) * 60 + 4) * 1000L + 5;
        assertEquals(1, DurationKt.getInWholeDays(millis));
        assertEquals(2, DurationKt.getHoursComponent(millis));
        assertEquals(3, DurationKt.getMinutesComponent(millis));
        assertEquals(4, DurationKt.getSecondsComponent(millis));
        // The sum compares to 1500, so plus yields milliseconds: 1 s plus 500,000,000 ns is 1500
        // ms.
        assertEquals(1500, DurationKt.plus(DurationKt.toDuration(1, ChronoUnit.SECONDS), DurationKt.toDuration(500_000_000, ChronoUnit.NANOS)));
        assertEquals(1500, Duration.ofSeconds(1).plus(Duration.ofMillis(500)).toMillis());
        assertTrue(Duration.ofMillis(-1).compareTo(Duration.ZERO) < 0);

        // The keys match EntryImpl's SerializedName names, and the TypeToken keeps the generic
        // arguments so the value decodes as Integer 264.
        EntryImpl<String, Integer> entry = new Gson().fromJson("{\"key\":\"item.diamond.name\",\"value\":264}",
                new TypeToken<EntryImpl<String, Integer>>() { }.getType());
        assertEquals("item.diamond.name", entry.getKey());
        assertEquals(Integer.valueOf(264), entry.getValue());
    }

    @Test
    public void durationIsNegativeOnlyBelowZero() {
        assertFalse(DurationKt.isNegative(Duration.ZERO));
        assertFalse(DurationKt.isNegative(Duration.ofMillis(0)));
        assertTrue(DurationKt.isNegative(Duration.ofMillis(-1)));
        assertTrue(DurationKt.isNegative(Duration.ofSeconds(-5)));
    }
}
