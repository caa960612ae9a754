// Stand-in for Minecraft 1.6.4's net.minecraft.entity.EntityList: builds an entity from its NBT by
// the registered id.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

import noppes.npcs.EntityNPCInterface;

import ru.rentalcraft.mods.customnpcs.geckolib.entity.EntityNpcGecko;

public class EntityList {

    private static final Map<String, Function<World, Entity>> BY_ID = new HashMap<>();

    static {
        BY_ID.put("customnpcs.CustomNpc", EntityNPCInterface::new);
        BY_ID.put("customnpcs.GeckoNpc", EntityNpcGecko::new);
    }

    /** The entity of the tag's "id", or null for an unknown id. */
    public static Entity func_75615_a(NBTTagCompound tag, World world) {
        Function<World, Entity> factory = BY_ID.get(tag.func_74779_i("id"));
        if (factory == null) return null;
        Entity entity = factory.apply(world);
        entity.func_70037_a(tag);
        return entity;
    }
}
