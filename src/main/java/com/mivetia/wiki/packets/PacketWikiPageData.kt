/*
 * Holds the full wiki page for one entity as mapped by Gson: identity, NBT data, location and map
 * marker, attack type and resistances, melee and ranged settings with their effects, and one
 * EntityData per variant, each holding hp, damage and reward groups of Rewards. Setters are
 * private, so values come from the full constructor or from Gson through the no-arg constructor.
 * getEntity turns the stored NBT into a client-side entity on first use and caches it in a
 * transient field that Gson skips. The nested enums are written and read by SerializedName values
 * equal to their constant names.
 */
package com.mivetia.wiki.packets

import com.mivetia.wiki.PointBlock
import com.google.gson.annotations.SerializedName

import java.util.UUID

import kotlin.time.Duration

import net.minecraft.client.Minecraft
import net.minecraft.entity.Entity
import net.minecraft.entity.EntityList
import net.minecraft.item.ItemStack
import net.minecraft.nbt.NBTTagCompound

import noppes.npcs.EntityNPCInterface

class PacketWikiPageData : PacketWiki {

    @SerializedName("id")
    var id: UUID? = null
        private set

    @SerializedName("entityData")
    var entityData: NBTTagCompound? = null
        private set

    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("respawn")
    var respawn: Long = 0
        private set

    @SerializedName("location")
    var location: String? = null
        private set

    @SerializedName("marker")
    var marker: PointBlock? = null
        private set

    @SerializedName("attackType")
    var attackType: AttackType? = null
        private set

    @SerializedName("type")
    var type: EntityType? = null
        private set

    @SerializedName("resistKnockback")
    var resistKnockback: Float = 0f
        private set

    @SerializedName("resistMelee")
    var resistMelee: Float = 0f
        private set

    @SerializedName("resistRanged")
    var resistRanged: Float = 0f
        private set

    @SerializedName("penetration")
    var penetration: Float = 0f
        private set

    @SerializedName("meleeAttackInterval")
    var meleeAttackInterval: Long = 0
        private set

    @SerializedName("meleeKnockback")
    var meleeKnockback: Int = 0
        private set

    @SerializedName("meleeRange")
    var meleeRange: Int = 0
        private set

    @SerializedName("effectsMelee")
    var effectsMelee: List<Effect>? = null
        private set

    @SerializedName("rangeAttackInterval")
    var rangeAttackInterval: Long = 0
        private set

    @SerializedName("rangeKnockback")
    var rangeKnockback = 0
        private set

    @SerializedName("attackCount")
    var attackCount = 0
        private set

    @SerializedName("effectsRanged")
    var effectsRanged: List<Effect>? = null
        private set

    /**
     * JSON key scripted maps to the Kotlin property isScripted. The full constructor does not set
     * it, so it stays false unless deserialization fills it.
     */
    @SerializedName("scripted")
    var isScripted = false
        private set

    /**
     * One EntityData per variant: common, champX4, champX8 and champX16. Any of them is null when
     * the data leaves it out.
     */
    @SerializedName("common")
    var common: EntityData? = null
        private set

    @SerializedName("champX4")
    var champX4: EntityData? = null
        private set

    @SerializedName("champX8")
    var champX8: EntityData? = null
        private set

    @SerializedName("champX16")
    var champX16: EntityData? = null
        private set

    /**
     * Transient keeps the cached entity out of Gson reading and writing; only getEntity fills it.
     */
    @Transient
    private var entity: Entity? = null

    constructor(
        id: UUID?,
        entityData: NBTTagCompound?,
        name: String?,
        respawn: Long,
        location: String?,
        marker: PointBlock?,
        attackType: AttackType?,
        type: EntityType?,
        resistKnockback: Float,
        resistMelee: Float,
        resistRanged: Float,
        penetration: Float,
        meleeAttackInterval: Long,
        meleeKnockback: Int,
        meleeRange: Int,
        effectsMelee: List<Effect>?,
        rangeAttackInterval: Long,
        rangeKnockback: Int,
        attackCount: Int,
        effectsRanged: List<Effect>?,
        common: EntityData?,
        champX4: EntityData?,
        champX8: EntityData?,
        champX16: EntityData?
    ) {
        this.id = id
        this.entityData = entityData
        this.name = name
        this.respawn = respawn
        this.location = location
        this.marker = marker
        this.attackType = attackType
        this.type = type
        this.resistKnockback = resistKnockback
        this.resistMelee = resistMelee
        this.resistRanged = resistRanged
        this.penetration = penetration
        this.meleeAttackInterval = meleeAttackInterval
        this.meleeKnockback = meleeKnockback
        this.meleeRange = meleeRange
        this.effectsMelee = effectsMelee
        this.rangeAttackInterval = rangeAttackInterval
        this.rangeKnockback = rangeKnockback
        this.attackCount = attackCount
        this.effectsRanged = effectsRanged
        this.common = common
        this.champX4 = champX4
        this.champX8 = champX8
        this.champX16 = champX16
    }

    /**
     * Requires entityData to be non-null, because the !! throws otherwise. When func_82582_d is
     * true on the compound, this returns null and builds nothing. Otherwise the entity is created
     * once from the NBT in the current client world and reused on later calls. If creation returns
     * null, the field stays null and the next call tries again. The cast throws if the built
     * entity is not an EntityNPCInterface.
     */
    fun getEntity(): EntityNPCInterface? {
        if (entityData!!.func_82582_d()) {
            return null
        }
        if (entity == null) {
            entity = EntityList.func_75615_a(entityData, Minecraft.func_71410_x().field_71441_e)
        }
        return entity as EntityNPCInterface?
    }

    // Text after the first ']' (the render prefix), or the whole name when there is none
    fun getNameWithRender(): String {
        // name must be non-null. For example, "[Boss] Golem " gives " Golem " after the bracket
        // and "Golem" after trim.
        return name!!.substringAfter("]").trim()
    }

    /**
     * Leaves every field at its default (null, 0 or false) for Gson to fill.
     */
    constructor()

    /**
     * Renaming a constant would not change its JSON form while its SerializedName value stays the
     * same.
     */
    enum class EntityType {
        @SerializedName(value = "MONSTER")
        MONSTER,

        @SerializedName(value = "BOSS")
        BOSS
    }

    enum class AttackType {
        @SerializedName(value = "MELEE")
        MELEE,

        @SerializedName(value = "RANGED")
        RANGED,

        @SerializedName(value = "COMBINED")
        COMBINED,

        @SerializedName(value = "NONE")
        NONE
    }

    /**
     * A group of possible rewards sharing one chance value. The no-arg constructor leaves items
     * null and chance 0.0.
     */
    class RewardGroup {

        @SerializedName("items")
        var items: List<Reward>? = null
            private set

        @SerializedName("chance")
        var chance: Double = 0.0
            private set

        constructor(items: List<Reward>?, chance: Double) {
            this.items = items
            this.chance = chance
        }

        constructor()
    }

    /**
     * A status effect given by id, level and Duration. The no-arg constructor gives id 0, level 0
     * and Duration.ZERO as the defaults before deserialization.
     */
    data class Effect(
        @SerializedName("id")
        val id: Int,
        @SerializedName("level")
        val level: Int,
        @SerializedName("duration")
        val duration: Duration
    ) {
        constructor() : this(0, 0, Duration.ZERO)
    }

    /**
     * A single reward: an item stack, a lower and upper amount, and its own chance.
     */
    class Reward {

        @SerializedName("stack")
        var stack: ItemStack? = null
            private set

        @SerializedName("amountLower")
        var amountLower: Int = 0
            private set

        @SerializedName("amountUpper")
        var amountUpper: Int = 0
            private set

        @SerializedName("chance")
        var chance: Double = 0.0
            private set

        /**
         * The four-argument constructor does not set upgrades, so it stays null unless
         * deserialization fills it.
         */
        @SerializedName("upgrades")
        var upgrades: List<ItemStack>? = null
            private set

        /**
         * Stores amountLower and amountUpper exactly as given, without ordering or checking them
         * against each other.
         */
        constructor(stack: ItemStack?, amountLower: Int, amountUpper: Int, chance: Double) {
            this.stack = stack
            this.amountLower = amountLower
            this.amountUpper = amountUpper
            this.chance = chance
        }

        constructor()
    }

    /**
     * Per-variant numbers: hp, melee damage, ranged damage and the reward groups, used for each of
     * common, champX4, champX8 and champX16.
     */
    class EntityData {

        @SerializedName("hp")
        var hp: Int = 0
            private set

        @SerializedName("meleeDamage")
        var meleeDamage: Int = 0
            private set

        @SerializedName("rangeDamage")
        var rangeDamage: Int = 0
            private set

        @SerializedName("rewards")
        var rewards: List<RewardGroup>? = null
            private set

        /**
         * The list of reward groups is stored as passed; a null list stays null.
         */
        constructor(hp: Int, meleeDamage: Int, rangeDamage: Int, rewards: List<RewardGroup>?) {
            this.hp = hp
            this.meleeDamage = meleeDamage
            this.rangeDamage = rangeDamage
            this.rewards = rewards
        }

        constructor()
    }

}
