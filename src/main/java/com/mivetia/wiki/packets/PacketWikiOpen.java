/*
 * Gson-mapped packet with a single UUID under the key "id". The argument constructor sets it for
 * sending, and Gson fills it through the empty constructor.
 */
package com.mivetia.wiki.packets;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class PacketWikiOpen extends PacketWiki {

    @SerializedName("id")
    private UUID id;

    public PacketWikiOpen(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    @SuppressWarnings("unused")
    public PacketWikiOpen() {
        
    }

}
