/*
 * Wraps an immutable java.time.Duration in a comparable value type whose factories, conversions
 * and arithmetic delegate to the wrapped value. Arithmetic results are rebuilt from a millisecond
 * count, so finer precision is dropped, while equality, hashing, ordering and text all come from
 * the wrapped value.
 */
package com.github.garlatra.kotlin.time;

public class Duration implements Comparable<Duration> {

    /**
     * Set once in the constructor; every query and comparison reads it.
     */
    private final java.time.Duration duration;

    public static final Duration ZERO = new Duration(
            java.time.Duration.ZERO
    );

    public static Duration ofMillis(long durationInMillis) {
        return new Duration(java.time.Duration.ofMillis(
                durationInMillis
        ));
    }

    public static Duration ofSeconds(long durationInSeconds) {
        return new Duration(java.time.Duration.ofSeconds(
                durationInSeconds
        ));
    }

    public static Duration ofMinutes(long durationInMinutes) {
        return new Duration(java.time.Duration.ofMinutes(
                durationInMinutes
        ));
    }

    public static Duration ofHours(long durationInHours) {
        return new Duration(java.time.Duration.ofHours(
                durationInHours
        ));
    }

    public static Duration ofDays(long durationInDays) {
        return new Duration(java.time.Duration.ofDays(
                durationInDays
        ));
    }

    public Duration(java.time.Duration duration) {
        this.duration = duration;
    }

    public long toMillis() {
        return this.duration.toMillis();
    }

    /**
     * Uses getSeconds, which floors rather than truncates: -1 ms gives -1, not 0.
     */
    public long toSeconds() {
        return this.duration.getSeconds();
    }

    public long toMinutes() {
        return this.duration.toMinutes();
    }

    public long toHours() {
        return this.duration.toHours();
    }

    public long toDays() {
        return this.duration.toDays();
    }

    /**
     * Sums in java.time, then rounds through toMillis, so sub-millisecond parts are lost; toMillis
     * throws ArithmeticException if the sum overflows a long of milliseconds.
     */
    public Duration plus(Duration other) {
        return Duration.ofMillis(
                this.duration.plus(other.duration).toMillis()
        );
    }

    /**
     * Same millisecond round trip as plus: a wrapped 1,500,000 ns minus ZERO yields 1 ms.
     */
    public Duration minus(Duration other) {
        return Duration.ofMillis(
                this.duration.minus(other.duration).toMillis()
        );
    }

    public java.time.Duration getOrigin() {
        return this.duration;
    }

    @Override
    public String toString() {
        return this.duration.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass instance never equals a Duration.
        if (o == null || getClass() != o.getClass()) return false;
        Duration myObject = (Duration) o;
        return this.duration.equals(myObject.duration);
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped value, which keeps hashing consistent with equals.
        return this.duration.hashCode();
    }

    @Override
    public int compareTo(Duration o) {
        return this.duration.compareTo(o.duration);
    }

}
