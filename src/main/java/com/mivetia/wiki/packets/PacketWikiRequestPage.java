/*
 * Gson-mapped packet holding one UUID under the key "id". The argument constructor sets it
 * directly, while Gson uses the empty constructor when reading.
 */
package com.mivetia.wiki.packets;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class PacketWikiRequestPage extends PacketWiki {

    @SerializedName("id")
    private UUID id;

    public PacketWikiRequestPage(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    @SuppressWarnings("unused")
    public PacketWikiRequestPage() {

    }

}
