/*
 * Carries the list of wiki entity headers, each giving an entity's UUID, name, level, location,
 * entity type and a set of integer item search keys. Gson maps every field by its SerializedName
 * key. All setters are private, so a packet or header is filled either by its full constructor or
 * by Gson through the no-arg constructor.
 */
package com.mivetia.wiki.packets

import com.google.gson.annotations.SerializedName

import java.util.UUID

class PacketWikiInit : PacketWiki {

    @SerializedName("header")
    var header: List<WikiEntityHeader>? = null
        private set

    constructor(header: List<WikiEntityHeader>?) {
        this.header = header
    }

    /**
     * Leaves header null; Gson uses this constructor and then sets the field by reflection.
     */
    constructor()

    override fun toString(): String {
        return "PacketWikiInit(header=$header)"
    }

    class WikiEntityHeader {

        @SerializedName("id")
        var id: UUID? = null
            private set

        @SerializedName("name")
        var name: String? = null
            private set

        @SerializedName("level")
        var level: Int = 0
            private set

        @SerializedName("location")
        var location: String? = null
            private set

        @SerializedName("entityType")
        var entityType: PacketWikiPageData.EntityType? = null
            private set

        /**
         * Integer keys for item search, kept as a Set so duplicate keys collapse into one entry.
         */
        @SerializedName("itemsSearch")
        var itemsSearch: Set<Int>? = null
            private set

        constructor(
            id: UUID?,
            name: String?,
            level: Int,
            location: String?,
            entityType: PacketWikiPageData.EntityType?,
            itemsSearch: Set<Int>?
        ) {
            this.id = id
            this.name = name
            this.level = level
            this.location = location
            this.entityType = entityType
            this.itemsSearch = itemsSearch
        }

        /**
         * Every field stays at its default (null, or 0 for level) until Gson fills it;
         * nameWithRender then requires name to be set, since its !! throws on null.
         */
        constructor()

        // Text after the first ']' (the render prefix), or the whole name when there is none
        val nameWithRender: String
            get() = name!!.substringAfter("]").trim()

        override fun toString(): String {
            return "PacketWikiInit.WikiEntityHeader(id=$id, name=$name, level=$level, location=$location, entityType=$entityType, itemsSearch=$itemsSearch)"
        }

    }

}
