/*
 * Gson type adapter that stores a compound tag as one JSON string value, using the text from
 * NbtJsonUtil.toString, and turns such a string back into a compound with NbtJsonUtil.fromString.
 * A JSON null maps to a null compound in both directions.
 */
package com.mivetia.wiki.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import net.minecraft.nbt.NBTTagCompound;

public class NBTAdapter extends TypeAdapter<NBTTagCompound> {

    @Override
    public void write(JsonWriter jsonWriter, NBTTagCompound nbtTagCompound) throws IOException {
        if (nbtTagCompound == null) {
            jsonWriter.nullValue();
        } else {
            jsonWriter.value(NbtJsonUtil.toString(nbtTagCompound));
        }
    }

    @Override
    public NBTTagCompound read(JsonReader jsonReader) throws IOException {
        // The null token has to be consumed with nextNull, because nextString would throw on a
        // null token.
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        } else {
            return NbtJsonUtil.fromString(jsonReader.nextString());
        }
    }

}
