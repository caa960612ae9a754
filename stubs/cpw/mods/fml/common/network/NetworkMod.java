// Stand-in for FML's cpw.mods.fml.common.network.NetworkMod: a mod's channels and packet handler.
package cpw.mods.fml.common.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface NetworkMod {

    String[] channels();

    Class<? extends IPacketHandler> packetHandler();
}
