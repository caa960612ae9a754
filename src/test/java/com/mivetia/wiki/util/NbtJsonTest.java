/*
 * Round-trips NBT compounds and item stacks through NBTAdapter and ItemStackAdapter, and checks
 * that bad NBT JSON is refused. The first test builds a compound holding one tag of every type, a
 * nested list and compound included, and compares NbtJsonUtil's text of it before and after; null
 * must write as "null" and read back as null. The second test feeds the reader malformed input and
 * a stack with an unknown item id.
 */
package com.mivetia.wiki.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.IOException;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByte;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagDouble;
import net.minecraft.nbt.NBTTagEnd;
import net.minecraft.nbt.NBTTagFloat;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagLong;
import net.minecraft.nbt.NBTTagShort;
import net.minecraft.nbt.NBTTagString;

import org.junit.Test;

/** Job 20: NBT and item stacks as JSON, and bad NBT JSON. */
public class NbtJsonTest {

    private final NBTAdapter nbt = new NBTAdapter();
    private final ItemStackAdapter stacks = new ItemStackAdapter();

    @Test
    public void allTagTypesAndStacksRoundTrip() throws IOException {
        NBTTagCompound inner = new NBTTagCompound();
        inner.func_74782_a("n", new NBTTagString("", "вложенный"));
        NBTTagList list = new NBTTagList();
        list.func_74742_a(inner);
        list.func_74742_a(new NBTTagInt("", -7));
        NBTTagCompound tag = new NBTTagCompound();
        // An end tag is kept as a member too; the count below expects all 12 keys, a to l.
        tag.func_74782_a("a", new NBTTagEnd());
        tag.func_74782_a("b", new NBTTagByte("", (byte) -5));
        tag.func_74782_a("c", new NBTTagShort("", (short) 300));
        tag.func_74782_a("d", new NBTTagInt("", 70000));
        // Long.MAX_VALUE is not exactly representable as a double, so it shows whether longs keep
        // all 64 bits.
        tag.func_74782_a("e", new NBTTagLong("", Long.MAX_VALUE));
        tag.func_74782_a("f", new NBTTagFloat("", 0.1f));
        tag.func_74782_a("g", new NBTTagDouble("", 0.1));
        tag.func_74782_a("h", new NBTTagByteArray("", new byte[]{1, -2}));
        tag.func_74782_a("i", new NBTTagString("", "Меч \"+1\""));
        tag.func_74782_a("j", list);
        tag.func_74782_a("k", inner);
        tag.func_74782_a("l", new NBTTagIntArray("", new int[]{3, -4}));

        String json = nbt.toJson(tag);
        NBTTagCompound back = nbt.fromJson(json);
        assertEquals(12, back.field_74784_a.size());
        assertEquals(NbtJsonUtil.toString(tag), NbtJsonUtil.toString(back));
        // Delta 0: the float must come back as the same float, not a rounded double.
        assertEquals(0.1f, ((NBTTagFloat) back.field_74784_a.get("f")).field_74750_a, 0f);
        assertEquals("вложенный", ((NBTTagCompound) ((NBTTagList) back.field_74784_a.get("j")).field_74747_a.get(0)).func_74779_i("n"));
        assertEquals("null", nbt.toJson(null));
        assertNull(nbt.fromJson("null"));

        NBTTagCompound display = new NBTTagCompound();
        display.func_74782_a("display", inner);
        ItemStack sword = new ItemStack(Item.field_77698_e[276]);
        sword.field_77990_d = display;
        ItemStack read = stacks.fromJson(stacks.toJson(sword));
        // Id 276 and the default count of 1 survive alongside the nested display tag.
        assertEquals(276, read.field_77993_c);
        assertEquals(1, read.field_77994_a);
        assertEquals("вложенный", read.field_77990_d.func_74775_l("display").func_74779_i("n"));
        assertEquals("null", stacks.toJson(null));
        assertNull(stacks.fromJson("null"));
    }

    @Test
    public void badNbtJsonIsRejected() throws IOException {
        // Here "d" comes before "t", which the reader is expected to refuse.
        assertThrows(RuntimeException.class, () -> NbtJsonUtil.fromString("\"a\":{\"d\":1,\"t\":3}"));
        // Type 12 lies past the 0 to 11 range of 1.6.4 NBT types.
        assertThrows(RuntimeException.class, () -> NbtJsonUtil.fromString("\"a\":{\"t\":12,\"d\":1}"));
        NBTTagCompound unknownItem = new NBTTagCompound();
        unknownItem.func_74777_a("id", (short) 5);
        // An id with no item gives null rather than an exception.
        assertNull(stacks.fromJson(nbt.toJson(unknownItem)));
    }
}
