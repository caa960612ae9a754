/*
 * Converts tag trees to and from JSON text, one level of wrapping per tag. nbtToJson writes each
 * tag as {"t": type id, "d": payload} and recurses into lists and compounds. toString applies it
 * to every entry of a root compound and strips the outer braces. fromString puts the braces back
 * and rebuilds entries with jsonToNbt, which mirrors the writer case by case. The two sides must
 * agree on the key order and on the payload shape for each type id, so a change to one switch
 * needs the same change in the other.
 */
package com.mivetia.wiki.util;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.minecraft.nbt.NBTBase;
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

public class NbtJsonUtil {
    /**
     * Writes each entry of the compound's name-to-tag map as a JSON member whose value comes from
     * nbtToJson. For a compound holding only int "a" = 5, the JSON is {"a":{"t":3,"d":5}} and the
     * returned text is "a":{"t":3,"d":5}.
     */
    public static String toString(NBTTagCompound tag) {
        StringWriter writer = new StringWriter();
        JsonWriter out = new JsonWriter(writer);

        // The writer targets an in-memory StringWriter. Any IOException is swallowed here, so
        // callers never deal with a checked exception.
        try {
            out.beginObject();
            // Entries are emitted in whatever order this map iterates.
            Map<String, NBTBase> tagMap = tag.field_74784_a;
            Set<Map.Entry<String, NBTBase>> entrySet = tagMap.entrySet();
            for (Map.Entry<String, NBTBase> entry : entrySet) {
                out.name(entry.getKey());
                nbtToJson(entry.getValue(), out);
            }
            out.endObject();
        } catch (IOException ignored) {

        }

        // Strip the outer braces; fromString wraps the text in braces again.
        String s = writer.toString();
        return s.substring(1, s.length() - 1);
    }

    /**
     * Emits one tag as an object with "t" followed by "d". jsonToNbt rejects any other key order,
     * so "t" must always be written first.
     */
    public static void nbtToJson(NBTBase tag, JsonWriter out) {
        try {
            out.beginObject();
            out.name("t");
            out.value(tag.func_74732_a());
            out.name("d");

            // Each handled id writes exactly one JSON value for "d", matching what the same id in
            // jsonToNbt reads.
            switch (tag.func_74732_a()) {
                case 0:
                    // Type id 0 has no payload, so null is written; the reader turns it back into
                    // a new end tag.
                    out.nullValue();
                    break;
                case 1:
                    // Bytes are written as plain JSON numbers, for example -1 stays -1.
                    out.value(((NBTTagByte) tag).field_74756_a);
                    break;
                case 2:
                    out.value(((NBTTagShort) tag).field_74752_a);
                    break;
                case 3:
                    out.value(((NBTTagInt) tag).field_74748_a);
                    break;
                case 4:
                    out.value(((NBTTagLong) tag).field_74753_a);
                    break;
                case 5:
                    out.value(((NBTTagFloat) tag).field_74750_a);
                    break;
                case 6:
                    out.value(((NBTTagDouble) tag).field_74755_a);
                    break;
                case 7:
                    out.beginArray();
                    // A byte array becomes a JSON array with one number per byte, so {1, 2} is
                    // written as [1,2].
                    for (byte b : ((NBTTagByteArray) tag).field_74754_a) out.value(b);
                    out.endArray();
                    break;
                case 8:
                    out.value(((NBTTagString) tag).field_74751_a);
                    break;
                case 9:
                    out.beginArray();
                    // List elements recurse in order, and each element keeps its own "t"/"d"
                    // wrapper.
                    List<NBTBase> tagList = ((NBTTagList) tag).field_74747_a;
                    for (NBTBase base : tagList) nbtToJson(base, out);
                    out.endArray();
                    break;
                case 10:
                    // The nested compound's "d" is an object whose members use the same format as
                    // the root entries.
                    out.beginObject();
                    Map<String, NBTBase> tagMap = ((NBTTagCompound) tag).field_74784_a;
                    Set<Map.Entry<String, NBTBase>> entrySet = tagMap.entrySet();
                    for (Map.Entry<String, NBTBase> entry : entrySet) {
                        out.name(entry.getKey());
                        nbtToJson(entry.getValue(), out);
                    }
                    out.endObject();
                    break;
                case 11:
                    out.beginArray();
                    // An int array becomes a JSON array of numbers, in the same way as the byte
                    // array case.
                    for (int b : ((NBTTagIntArray) tag).field_74749_a) out.value(b);
                    out.endArray();
                    break;
            }

            // Closes the wrapper object opened at the start of the method.
            out.endObject();
        } catch (IOException ignored) {
        }
    }

    /**
     * Rebuilds a compound from toString output by wrapping the text in braces. Each member name
     * becomes a key in the new compound, and each value is decoded by jsonToNbt. If the reader
     * throws an IOException, the entries stored before the failure stay in the returned compound.
     */
    public static NBTTagCompound fromString(String s) {
        JsonReader in = new JsonReader(new StringReader("{" + s + "}"));
        NBTTagCompound tag = new NBTTagCompound();
        try {
            // Members are stored in the order they appear in the text.
            in.beginObject();
            while (in.hasNext()) tag.func_74782_a(in.nextName(), jsonToNbt(in));
            in.endObject();
        } catch (IOException ignored) {
        }
        return tag;
    }

    /**
     * Reads one wrapper object. It throws RuntimeException when the keys are not "t" then "d", or
     * when the type id is unknown. It returns null when the reader throws an IOException, such as
     * Gson's MalformedJsonException.
     */
    public static NBTBase jsonToNbt(JsonReader jsonReader) {
        try {
            jsonReader.beginObject();
            String name = jsonReader.nextName();
            // The "t" key must come before "d", because the type id decides how the payload is
            // read.
            if (!name.equals("t")) throw new RuntimeException("Data invalid");
            int id = jsonReader.nextInt();
            name = jsonReader.nextName();
            if (!name.equals("d")) throw new RuntimeException("Data invalid");
            switch (id) {
                case 0:
                    jsonReader.nextNull();
                    jsonReader.endObject();
                    return new NBTTagEnd();
                case 1:
                    // nextInt is narrowed to a byte, so values outside -128..127 wrap: 200 becomes
                    // -56.
                    NBTTagByte nbtTagByte = new NBTTagByte("", (byte) jsonReader.nextInt());
                    jsonReader.endObject();
                    return nbtTagByte;
                case 2:
                    // Narrowing works the same way for short, so 40000 becomes -25536.
                    NBTTagShort nbtTagShort = new NBTTagShort("", (short) jsonReader.nextInt());
                    jsonReader.endObject();
                    return nbtTagShort;
                case 3:
                    NBTTagInt nbtTagInt = new NBTTagInt("", jsonReader.nextInt());
                    jsonReader.endObject();
                    return nbtTagInt;
                case 4:
                    NBTTagLong nbtTagLong = new NBTTagLong("", jsonReader.nextLong());
                    jsonReader.endObject();
                    return nbtTagLong;
                case 5:
                    // The value is read as a double and narrowed to a float. A float written by
                    // nbtToJson comes back as the same float value.
                    NBTTagFloat nbtTagFloat = new NBTTagFloat("", (float) jsonReader.nextDouble());
                    jsonReader.endObject();
                    return nbtTagFloat;
                case 6:
                    NBTTagDouble nbtTagDouble = new NBTTagDouble("", jsonReader.nextDouble());
                    jsonReader.endObject();
                    return nbtTagDouble;
                case 7:
                    jsonReader.beginArray();
                    // Values are collected in a list because the count is only known at the
                    // closing bracket. They are copied into a right-sized array afterwards.
                    List<Byte> byteList = new ArrayList<>();
                    while (jsonReader.hasNext()) byteList.add((byte) jsonReader.nextInt());
                    jsonReader.endArray();
                    jsonReader.endObject();
                    byte[] bytes = new byte[byteList.size()];
                    for (int i = 0; i < bytes.length; i++) bytes[i] = byteList.get(i);
                    return new NBTTagByteArray("", bytes);
                case 8:
                    NBTTagString nbtTagString = new NBTTagString("", jsonReader.nextString());
                    jsonReader.endObject();
                    return nbtTagString;
                case 9:
                    jsonReader.beginArray();
                    // Each element is a full wrapper object. If a nested read returns null,
                    // requireNonNull throws NullPointerException instead of adding null to the
                    // list.
                    NBTTagList nbtTagList = new NBTTagList();
                    while (jsonReader.hasNext()) nbtTagList.func_74742_a(Objects.requireNonNull(jsonToNbt(jsonReader)));
                    jsonReader.endArray();
                    jsonReader.endObject();
                    return nbtTagList;
                case 10:
                    jsonReader.beginObject();
                    // Nested members are decoded recursively, exactly as fromString decodes root
                    // members.
                    NBTTagCompound nbtTagCompound = new NBTTagCompound();
                    while (jsonReader.hasNext()) nbtTagCompound.func_74782_a(jsonReader.nextName(), jsonToNbt(jsonReader));
                    jsonReader.endObject();
                    // The second endObject closes the outer "t"/"d" wrapper, after the first has
                    // closed the nested compound.
                    jsonReader.endObject();
                    return nbtTagCompound;
                case 11:
                    jsonReader.beginArray();
                    // Ints are gathered in a list and then copied into an array, as in the byte
                    // array case.
                    List<Integer> integerList = new ArrayList<>();
                    while (jsonReader.hasNext()) integerList.add(jsonReader.nextInt());
                    jsonReader.endArray();
                    jsonReader.endObject();
                    int[] ints = new int[integerList.size()];
                    for (int i = 0; i < ints.length; i++) ints[i] = integerList.get(i);
                    return new NBTTagIntArray("", ints);
                default:
                    // Any id other than 0 to 11 has no matching writer case and is rejected.
                    throw new RuntimeException("Data invalid");
            }
        } catch (IOException e) {
            // A read failure becomes null rather than an exception, so callers must check for
            // null.
            return null;
        }
    }
}
