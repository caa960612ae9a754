package com.mivetia.wiki.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Stores a stack as its NBT, written by NBTAdapter as one NbtJsonUtil string. Null maps to JSON
 * null in both directions.
 */
public class ItemStackAdapter extends TypeAdapter<ItemStack> {

    private static final NBTAdapter NBT_ADAPTER = new NBTAdapter();

    @Override
    public void write(JsonWriter jsonWriter, ItemStack itemStack) throws IOException {
        NBT_ADAPTER.write(jsonWriter, itemStack == null ? null : itemStack.func_77955_b(new NBTTagCompound()));
    }

    @Override
    public ItemStack read(JsonReader jsonReader) throws IOException {
        NBTTagCompound tag = NBT_ADAPTER.read(jsonReader);
        return tag == null ? null : ItemStack.func_77949_a(tag);
    }

}
