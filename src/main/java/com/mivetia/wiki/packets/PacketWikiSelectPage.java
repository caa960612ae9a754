/*
 * Wiki packet holding one UUID that Gson maps to the JSON key id. The no-argument constructor
 * leaves id null.
 */
package com.mivetia.wiki.packets;

import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public final class PacketWikiSelectPage extends PacketWiki {
    @SerializedName("id")
    private UUID id;

    public PacketWikiSelectPage() {
    }

    public PacketWikiSelectPage(UUID id) {
        this.id = id;
    }

    public UUID getId() {
        return id;
    }
}
