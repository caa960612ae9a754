// Stand-in for Forge's net.minecraftforge.event.Event: an event on the event bus.
package net.minecraftforge.event;

public class Event {
}
