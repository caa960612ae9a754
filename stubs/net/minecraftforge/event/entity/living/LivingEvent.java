// Stand-in for Forge's net.minecraftforge.event.entity.living.LivingEvent: an event of a living
// entity; LivingUpdateEvent is posted on each of its updates.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.Event;

public class LivingEvent extends Event {

    public final EntityLivingBase entity;

    public LivingEvent(EntityLivingBase entity) {
        this.entity = entity;
    }

    public static class LivingUpdateEvent extends LivingEvent {

        public LivingUpdateEvent(EntityLivingBase entity) {
            super(entity);
        }
    }
}
