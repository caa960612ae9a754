// Stand-in for CustomNPCs' noppes.npcs.EntityNPCInterface: an NPC with its display data, read from
// NBT ("Name", "Size"), that can be killed.
package noppes.npcs;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityNPCInterface extends EntityLivingBase {

    public DataDisplay display = new DataDisplay();
    public boolean killed;

    public EntityNPCInterface(World world) {
        super(world);
    }

    public boolean isKilled() {
        return killed;
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
        display.name = tag.func_74779_i("Name");
        if (tag.func_74764_b("Size")) display.modelSize = tag.func_74762_e("Size");
    }
}
