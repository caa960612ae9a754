/*
 * Loads the mod on the client with a wiki.json that selects a page and turns on the auto-timer,
 * then checks the proxy, the settings read back, the key binding, the event-bus listeners and the
 * screen that GUI id 0 opens. The key and listener checks read private FML and Forge fields by
 * reflection.
 */
package com.mivetia.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mivetia.wiki.client.GuiHUD;
import com.mivetia.wiki.client.GuiWiki;
import com.mivetia.wiki.client.ProxyClient;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;

import org.junit.Test;
import org.lwjgl.input.Keyboard;

/** Job 1 on the client. */
public class ModLoadTest {

    private static final UUID PAGE = UUID.fromString("00000000-0000-4000-8000-000000000002");

    @Test
    public void clientLoadInjectsRegistersAndReadsConfig() throws Exception {
        // The config is written before the client starts, so matching settings prove that the file
        // is read at load.
        Minecraft mc = TestClient.start("{\"selectedPage\":\"" + PAGE + "\",\"autoTimer\":true}");

        assertNotNull(Wiki.INSTANCE);
        assertTrue(Wiki.getProxy() instanceof ProxyClient);
        assertTrue(ProxyClient.COMPANION.getWikiSettings().isAutoTimer());
        assertEquals(PAGE, ProxyClient.COMPANION.getWikiSettings().getSelectedPage());

        List<KeyBinding> keys = new ArrayList<>();
        for (Object handler : (List<?>) field(KeyBindingRegistry.class, null, "HANDLERS")) {
            keys.addAll(Arrays.asList((KeyBinding[]) field(KeyBindingRegistry.KeyHandler.class, handler, "keyBindings")));
        }
        // Across every key handler exactly one binding is registered, and it is on Keyboard.KEY_I.
        assertEquals(1, keys.size());
        assertEquals(Keyboard.KEY_I, keys.get(0).field_74512_d);

        List<Object> listeners = new ArrayList<>();
        // Each listener is unwrapped to its target, so the check is by instance: the HUD singleton
        // and the proxy itself must both be registered.
        for (Object listener : (List<?>) field(MinecraftForge.EVENT_BUS.getClass(), MinecraftForge.EVENT_BUS, "listeners")) {
            listeners.add(field(listener.getClass(), listener, "target"));
        }
        assertTrue(listeners.contains(GuiHUD.HUD));
        assertTrue(listeners.contains(Wiki.getProxy()));

        NetworkRegistry.instance().openLocalGui(Wiki.INSTANCE, mc.field_71439_g, 0, mc.field_71441_e, 0, 0, 0);
        assertTrue(mc.field_71462_r instanceof GuiWiki);
    }

    private static Object field(Class<?> type, Object owner, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        // A null owner reads a static field, as for HANDLERS.
        field.setAccessible(true);
        return field.get(owner);
    }
}
