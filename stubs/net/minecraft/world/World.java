// Stand-in for Minecraft 1.6.4's net.minecraft.world.World: the loaded entities.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {

    public final List<Entity> field_72996_f = new ArrayList<>();

    public void func_72838_d(Entity entity) {
        field_72996_f.add(entity);
    }

    /** The loaded entity with the id, or null. */
    public Entity func_73045_a(int id) {
        for (Entity entity : field_72996_f) if (entity.field_70157_k == id) return entity;
        return null;
    }
}
