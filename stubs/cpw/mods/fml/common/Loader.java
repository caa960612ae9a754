// Stand-in for FML's mod loading (cpw.mods.fml.common.Loader): builds a mod, injects its instance
// and its side's proxy, registers its packet handler on its channels, then runs init and post-init.
package cpw.mods.fml.common;

import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.network.IPacketHandler;
import cpw.mods.fml.common.network.NetworkMod;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class Loader {

    /** Loads the mod of that class on the client side or on the server side, and gives it. */
    public static Object load(String modClassName, boolean client) throws ReflectiveOperationException {
        Class<?> modClass = Class.forName(modClassName);
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Field field : modClass.getDeclaredFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) field.set(null, mod);
            SidedProxy proxy = field.getAnnotation(SidedProxy.class);
            if (proxy != null) {
                field.set(null, Class.forName(client ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
            }
        }
        NetworkMod network = modClass.getAnnotation(NetworkMod.class);
        IPacketHandler handler = network.packetHandler().getDeclaredConstructor().newInstance();
        for (String channel : network.channels()) NetworkRegistry.instance().registerChannel(handler, channel);
        for (Object event : new Object[]{new FMLInitializationEvent(), new FMLPostInitializationEvent()}) {
            for (Method method : modClass.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(mod, event);
                }
            }
        }
        return mod;
    }
}
