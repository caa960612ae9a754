/*
 * Static helpers that treat a long millisecond count as a duration, building a fresh
 * java.time.Duration or wrapper Duration on every call, with no shared state. The component
 * getters split a count with the remainder operator, which keeps the sign of the input.
 */
package com.github.garlatra.kotlin.time;

import java.time.temporal.ChronoUnit;

public class DurationKt {

    public static long getInWholeMinutes(long durationInMillis) {
        return java.time.Duration.ofMillis(durationInMillis).toMinutes();
    }

    /**
     * getSeconds floors, so -1 ms gives -1 while getInWholeMinutes(-1) gives 0.
     */
    public static long getInWholeSeconds(long durationInMillis) {
        return java.time.Duration.ofMillis(durationInMillis).getSeconds();
    }

    public static long getInWholeDays(long durationInMillis) {
        return java.time.Duration.ofMillis(durationInMillis).toDays();
    }

    /**
     * Seconds past the whole minute: 125000 ms is 125 s, and 125 % 60 = 5; -61000 ms gives -1.
     */
    public static int getSecondsComponent(long durationInMillis) {
        return (int) (java.time.Duration.ofMillis(durationInMillis).getSeconds() % 60);
    }

    public static int getMinutesComponent(long durationInMillis) {
        return (int) (java.time.Duration.ofMillis(durationInMillis).toMinutes() % 60);
    }

    /**
     * Hours past the whole day, so 90,000,000 ms (25 h) gives 1.
     */
    public static int getHoursComponent(long durationInMillis) {
        return (int) (java.time.Duration.ofMillis(durationInMillis).toHours() % 24);
    }

    public static long getInWholeMilliseconds(long durationInMillis) {
        return durationInMillis;
    }

    public static Duration milliseconds(long milliseconds) {
        return new Duration(java.time.Duration.ofMillis(milliseconds));
    }

    public static Duration seconds(long seconds) {
        return new Duration(java.time.Duration.ofSeconds(seconds));
    }

    public static Duration minutes(long minutes) {
        return new Duration(java.time.Duration.ofMinutes(minutes));
    }

    public static Duration hours(long hours) {
        return new Duration(java.time.Duration.ofHours(hours));
    }

    public static Duration days(long days) {
        return new Duration(java.time.Duration.ofDays(days));
    }

    /**
     * Duration.of accepts exact units and DAYS; estimated units such as MONTHS throw
     * UnsupportedTemporalTypeException.
     */
    public static java.time.Duration toDuration(long time, ChronoUnit unit) {
        return java.time.Duration.of(time, unit);
    }

    /**
     * Returns the sum in milliseconds, dropping sub-millisecond nanos and throwing
     * ArithmeticException on overflow.
     */
    public static long plus(java.time.Duration duration1, java.time.Duration duration2) {
        return duration1.plus(duration2).toMillis();
    }

    public static String toString(long timeInMillis) {
        return Duration.ofMillis(timeInMillis).toString();
    }

    /**
     * Gives the same value as hashCode on a Duration built from the same count, since the wrapper
     * delegates.
     */
    public static int hashCode(long timeInMillis) {
        return Duration.ofMillis(timeInMillis).getOrigin().hashCode();
    }

    public static boolean equals(long firstTimeInMillis, long secondTimeInMillis) {
        return Duration.ofMillis(firstTimeInMillis).equals(
                Duration.ofMillis(secondTimeInMillis)
        );
    }

    /**
     * java.time keeps the nano part in 0 to 999,999,999, so -1 ms is stored as -1 s plus
     * 999,000,000 ns and the seconds test alone reports it.
     */
    public static boolean isNegative(Duration duration) {
        return duration.getOrigin().getSeconds() < 0 ||
                (duration.getOrigin().getSeconds() == 0 && duration.getOrigin().getNano() < 0);
    }
}
