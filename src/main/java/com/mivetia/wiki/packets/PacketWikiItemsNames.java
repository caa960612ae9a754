/*
 * Gson-mapped packet holding only a list of string-integer pairs under the key "itemNames". It is
 * built with the list for sending, or built empty so that Gson can fill it on receipt.
 */
package com.mivetia.wiki.packets;

import com.github.garlatra.kotlin.collection.EntryImpl;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PacketWikiItemsNames extends PacketWiki {

    @SerializedName("itemNames")
    private List<EntryImpl<String, Integer>> itemNames;

    public PacketWikiItemsNames(List<EntryImpl<String, Integer>> itemNames) {
        this.itemNames = itemNames;
    }

    public List<EntryImpl<String, Integer>> getItemNames() {
        return itemNames;
    }

    public PacketWikiItemsNames() {

    }

}
