/*
 * Models a closed range of ints where both bounds are included, so 3..5 holds 3, 4 and 5. A start
 * above the end makes the range empty: contains is then false for every value, and getFirst and
 * getLast throw.
 */
package com.github.garlatra.kotlin.math;

import java.util.NoSuchElementException;
import java.util.Objects;

public class IntRange {

    private final int start;

    private final int endInclusive;

    public IntRange(int start, int endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    public boolean contains(int value) {
        return value >= start && value <= endInclusive;
    }

    public boolean isEmpty() {
        // Equal bounds do not make the range empty: 4..4 holds just 4.
        return start > endInclusive;
    }

    public int getFirst() {
        if (isEmpty()) {
            throw new NoSuchElementException("Range is empty.");
        }
        return start;
    }

    public int getLast() {
        if (isEmpty()) {
            throw new NoSuchElementException("Range is empty.");
        }
        return endInclusive;
    }

    @Override
    public String toString() {
        return start + ".." + endInclusive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IntRange intRange = (IntRange) o;
        // Ranges compare by both bounds, so two empty ranges such as 5..1 and 9..2 are unequal.
        return start == intRange.start && endInclusive == intRange.endInclusive;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, endInclusive);
    }

    public int getStart() {
        return start;
    }

    public int getEndInclusive() {
        return endInclusive;
    }
}
