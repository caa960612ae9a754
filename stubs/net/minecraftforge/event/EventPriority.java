// Stand-in for Forge's net.minecraftforge.event.EventPriority: listeners run from HIGHEST down.
package net.minecraftforge.event;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
