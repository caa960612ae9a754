// Stand-in for Minecraft 1.6.4's net.minecraft.entity.Entity: id, position, yaw, age, dimension
// and data watcher.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class Entity {

    private static int nextEntityId;

    public int field_70157_k = nextEntityId++;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public float field_70177_z;
    public int field_70173_aa;
    public int field_71093_bK;
    private final DataWatcher dataWatcher = new DataWatcher();

    public Entity(World world) {
    }

    public DataWatcher func_70096_w() {
        return dataWatcher;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    /** Reads the entity's own values from its NBT. */
    protected abstract void func_70037_a(NBTTagCompound tag);
}
