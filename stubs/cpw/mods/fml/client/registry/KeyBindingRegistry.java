// Stand-in for FML's cpw.mods.fml.client.registry.KeyBindingRegistry: the mods' key handlers,
// told when one of their keys goes down.
package cpw.mods.fml.client.registry;

import cpw.mods.fml.common.TickType;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.client.settings.KeyBinding;

public class KeyBindingRegistry {

    private static final List<KeyHandler> HANDLERS = new ArrayList<>();

    public static void registerKeyBinding(KeyHandler handler) {
        HANDLERS.add(handler);
    }

    /** Tells each handler with a binding on the key, at the start and at the end of the tick. */
    public static void keyDown(int keyCode) {
        for (KeyHandler handler : HANDLERS) {
            for (KeyBinding binding : handler.keyBindings) {
                if (binding.field_74512_d != keyCode) continue;
                handler.keyDown(handler.ticks(), binding, false, false);
                handler.keyDown(handler.ticks(), binding, true, false);
            }
        }
    }

    public abstract static class KeyHandler {

        protected final KeyBinding[] keyBindings;

        public KeyHandler(KeyBinding[] keyBindings, boolean[] repeatings) {
            this.keyBindings = keyBindings;
        }

        public abstract void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat);

        public abstract void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd);

        public abstract EnumSet<TickType> ticks();

        public abstract String getLabel();
    }
}
