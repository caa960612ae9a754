/*
 * Gson-mapped packet that carries just a UUID under the key "id". The argument constructor sets
 * it, and Gson fills it through the empty one.
 */
package com.mivetia.wiki.packets;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class PacketWikiTeleport extends PacketWiki {

    @SerializedName("id")
    private UUID id;

    public PacketWikiTeleport(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }

    @SuppressWarnings("unused")
    public PacketWikiTeleport() {

    }

}
