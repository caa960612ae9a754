// Stand-in for Forge's net.minecraftforge.client.event.RenderGameOverlayEvent: posted as each
// element of the in-game overlay is drawn; Pre comes before the element.
package net.minecraftforge.client.event;

import net.minecraftforge.event.Event;

public class RenderGameOverlayEvent extends Event {

    public enum ElementType {
        PORTAL
    }

    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public static class Pre extends RenderGameOverlayEvent {

        public Pre(ElementType type) {
            super(type);
        }
    }
}
