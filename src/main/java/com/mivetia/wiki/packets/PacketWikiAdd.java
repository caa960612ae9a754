/*
 * Gson-mapped packet carrying an entity header, its page data and a list of string-integer pairs
 * under the keys "header", "data" and "itemNames". The three-argument constructor fills every
 * field for sending. The empty constructor lets Gson create an instance and then set these fields
 * from JSON. The getters return the stored references.
 */
package com.mivetia.wiki.packets;

import com.github.garlatra.kotlin.collection.EntryImpl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PacketWikiAdd extends PacketWiki {

    @SerializedName("header")
    private PacketWikiInit.WikiEntityHeader header;
    @SerializedName("data")
    private PacketWikiPageData data;
    @SerializedName("itemNames")
    private List<EntryImpl<String, Integer>> itemNames;

    public PacketWikiInit.WikiEntityHeader getHeader() {
        return header;
    }

    public PacketWikiPageData getData() {
        return data;
    }

    public List<EntryImpl<String, Integer>> getItemNames() {
        return itemNames;
    }

    @SuppressWarnings("unused")
    public PacketWikiAdd() {

    }

    public PacketWikiAdd(PacketWikiInit.WikiEntityHeader header, PacketWikiPageData data, List<EntryImpl<String, Integer>> itemNames) {
        this.header = header;
        this.data = data;
        this.itemNames = itemNames;
    }

}
