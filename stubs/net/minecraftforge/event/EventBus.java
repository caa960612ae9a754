// Stand-in for Forge's net.minecraftforge.event.EventBus: calls the @ForgeSubscribe methods of the
// registered objects that take the posted event's type, by priority.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus {

    private static final class Listener {
        final Object target;
        final Method method;
        final EventPriority priority;

        Listener(Object target, Method method, EventPriority priority) {
            this.target = target;
            this.method = method;
            this.priority = priority;
        }
    }

    private final List<Listener> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            ForgeSubscribe subscribe = method.getAnnotation(ForgeSubscribe.class);
            // Forge throws for an annotated method that does not take exactly one argument; this
            // stub skips such a method silently.
            if (subscribe != null && method.getParameterCount() == 1) listeners.add(new Listener(target, method, subscribe.priority()));
        }
        listeners.sort(Comparator.comparing(listener -> listener.priority));
    }

    public boolean post(Event event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            if (!listener.method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                listener.method.invoke(listener.target, event);
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException(ex);
            }
        }
        // Forge returns whether a cancelable event was canceled; this always returns false.
        return false;
    }
}
