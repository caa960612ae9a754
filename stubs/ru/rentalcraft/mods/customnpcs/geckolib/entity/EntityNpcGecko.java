// Stand-in for the Gecko NPC add-on's EntityNpcGecko: a CustomNPCs NPC with a Gecko model.
package ru.rentalcraft.mods.customnpcs.geckolib.entity;

import net.minecraft.world.World;

import noppes.npcs.EntityNPCInterface;

public class EntityNpcGecko extends EntityNPCInterface {

    public EntityNpcGecko(World world) {
        super(world);
    }
}
