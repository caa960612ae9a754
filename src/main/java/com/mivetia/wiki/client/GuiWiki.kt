/*
 * Client-side screen that lists wiki entity headers on the left and shows the selected page on the
 * right: tier tabs, a respawn timer, waypoint and teleport buttons, stats, melee and ranged
 * effects, a loot table and a 3D model of the entity. When the given hash differs from
 * Wiki.INSTANCE.hash, the constructor empties the shared caches in ProxyClient.COMPANION and sends
 * a request; init() then builds allHeaders from whatever headers are cached. allHeaders holds the
 * sorted order, and applyFilters() rebuilds filteredHeaders from it after every sort, search edit
 * or filter change. renderAll() draws and handles mouse input in one pass per frame, so order
 * inside it matters: widgets that consume leftClick must run before the final check that closes an
 * open dropdown. Page data and per-page settings are fetched lazily from ProxyClient.COMPANION
 * maps keyed by the selected page UUID, and each settings change is saved through writeSettings().
 */
package com.mivetia.wiki.client

import com.mivetia.wiki.Wiki
import com.mivetia.wiki.packets.PacketWiki
import com.mivetia.wiki.packets.PacketWikiInit.WikiEntityHeader
import com.mivetia.wiki.packets.PacketWikiPageData
import com.mivetia.wiki.packets.PacketWikiPageData.AttackType
import com.mivetia.wiki.packets.PacketWikiPageData.EntityType
import com.mivetia.wiki.packets.PacketWikiRequestPage
import com.mivetia.wiki.packets.PacketWikiSelectPage
import com.mivetia.wiki.packets.PacketWikiTeleport
import com.github.garlatra.kotlin.contains
import com.github.garlatra.kotlin.math.IntRange

import cpw.mods.fml.relauncher.ReflectionHelper

import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.io.IOException
import java.time.Duration
import java.time.Instant
import java.util.Date
import java.util.UUID
import java.util.regex.Pattern
import java.util.stream.Collectors

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import net.minecraft.client.Minecraft
import net.minecraft.client.renderer.entity.RenderManager
import net.minecraft.client.renderer.entity.RendererLivingEntity
import net.minecraft.client.resources.I18n
import net.minecraft.item.Item
import net.minecraft.item.ItemStack
import net.minecraft.network.packet.Packet250CustomPayload
import net.minecraft.potion.Potion
import net.minecraft.util.ChunkCoordinates
import net.minecraft.util.ResourceLocation
import net.minecraft.util.StatCollector
import net.techbrew.journeymap.model.Waypoint
import net.techbrew.journeymap.waypoint.WaypointStore

import noppes.npcs.EntityNPCInterface

import org.lwjgl.input.Keyboard
import org.lwjgl.input.Mouse
import org.lwjgl.opengl.GL11

import ru.rentalcraft.mods.customnpcs.geckolib.entity.EntityNpcGecko

/**
 * wikiHash is compared against Wiki.INSTANCE.hash in the init block to decide whether cached wiki
 * data must be dropped. The size passed to GuiBase matches the 1280×754 rectangle renderAll draws
 * as the background, and every coordinate below is in that layout space.
 */
class GuiWiki(wikiHash: Int) : GuiBase(1280, 754) {
    /**
     * Pixel offset of the header list. Each row's y and the scrollbar thumb read it. The mouse
     * wheel changes it, and calculateScroll then processes it every frame.
     */
    private var scrollOffset = 0
    /**
     * Same as scrollOffset, but for the loot area, whose content height is rewardsHeight.
     */
    private var rewardScroll = 0
    /**
     * Display list: the subset of allHeaders that passes search and filters, in the same order.
     * Only applyFilters() rebuilds it, so any code that reorders allHeaders or changes a filter
     * must call it afterwards, or the list on screen keeps the old contents.
     */
    private val filteredHeaders: MutableList<WikiEntityHeader> = ArrayList()
    /**
     * Every header copied from ProxyClient.COMPANION.entityHeaders, in the current sort order.
     * init() sorts it by level from highest to lowest, and the header buttons re-sort it.
     */
    private val allHeaders: MutableList<WikiEntityHeader> = ArrayList()
    /**
     * Direction for the next click on the level header, not the current order: the button sorts
     * with this value and then flips it.
     */
    private var sortByLevelAscending = true
    /**
     * Direction for the next click on the name header. It starts false, so the first click sorts
     * names in descending order.
     */
    private var sortByNameAscending = false
    /**
     * When set, each sort is followed by a stable second sort that lifts favourite pages to the
     * top and keeps the previous order within favourites and non-favourites.
     */
    private var favoritesFirst = false
    /**
     * Recomputed on every left click; while false, typed characters are not added to the search
     * text.
     */
    private var searchFocused = false
    /**
     * Search text matched against names, locations and item names. Typing caps it at 24
     * characters.
     */
    private var searchText = ""
    /**
     * Which stat tier the page panel shows. Picking a list row resets it to COMMON, and so does
     * opening a page that has no data for this tier.
     */
    private var selectedChamp: SelectedChamp = SelectedChamp.COMMON
    /**
     * Restored from saved settings at construction. init() replaces it with the first header when
     * it matches none of the loaded headers.
     */
    private var selectedPage: UUID = ProxyClient.COMPANION.wikiSettings.selectedPage
    /**
     * Both panels and all widgets come from the first texture. The second is bound only to draw
     * potion icons.
     */
    private val backgroundTexture: ResourceLocation = ResourceLocation("wiki:wikipedia_interface_clear.png")
    private val inventoryTexture: ResourceLocation = ResourceLocation("textures/gui/container/inventory.png")
    /**
     * Position in the hovered loot item's cycle of base stack and upgrades; 0 means the base
     * stack.
     */
    private var upgradeIndex = 0
    /**
     * Matches a bracketed number such as "[12]" at the very start of a name. The name sort strips
     * this prefix before comparing.
     */
    private val numberPrefixPattern = Pattern.compile("^\\[\\d+\\]")
    /**
     * Distinct header locations in the order they first appear; they form the rows of the location
     * dropdown. init() assigns it during construction, before any frame is drawn.
     */
    private lateinit var categoryNames: List<String>
    /**
     * -1 means no dropdown is open; 0, 1 and 2 open the type, location and level dropdowns.
     */
    private var activeTab = 0
    /**
     * A val without an initializer, so the init block must assign it exactly once.
     */
    private val levelRanges: List<IntRange>
    /**
     * Each filter is null for the "Все" option, and applyFilters() skips null filters.
     */
    private var typeFilter: EntityType? = null
    /**
     * Compared with each header's location by exact equality.
     */
    private var locationFilter: String? = null
    /**
     * Holds one of the levelRanges entries while a level range is chosen.
     */
    private var levelFilter: IntRange? = null

    init {
        // On a mismatch, the cached headers, pages and item names are cleared, and a one-byte
        // payload with value 2 is sent as a Packet250CustomPayload on the "wiki_main" channel.
        // init() below then runs on the cleared cache, so the list starts out empty.
        if (Wiki.INSTANCE.hash != wikiHash) {
            ProxyClient.COMPANION.entityHeaders.clear()
            ProxyClient.COMPANION.pages.clear()
            ProxyClient.COMPANION.itemNames.clear()
            try {
                ByteArrayOutputStream().use { bytes ->
                    DataOutputStream(bytes).use { output ->
                        output.writeByte(2)
                        output.flush()
                        Minecraft.func_71410_x().func_71391_r().func_72552_c(Packet250CustomPayload("wiki_main", bytes.toByteArray()))
                    }
                }
            } catch (e: IOException) {
                // An IOException is only printed. The caches stay cleared and the screen opens
                // anyway.
                e.printStackTrace()
            }
        }
        // Level dropdown options, shown as first-last.
        levelRanges = listOf(IntRange(0, 15),  IntRange(16, 25), IntRange(26, 40), IntRange(41, 60), IntRange(61, 74), IntRange(75, 99))
        // Runs after levelRanges is assigned. It ends in applyFilters(), which reads filter fields
        // that their initializers have already set to null.
        init()
    }

    /**
     * Rebuilds the list state from ProxyClient.COMPANION.entityHeaders: the location categories,
     * the closed dropdown, allHeaders sorted by level from highest to lowest, and the filtered
     * view. It is public, so it can rerun after construction. Any header with a null location
     * throws at the !!.
     */
    fun init() {
        // distinct() keeps the first occurrence of each location, so the dropdown order follows
        // the header order in the cache.
        categoryNames = ProxyClient.COMPANION.entityHeaders.stream().map { obj -> obj.location!! }.distinct().collect(
            Collectors.toList())
        // Closes any open dropdown so it does not keep showing rows from an older category list.
        activeTab = -1
        allHeaders.clear()
        allHeaders.addAll(ProxyClient.COMPANION.entityHeaders)
        // The comparator passes its arguments swapped, which gives descending order: levels 5, 40
        // and 12 become 40, 12 and 5.
        if (allHeaders.size > 1) {
            allHeaders.sortWith { header, header1 -> Integer.compare(header1.level, header.level) }
        }
        filteredHeaders.clear()
        filteredHeaders.addAll(allHeaders)
        // Applies the current search text and filters; this clears and replaces the copy made just
        // above.
        applyFilters()

        // With no headers, selectedPage keeps its saved value. Otherwise a saved page that is no
        // longer listed falls back to the first header, which has the highest level.
        if (allHeaders.isNotEmpty()) {
            if (allHeaders.stream().noneMatch { header -> header.id == selectedPage }) {
                selectPage(allHeaders.get(0).id!!)
            }
        }
    }

    /**
     * The single place that changes the selected page. The choice is stored in wikiSettings and
     * written at once, so it survives reopening the screen. It does not touch selectedChamp; the
     * list click resets that itself.
     */
    private fun selectPage(uuid: UUID) {
        selectedPage = uuid
        ProxyClient.COMPANION.wikiSettings.selectedPage = uuid
        ProxyClient.COMPANION.writeSettings()
    }

    /**
     * Escape always reaches the player call. While the search box lacks focus, the key code read
     * through field_74315_B.field_74512_d reaches it too, and nothing else happens. When the box
     * has focus, Escape still makes the call and then falls through to the checks below.
     */
    public override fun func_73869_a(typedChar: Char, keyCode: Int) {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_73882_e.field_71439_g.func_71053_j()
        }
        if (!searchFocused) {
            if (keyCode == field_73882_e.field_71474_y.field_74315_B.field_74512_d) {
                field_73882_e.field_71439_g.func_71053_j()
            }
            return
        }
        // Backspace on empty text leaves it empty, because dropLast(1) on "" returns "".
        if (keyCode == Keyboard.KEY_BACK) {
            searchText = searchText.dropLast(1)
            applyFilters()
        }
        else if (Character.getType(typedChar) != Character.CONTROL.toInt() && searchText.length < 24) {
            searchText += typedChar
            applyFilters()
        }
    }

    /**
     * Acts only on PacketWikiSelectPage, and only when the requested id is among allHeaders. Other
     * packets and unknown ids are ignored, so this path never selects a page outside the loaded
     * list.
     */
    override fun handleCustomData(wiki: PacketWiki?) {
        if (wiki is PacketWikiSelectPage) {
            // This checks allHeaders, not filteredHeaders, so a page hidden by the current search
            // can still become selected.
            if (allHeaders.any{it.id == wiki.id}) {
                selectPage(wiki.id)
            }
        }
    }

    /**
     * Draws the whole screen and handles the mouse in one pass per frame. Widgets read leftClick
     * as they are drawn, and an earlier widget can consume a click by clearing it, so moving a
     * block can change which widget receives a click.
     */
    public override fun renderAll() {
        RenderUtils.INSTANCE.bindTexture(backgroundTexture)
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            0, 0, 1280, 754, 0, 0, 0, 0, 0f, 1280, 1024, 448, null
        )
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            332, 698, 296, 26, 256, 880, 0, 0, 0f, 1280, 1024, 448, null
        )
        // The top-right 16×16 button makes the same player call as Escape.
        if (drawButton(1200, 32, 16, 16, 0, 760, 1280, 1024)) {
            getPlayer().func_71053_j()
        }

        // If the selected page is not cached, a PacketWikiRequestPage is sent and the object
        // currently in ProxyClient.COMPANION.pageData is stored under that UUID. The page renders
        // from that object until the entry is replaced. computeIfAbsent stores the lambda's
        // result, so the request goes out once per page as long as that result is non-null.
        val data: PacketWikiPageData = ProxyClient.COMPANION.pages.computeIfAbsent(selectedPage) { uuid: UUID ->
            ProxyClient.COMPANION.sendPacketToServer(PacketWikiRequestPage(uuid))
            ProxyClient.COMPANION.pageData
        }
        // Per-page settings get a default object the first time a page is viewed. That object
        // lives in wikiSettings and is saved with the next writeSettings() call.
        val settings = ProxyClient.COMPANION.wikiSettings.pageSettings.computeIfAbsent(
            selectedPage
        ) { _: UUID? -> ProxyClient.WikiPageSettings(false, false, null, false) }

        // <editor-fold defaultstate="collapsed" desc="Champ buttons">
        if (selectedChamp == SelectedChamp.COMMON) {
            // COMMON tab at x=644, 152 px wide. While selected, it is drawn with the same 0.5f and
            // 192 arguments as an unavailable tier tab and has no button. Otherwise it shows the
            // inactive texture row v=936 and a button that selects it.
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE,
                644, 76, 152, 40, 0, 976, 0, 0, 0.5f, 1280, 1024, 192, null
            )
        } else {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE,
                644, 76, 152, 40, 0, 936, 0, 0, 0f, 1280, 1024, 448, null
            )
            if (drawButton(644, 76, 152, 40, 0, 976, 1280, 1024)) {
                selectedChamp = SelectedChamp.COMMON
            }
        }
        // X4 tab, directly right of COMMON. A null champX4 draws it with the 0.5f and 192
        // arguments and adds no button, so a missing tier cannot be chosen. An available tier
        // draws from v=976 when active, and from v=936 with a button when inactive.
        if (data.champX4 == null) {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE,
                796, 76, 152, 40, 304, 976, 0, 0, 0.5f, 1280, 1024, 192, null
            )
        } else {
            if (selectedChamp == SelectedChamp.X4) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    796, 76, 152, 40, 304, 976, 0, 0, 0f, 1280, 1024, 448, null
                )
            } else {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    796, 76, 152, 40, 304, 936, 0, 0, 0f, 1280, 1024, 448, null
                )
                if (drawButton(796, 76, 152, 40, 304, 976, 1280, 1024)) {
                    selectedChamp = SelectedChamp.X4
                }
            }
        }
        // X8 follows the X4 pattern at x=948 with texture column u=456.
        if (data.champX8 == null) {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE,
                948, 76, 152, 40, 456, 976, 0, 0, 0.5f, 1280, 1024, 192, null
            )
        } else {
            if (selectedChamp == SelectedChamp.X8) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    948, 76, 152, 40, 456, 976, 0, 0, 0f, 1280, 1024, 448, null
                )
            } else {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    948, 76, 152, 40, 456, 936, 0, 0, 0f, 1280, 1024, 448, null
                )
                if (drawButton(948, 76, 152, 40, 456, 976, 1280, 1024)) {
                    selectedChamp = SelectedChamp.X8
                }
            }
        }
        // X16 follows the same pattern at x=1100 with texture column u=608.
        if (data.champX16 == null) {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE,
                1100, 76, 152, 40, 608, 976, 0, 0, 0.5f, 1280, 1024, 192, null
            )
        } else {
            if (selectedChamp == SelectedChamp.X16) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    1100, 76, 152, 40, 608, 976, 0, 0, 0f, 1280, 1024, 448, null
                )
            } else {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    1100, 76, 152, 40, 608, 936, 0, 0, 0f, 1280, 1024, 448, null
                )
                if (drawButton(1100, 76, 152, 40, 608, 976, 1280, 1024)) {
                    selectedChamp = SelectedChamp.X16
                }
            }
        }

        // Picks the stat block that belongs to the chosen tier.
        var stats = when(selectedChamp) {
            SelectedChamp.COMMON -> data.common
            SelectedChamp.X4 -> data.champX4
            SelectedChamp.X8 -> data.champX8
            SelectedChamp.X16 -> data.champX16
            else -> null
        }
        // A tier can stay selected after the page changes, for example X8 chosen and then another
        // page selected through handleCustomData, which does not reset the tier. If the new page
        // lacks that tier, the tab falls back to COMMON here. A page without common stats throws
        // at the !!.
        if (stats == null) {
            selectedChamp = SelectedChamp.COMMON
            stats = data.common!!
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Select tab button">
        if (drawButton(32, 142, 88, 32, 0, 776, 1280, 1024)) {
            activeTab = if (activeTab == 0) -1 else 0
            leftClick = false
        }
        if (drawButton(128, 142, 88, 32, 0, 776, 1280, 1024)) {
            activeTab = if (activeTab == 1) -1 else 1
            leftClick = false
        }
        if (drawButton(224, 142, 88, 32, 0, 776, 1280, 1024)) {
            activeTab = if (activeTab == 2) -1 else 2
            leftClick = false
        }
        // Hovering a toggle names the current filter value, or shows "Все" when the filter is
        // null.
        if (isMouseOver(32, 142, 88, 32)) {
            tooltip.add(
                when (typeFilter) {
                    null -> "Все"
                    EntityType.MONSTER -> "Монстр"
                    EntityType.BOSS -> "Босс"
                    else -> null
                }
            )
        }
        if (isMouseOver(128, 142, 88, 32)) {
            tooltip.add(locationFilter ?: "Все")
        }
        if (isMouseOver(224, 142, 88, 32)) {
            // The level filter is shown as first-last, for example 16-25.
            tooltip.add(levelFilter?.let { "${it.first}-${it.last}" } ?: "Все")
        }
        // The same 16×16 icon is drawn at the right end of each of the three toggles (x = 96, 192,
        // 288).
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            96, 150, 16, 16, 96, 760, 0, 0, 0f, 1280, 1024, 448, null
        )
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            192, 150, 16, 16, 96, 760, 0, 0, 0f, 1280, 1024, 448, null
        )
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            288, 150, 16, 16, 96, 760, 0, 0, 0f, 1280, 1024, 448, null
        )
        // </editor-fold>

        if (drawButton(328, 168, 304, 32, 104, 776, 1280, 1024) &&
            (data.marker!!.x != 0 || data.marker!!.y != 0 || data.marker!!.z != 0)
        ) {
            // The button acts only when the marker is not at 0,0,0, which counts as having no
            // marker. The waypoint id is built from the page name, and the store is scanned first,
            // so nothing is added when a waypoint with that id already exists.
            val id = "CUSTOMNPC_WIKI_MARKER_" + data.name
            var contains = false
            val store = WaypointStore.instance()
            for (waypoint in store.getAll()) {
                if (waypoint.id == id) {
                    contains = true
                    break
                }
            }
            if (!contains) {
                // New waypoint at the marker coordinates: white, of type Normal, and using the
                // player's field_71093_bK.
                val waypoint = Waypoint(
                    data.name,
                    ChunkCoordinates(data.marker!!.x, data.marker!!.y, data.marker!!.z),
                    Color(255, 255, 255),
                    Waypoint.Type.Normal,
                    field_73882_e.field_71439_g.field_71093_bK
                )
                // Reflection writes the built id into Waypoint's private field named "id",
                // replacing the one the constructor set. That lets the duplicate scan above find
                // the waypoint later.
                ReflectionHelper.setPrivateValue(
                    Waypoint::class.java,
                    waypoint,
                    id,
                    "id"
                )
                waypoint.setName(data.name)
                store.save(waypoint)
            }
        }
        // Starts the manual respawn timer: respawnAt becomes now plus data.respawn, so 90000 ms
        // puts it 90 s ahead. A respawn under 1000 ms gives 0 whole seconds, and the click does
        // nothing.
        if (drawButton(328, 112, 40, 40, 256, 840, 1280, 1024) && data.respawn.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds > 0) {
            settings.respawnAt =
                Date(Date().time + data.respawn.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds)
            ProxyClient.COMPANION.writeSettings()
        }
        if (isMouseOver(328, 112, 40, 40)) {
            tooltip.add("Установить таймер")
        }
        // Teleport sends the page UUID to the server and follows the same 0,0,0 rule as the
        // waypoint button.
        if (drawButton(376, 112, 40, 40, 256, 840, 1280, 1024) &&
            (data.marker!!.x != 0 || data.marker!!.y != 0 || data.marker!!.z != 0)
        ) {
            ProxyClient.COMPANION.sendPacketToServer(PacketWikiTeleport(selectedPage))
        }
        if (isMouseOver(376, 112, 40, 40)) {
            tooltip.add("Телепортироваться к NPC")
        }
        // Draws the item found at Item.field_77698_e[381] on the teleport button, at scale 1.75.
        RenderUtils.INSTANCE.renderItemStack(382, 118, ItemStack(Item.field_77698_e[381]), 1.75f)
        // While the timer runs, the timer button cycles through 8 frames, 28 px apart, advancing
        // every 200 ms. At 1,000,450 ms: 1000450 / 200 = 5002, and 5002 % 8 = 2, so u = 296 + 56 =
        // 352. Once respawnAt has passed, frame u=296 stays.
        if (settings.respawnAt != null && settings.respawnAt!!.after(Date())) {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE, 334, 118, 28, 28, 296 + (System.currentTimeMillis() / 200 % 8).toInt() * 28,
                840, 0, 0, 0f, 1280, 1024, 448, null
            )
        } else {
            RenderUtils.drawTexturedRectWithDefaults(
                RenderUtils.INSTANCE, 334, 118, 28, 28, 296, 840, 0, 0, 0f, 1280, 1024, 448, null
            )
        }

        // Any left click that is still unconsumed moves focus: a click inside the 280×30 search
        // box focuses it, and a click anywhere else unfocuses it. Clicks on the dropdown toggles
        // were consumed above and leave focus unchanged.
        if (leftClick) {
            searchFocused = isMouseOver(32, 96, 280, 30)
        }

        // Список монстров
        if (isMouseOver(32, 222, 256, 506) && Mouse.next()) {
            // The wheel is read only while the pointer is over the list. Each step is divided by 4
            // and subtracted, so a negative wheel delta increases the offset.
            scrollOffset -= Mouse.getEventDWheel() / 4
        }
        // calculateScroll receives the track rectangle (x=296, y=222, 16×506), the current offset,
        // and a content height of 32 px per filtered row.
        scrollOffset = calculateScroll(
            296,
            222,
            16,
            506,
            scrollOffset,
            filteredHeaders.size * 32
        )
        // The 32 px thumb travels over 474 = 506 − 32 px of track, in proportion to the offset
        // over the scrollable range. With 30 rows the range is 960 − 506 = 454, so an offset of
        // 227 puts the thumb at 222 + 227·474/454 = 459.
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE, 296, 222 + scrollOffset * 474 / (filteredHeaders.size * 32 - 506), 16, 32,
            88, 776, 0, 0, 0f, 1280, 1024, 448, null
        )

        if (isMouseOver(648, 470, 576, 258) && Mouse.next()) {
            // Same wheel handling as the header list, limited to the 576×258 loot area.
            rewardScroll -= Mouse.getEventDWheel() / 4
        }
        // Loot content height is 32 px per item, plus 30 px for each group line unless groups are
        // hidden. Groups of 3 and 2 items give 160 + 60 = 220, or 160 when hidden.
        val rewardsHeight =
            stats.rewards!!.stream().mapToInt { group -> group.items!!.size * 32 }.sum() + if (settings.isHideGroups) 0 else stats.rewards!!.size * 30
        rewardScroll = calculateScroll(1232, 470, 16, 258, rewardScroll, rewardsHeight)
        // Same thumb formula as the list, with 226 = 258 − 32 px of travel.
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            1232,
            470 + rewardScroll * 226 / (rewardsHeight - 258),
            16,
            32,
            88,
            776,
            0,
            0,
            0f,
            1280,
            1024,
            448,
            null
        )

        // <editor-fold defaultstate="collapsed" desc="Checkboxes">
        val autoTimer = drawCheckbox(616, 112, ProxyClient.COMPANION.wikiSettings.isAutoTimer)
        // drawCheckbox returns the flipped value on a click, so a mismatch with the stored value
        // marks a click, and settings are written only then. The auto timer is global, while HUD
        // display and group hiding are stored per page.
        if (autoTimer != ProxyClient.COMPANION.wikiSettings.isAutoTimer) {
            ProxyClient.COMPANION.wikiSettings.isAutoTimer = autoTimer
            ProxyClient.COMPANION.writeSettings()
        }
        val displayHud = drawCheckbox(616, 136, settings.isDisplayHud)
        if (displayHud != settings.isDisplayHud) {
            settings.isDisplayHud = displayHud
            ProxyClient.COMPANION.writeSettings()
        }
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="Header buttons">
        if (activeTab == -1 && drawButton(32, 190, 50, 32, 0, 808, 1280, 1024)) {
            // Level header click, active only while no dropdown is open, so a click on a dropdown
            // row drawn over the header cannot also trigger it. It sorts in the direction held by
            // sortByLevelAscending, re-applies favourites first if enabled, refreshes the filtered
            // list, then flips the direction for the next click.
            if (sortByLevelAscending) {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 -> Integer.compare(header.level, header1.level) }
            } else {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 -> Integer.compare(header1.level, header.level) }
            }
            // sortWith on a MutableList is stable, so this second pass only lifts favourites (true
            // sorts above false) and keeps the level order inside each group. Pages without
            // settings count as non-favourite.
            if (favoritesFirst) {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 ->
                    java.lang.Boolean.compare(
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header1.id]?.isFavorite ?: false,
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header.id]?.isFavorite ?: false
                    )
                }
            }
            applyFilters()
            sortByLevelAscending = !sortByLevelAscending
        }
        if (activeTab == -1 && drawButton(82, 190, 174, 32, 50, 808, 1280, 1024)) {
            // Name header click. Names are compared with any leading "[digits]" prefix removed, so
            // "[3]Wolf" compares as "Wolf". Comparison uses case-sensitive String.compareTo;
            // substringAfter cuts at the prefix's own "]" because digits contain none.
            if (sortByNameAscending) {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 ->
                    (if (numberPrefixPattern.matcher(header.name)
                            .find()
                    ) header.name!!.substringAfter("]")
                    else header.name!!)
                    .compareTo(
                        if (numberPrefixPattern.matcher(header1.name)
                                .find()
                        ) header1.name!!.substringAfter("]")
                        else header1.name!!) }
            } else {
                // Same comparison with the operands swapped, which gives descending order.
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 ->
                    (if (numberPrefixPattern.matcher(header1.name)
                            .find()
                    ) header1.name!!.substringAfter("]")
                    else header1.name!!)
                    .compareTo(
                        if (numberPrefixPattern.matcher(header.name)
                                .find()
                        ) header.name!!.substringAfter("]")
                        else header.name!!) }
            }
            if (favoritesFirst) {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 ->
                    java.lang.Boolean.compare(
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header1.id]?.isFavorite ?: false,
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header.id]?.isFavorite ?: false
                    )
                }
            }
            applyFilters()
            sortByNameAscending = !sortByNameAscending
        }
        // The star header toggles favourites first. Turning it on lifts favourites to the top;
        // turning it off keeps the current order and only refreshes the filtered list.
        if (activeTab == -1 && drawButton(256, 190, 32, 32, 224, 808, 1280, 1024)) {
            favoritesFirst = !favoritesFirst
            if (favoritesFirst) {
                if (allHeaders.size > 1) allHeaders.sortWith { header, header1 ->
                    java.lang.Boolean.compare(
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header1.id]?.isFavorite ?: false,
                        ProxyClient.COMPANION.wikiSettings.pageSettings[header.id]?.isFavorite ?: false
                    )
                }
            }
            applyFilters()
        }
        // Empty star in the header. The filled star is drawn over it below while favoritesFirst is
        // set.
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE, 264, 198, 16, 16, 16, 760, 0, 0, 0f, 1280, 1024, 448, null
        )

        // Per-page option. When set, the group lines disappear and each item's chance is
        // multiplied by its group's chance in the loot list.
        val hide = drawCheckbox(1224, 406, settings.isHideGroups)
        if (hide != settings.isHideGroups) {
            settings.isHideGroups = hide
            ProxyClient.COMPANION.writeSettings()
        }
        // </editor-fold>

        if (favoritesFirst) RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE, 264, 198, 16, 16, 48, 760, 0, 0, 0f, 1280, 1024, 448, null
        )

        // Potion icons come from the inventory texture, so it is bound once before both effect
        // rows.
        RenderUtils.INSTANCE.bindTexture(inventoryTexture)
        var x = 0
        // Melee effects row. An id with no Potion entry, or an icon index of -1, is skipped
        // without advancing x, so drawn icons stay 44 px apart with no gaps. Icons come from an
        // 8-column grid of 36 px cells starting at v=396: index 10 gives u = 36·2 = 72 and v = 396
        // + 36 = 432.
        for (effect in data.effectsMelee!!) {
            val id = effect.id
            val level = effect.level
            val duration = effect.duration
            val potion = Potion.field_76425_a[id]
            val index = if (potion != null) potion.func_76392_e() else -1
            if (potion != null && index != -1) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 656 + x * 44, 342, 36, 36, 36 * (index % 8), 396 + 36 * (index / 8),
                    0, 0, 0f, 0, 0, 1984, null
                )
                // The tooltip joins the translated potion name, "I" for level 0 or the trimmed
                // potency translation for other levels, and the duration as minutes:seconds, so 90
                // s shows 1:30.
                if (isMouseOver(656 + x * 44, 342, 36, 36)) {
                    tooltip.add(
                        I18n.func_135053_a(potion.func_76393_a()) + ' ' +
                                (if (level == 0) "I" else StatCollector.func_74838_a("potion.potency." + level)
                                    .trim { it <= ' ' }) + ' ' +
                                duration.toComponents { minutes, seconds, _ -> "$minutes:$seconds" }
                    )
                }
                x++
            }
        }
        x = 0
        // Ranged effects follow the same rules, starting at x=964.
        for (effect in data.effectsRanged!!) {
            val id = effect.id
            val level = effect.level
            val duration = effect.duration
            val potion = Potion.field_76425_a[id]
            val index = if (potion != null) potion.func_76392_e() else -1
            if (potion != null && index != -1) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 964 + x * 44, 342, 36, 36, 36 * (index % 8), 396 + 36 * (index / 8),
                    0, 0, 0f, 0, 0, 1984, null
                )
                if (isMouseOver(964 + x * 44, 342, 36, 36)) {
                    tooltip.add(
                        I18n.func_135053_a(potion.func_76393_a()) + ' ' +
                                (if (level == 0) "I" else StatCollector.func_74838_a("potion.potency." + level)
                                    .trim { it <= ' ' }) + ' ' +
                                duration.toComponents { minutes, seconds, _ -> "$minutes:$seconds" }
                    )
                }
                x++
            }
        }

        // <editor-fold defaultstate="collapsed" desc="Draw strings">
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Википедия мира RPG",
            640,
            32,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Введите монстра, предмет, или локацию для поиска",
            43,
            80,
            0f,
            null,
            0,
            false,
            120,
            null
        )
        // The placeholder is drawn only while the search text is empty. The typed text is drawn at
        // the same spot, with "_" appended as a cursor while focused.
        if (searchText.isEmpty()) {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Поиск...",
                40,
                104,
                2f,
                null,
                Integer.MAX_VALUE,
                false,
                80,
                null
            )
        }
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            searchText + if (searchFocused) "_" else "",
            40,
            104,
            2f,
            null,
            0,
            false,
            112,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Тип",
            40,
            150,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Лок.",
            136,
            150,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Ур.",
            232,
            150,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Установить метку",
            480,
            176,
            2f,
            RenderUtils.Alignment.CENTER,
            0xD7C78D,
            false,
            64,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Обычный",
            720,
            88,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        // Labels of missing tiers use the same RGB value with 0x7F in the top byte of the colour.
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Чемпион х4",
            872,
            88,
            2f,
            RenderUtils.Alignment.CENTER,
            if (data.champX4 == null) 0x7F0080FF else 0x0080FF,
            false,
            64,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Чемпион х8",
            1024,
            88,
            2f,
            RenderUtils.Alignment.CENTER,
            if (data.champX8 == null) 0x7FBF00C3 else 0xBF00C3,
            false,
            64,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Чемпион х16",
            1176,
            88,
            2f,
            RenderUtils.Alignment.CENTER,
            if (data.champX16 == null) 0x7FFF8100 else 0xFF8100,
            false,
            64,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Ур.",
            57,
            198,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Имя",
            169,
            198,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="List headers">
        val listX = 32
        val listY = 222
        val listWidth = 256
        val listHeight = 506
        GL11.glEnable(GL11.GL_SCISSOR_TEST)
        // glScissor counts y from the bottom of the window, so the list's bottom edge (listY +
        // listHeight) is subtracted from field_71440_d; rows scrolled outside the 506 px area are
        // clipped.
        GL11.glScissor(
            (getGuiXPos() + listX * 2) / getScaleFactorFix(),
            field_73882_e.field_71440_d - (getGuiYPos() + (listY + listHeight) * 2) / getScaleFactorFix(),
            listWidth * 2 / getScaleFactorFix(),
            listHeight * 2 / getScaleFactorFix()
        )
        // Row i sits 32 px below row i−1, shifted up by scrollOffset. Every filtered row is drawn,
        // and the scissor clips rows outside the 506 px area.
        for ((i, header) in filteredHeaders.withIndex()) {
            val y1 = listY - scrollOffset + i * 32
            RenderUtils.INSTANCE.bindTexture(backgroundTexture)
            // The selected page uses the highlight texture at v=840. Other rows alternate by index
            // between v=872 and v=904, so row 3 gives 872 + 32 = 904.
            if (selectedPage == header.id) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, y1, 256, 32, 0, 840, 0, 0, 0f, 1280, 1024, 448, null
                )
            } else {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, y1, 256, 32, 0, 872 + (i % 2 * 32), 0, 0, 0f, 1280, 1024, 448, null
                )
                // Hover and click also require the pointer inside the visible list area, so a row
                // clipped by the scissor cannot be hit, and no dropdown may be open. A click
                // selects the page and always starts on the COMMON tier.
                if (activeTab == -1 && isMouseOver(listX, listY, listWidth, listHeight) && isMouseOver(
                        32,
                        y1,
                        256,
                        32
                    )
                ) {
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, y1, 256, 32, 0, 840, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (leftClick) {
                        selectPage(header.id!!)
                        selectedChamp = SelectedChamp.COMMON
                    }
                }
            }
            // Each row has a star, filled for favourites. A click on it inside the visible area
            // flips isFavorite and saves. The star lies within the row, so the same click also
            // selects an unselected row. Favourite order is only re-sorted when a header button is
            // used.
            val pageSettings = ProxyClient.COMPANION.wikiSettings.pageSettings[header.id]
            if (pageSettings != null && pageSettings.isFavorite) {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 264, y1 + 8, 16, 16, 48, 760, 0, 0, 0f, 1280, 1024, 448, null
                )
            } else {
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 264, y1 + 8, 16, 16, 32, 760, 0, 0, 0f, 1280, 1024, 448, null
                )
            }
            if (activeTab == -1 && leftClick &&
                isMouseOver(listX, listY, listWidth, listHeight) &&
                isMouseOver(264, y1 + 8, 16, 16)
            ) {
                val headerSettings = ProxyClient.COMPANION.wikiSettings.pageSettings.computeIfAbsent(
                    header.id
                ) { _: UUID? -> ProxyClient.WikiPageSettings(false, false, null, false) }
                headerSettings.isFavorite = !headerSettings.isFavorite
                ProxyClient.COMPANION.writeSettings()
            }
            val name = header.nameWithRender
            // Names are cut to 13 space widths, and "..." is added whenever trimming removed
            // characters. The length comparison counts colour codes as well.
            var trimmed = trimStringToWidth(name, 13 * field_73882_e.field_71466_p.func_78263_a(' '), false)
            if (name.length != trimmed.length) {
                trimmed += "..."
            }
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                trimmed,
                90,
                y1 + 8,
                2f,
                null,
                0,
                false,
                112,
                null
            )
            // A level of 0 or below is shown as "?".
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                if (header.level > 0) header.level.toString() else "?",
                57,
                y1 + 8,
                2f,
                RenderUtils.Alignment.CENTER,
                0,
                false,
                96,
                null
            )
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST)
        // </editor-fold>

        when (activeTab) {
            // Type dropdown: three fixed 20 px rows below an 18 px header strip. Clicking a row
            // sets typeFilter to null, MONSTER or BOSS and re-filters; the closing check after
            // this block then shuts the dropdown.
            0 -> {
                RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, 170, 280, 18, 832, 760, 0, 0, 0f, 1280, 1024, 448, null
                )
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 32, 228, 280, 6, 832, 798, 0, 0, 0f, 1280, 1024, 448, null
                )
                for (i in 0..2) {
                    RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, 188 + i * 20, 280, 20, 832, 778, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (isMouseOver(32, 188 + i * 20, 280, 20)) {
                        RenderUtils.drawTexturedRectWithDefaults(
                            RenderUtils.INSTANCE,
                            32, 188 + i * 20, 280, 20, 832, 848, 0, 0, 0f, 1280, 1024, 448, null
                        )
                        if (leftClick) {
                            when (i) {
                                0 -> typeFilter = null
                                1 -> typeFilter = EntityType.MONSTER
                                2 -> typeFilter = EntityType.BOSS
                            }
                            applyFilters()
                        }
                    }
                    when (i) {
                        0 -> RenderUtils.drawAlignedTextWithDefaults(
                            RenderUtils.INSTANCE,
                            "Все",
                            40,
                            190 + i * 20,
                            2f,
                            null,
                            0,
                            false,
                            112,
                            null
                        )

                        1 -> RenderUtils.drawAlignedTextWithDefaults(
                            RenderUtils.INSTANCE,
                            "Монстр",
                            40,
                            190 + i * 20,
                            2f,
                            null,
                            0,
                            false,
                            112,
                            null
                        )

                        2 -> RenderUtils.drawAlignedTextWithDefaults(
                            RenderUtils.INSTANCE,
                            "Босс",
                            40,
                            190 + i * 20,
                            2f,
                            null,
                            0,
                            false,
                            112,
                            null
                        )
                    }
                }
            }

            // Location dropdown: a "Все" row at y=188, then one 20 px row per entry of
            // categoryNames. The 6 px bottom cap sits just below the last row, at 188 + (n +
            // 1)·20.
            1 -> {
                RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, 170, 280, 18, 832, 804, 0, 0, 0f, 1280, 1024, 448, null
                )
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 32, 188 + (categoryNames.size + 1) * 20, 280, 6, 832, 798, 0, 0, 0f,
                    1280, 1024, 448, null
                )
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, 188, 280, 20, 832, 778, 0, 0, 0f, 1280, 1024, 448, null
                )
                if (isMouseOver(32, 188, 280, 20)) {
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, 188, 280, 20, 832, 848, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (leftClick) {
                        locationFilter = null
                        applyFilters()
                    }
                }
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE,
                    "Все",
                    40,
                    190,
                    2f,
                    null,
                    0,
                    false,
                    112,
                    null
                )
                for ((i, category) in categoryNames.withIndex()) {
                    RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, 208 + i * 20, 280, 20, 832, 778, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (isMouseOver(32, 208 + i * 20, 280, 20)) {
                        RenderUtils.drawTexturedRectWithDefaults(
                            RenderUtils.INSTANCE,
                            32, 208 + i * 20, 280, 20, 832, 848, 0, 0, 0f, 1280, 1024, 448, null
                        )
                        if (leftClick) {
                            locationFilter = category
                            applyFilters()
                        }
                    }
                    RenderUtils.drawAlignedTextWithDefaults(
                        RenderUtils.INSTANCE,
                        category,
                        40,
                        210 + i * 20,
                        2f,
                        null,
                        0,
                        false,
                        112,
                        null
                    )
                }
            }

            // Level dropdown, laid out like the location one over levelRanges. With 6 ranges the
            // cap sits at 188 + 7·20 = 328, just under the last row, which spans 308 to 328.
            2 -> {
                RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, 170, 280, 18, 1112, 760, -280, 0, 0f, 1280, 1024, 384, null
                )
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE, 32, 188 + (levelRanges.size + 1) * 20, 280, 6, 832, 798, 0, 0, 0f,
                    1280, 1024, 448, null
                )
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    32, 188, 280, 20, 832, 778, 0, 0, 0f, 1280, 1024, 448, null
                )
                if (isMouseOver(32, 188, 280, 20)) {
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, 188, 280, 20, 832, 848, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (leftClick) {
                        levelFilter = null
                        applyFilters()
                    }
                }
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE,
                    "Все",
                    40,
                    190,
                    2f,
                    null,
                    0,
                    false,
                    112,
                    null
                )
                for ((i, range) in levelRanges.withIndex()) {
                    RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                    RenderUtils.drawTexturedRectWithDefaults(
                        RenderUtils.INSTANCE,
                        32, 208 + i * 20, 280, 20, 832, 778, 0, 0, 0f, 1280, 1024, 448, null
                    )
                    if (isMouseOver(32, 208 + i * 20, 280, 20)) {
                        RenderUtils.drawTexturedRectWithDefaults(
                            RenderUtils.INSTANCE,
                            32, 208 + i * 20, 280, 20, 832, 848, 0, 0, 0f, 1280, 1024, 448, null
                        )
                        if (leftClick) {
                            levelFilter = range
                            applyFilters()
                        }
                    }
                    RenderUtils.drawAlignedTextWithDefaults(
                        RenderUtils.INSTANCE,
                        "${range.first}-${range.last}",
                        40,
                        210 + i * 20,
                        2f,
                        null,
                        0,
                        false,
                        112,
                        null
                    )
                }
            }
        }
        // Any click still unconsumed closes the dropdown, whether it picked an option above or
        // landed elsewhere. The toggle buttons cleared leftClick, so the dropdown they open
        // survives this check in the same frame.
        if (leftClick) activeTab = -1

        // <editor-fold defaultstate="collapsed" desc="Draw strings">
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "До возрождения:",
            328,
            80,
            2f,
            null,
            0,
            false,
            112,
            null
        )
        // Countdown to respawnAt, split into days, hours, minutes and seconds; days appear only
        // when above zero, so 3725 s shows 1ч 2м 5с. With no timer, or one that has expired, "---"
        // is shown.
        if (settings.respawnAt != null && settings.respawnAt!!.after(Date())) {
            val duration = Duration.between(Instant.now(), settings.respawnAt!!.toInstant())
            // The java.time.Duration is converted to a Kotlin Duration by adding its whole seconds
            // and its nanosecond part.
            val diff = duration.seconds.toDuration(DurationUnit.SECONDS) + duration.nano.toDuration(DurationUnit.NANOSECONDS)
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                diff.toComponents { days, hours, minutes, seconds, _ ->
                    "${if (days > 0) "${days}д "
                    else ""}${hours}ч ${minutes}м ${seconds}с"
                },
                632,
                80,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        } else {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "---",
                632,
                80,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        }
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Авто-таймер",
            608,
            112,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Отображение в HUD",
            608,
            136,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            data.getNameWithRender(),
            480,
            208,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        // Health and the melee and ranged damage come from the selected tier. Every other value in
        // this panel comes from data and is the same for all tiers.
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Здоровье: " + stats.hp,
            480,
            703,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Возрождение:",
            656,
            128,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Локация:", 656, 148, 2f, null, 0xD7C78D, false, 80, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Тип атаки:",
            656,
            168,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Заскриптован:",
            656,
            188,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        // The configured respawn time uses the same format, so 300000 ms shows 0ч 5м 0с.
        val diff = data.respawn.toDuration(DurationUnit.MILLISECONDS)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            diff.toComponents { days, hours, minutes, seconds, _ ->
                "${if (days > 0) "${days}д "
                else ""}${hours}ч ${minutes}м ${seconds}с"
            },
            932,
            128,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            data.location,
            932,
            148,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            when (data.attackType) {
                AttackType.MELEE -> "Ближняя"
                AttackType.RANGED -> "Дальняя"
                AttackType.COMBINED -> "Комбин."
                AttackType.NONE -> "Отсутствует"
                else -> null
            },
            932,
            168,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            if (data.isScripted) "Да." else "Нет.",
            932,
            188,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Сопрот. отдаче:",
            964,
            128,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Сопрот. ближнему бою:",
            964,
            148,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Сопрот. дальнему бою:",
            964,
            168,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Пробитие:",
            964,
            188,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        // Resistances are shown as their offset from 1 in percent, cut to an integer by toInt:
        // 1.25 shows 25%, and 1.0 shows 0%.
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            ((data.resistKnockback - 1) * 100).toInt().toString() + "%",
            1240,
            128,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            ((data.resistMelee - 1) * 100).toInt().toString() + "%",
            1240,
            148,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            ((data.resistRanged - 1) * 100).toInt().toString() + "%",
            1240,
            168,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        // Penetration is shown as a plain percentage, so 0.5 gives 50%.
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            (data.penetration * 100).toInt().toString() + "%",
            1240,
            188,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Ближний бой:",
            656,
            230,
            2f,
            null,
            0,
            false,
            112,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Дальний бой:",
            964,
            230,
            2f,
            null,
            0,
            false,
            112,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Урон:", 656, 256, 2f, null, 0xD7C78D, false, 80, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Интерал атаки:",
            656,
            276,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Отдача:", 656, 296, 2f, null, 0xD7C78D, false, 80, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Дальность атаки:",
            656,
            316,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        // Melee values appear only for MELEE or COMBINED attackers; all other types get
        // placeholders in all four rows.
        if (data.attackType == AttackType.MELEE || data.attackType == AttackType.COMBINED) {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                stats.meleeDamage.toString() + " ед.",
                932,
                256,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            // Interval in whole seconds, so 2500 ms shows 2.
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.meleeAttackInterval.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toString() + " сек.",
                932,
                276,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.meleeKnockback.toString(),
                932,
                296,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.meleeRange.toString() + " блок.",
                932,
                316,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        } else {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                932,
                256,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                932,
                276,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                932,
                296,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                932,
                316,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        }
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Урон:", 964, 256, 2f, null, 0xD7C78D, false, 80, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Интерал атаки:",
            964,
            276,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Отдача:", 964, 296, 2f, null, 0xD7C78D, false, 80, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Количество атак:",
            964,
            316,
            2f,
            null,
            0xD7C78D,
            false,
            80,
            null
        )
        // Ranged values appear only for RANGED or COMBINED attackers, with the same placeholder
        // rule.
        if (data.attackType == AttackType.RANGED || data.attackType == AttackType.COMBINED) {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                stats.rangeDamage.toString() + " ед.",
                1240,
                256,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            // Converted to whole seconds like the melee interval.
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.rangeAttackInterval.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds.toString() + " сек.",
                1240,
                276,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.rangeKnockback.toString(),
                1240,
                296,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                data.attackCount.toString(),
                1240,
                316,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        } else {
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                1240,
                256,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                1240,
                276,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                1240,
                296,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
            RenderUtils.drawAlignedTextWithDefaults(
                RenderUtils.INSTANCE,
                "Нет",
                1240,
                316,
                2f,
                RenderUtils.Alignment.RIGHT,
                0,
                false,
                96,
                null
            )
        }
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Предмет",
            846,
            446,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Кол-во",
            1093,
            446,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Шанс",
            1183,
            446,
            2f,
            RenderUtils.Alignment.CENTER,
            0,
            false,
            96,
            null
        )
        RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE, "Добыча:", 656, 406, 2f, null, 0, false, 112, null)
        RenderUtils.drawAlignedTextWithDefaults(
            RenderUtils.INSTANCE,
            "Спрятать группы",
            1216,
            406,
            2f,
            RenderUtils.Alignment.RIGHT,
            0,
            false,
            96,
            null
        )
        // </editor-fold>

        // <editor-fold defaultstate="collapsed" desc="List rewards">
        val rewardAreaX = 648
        val rewardAreaY = 470
        val rewardAreaWidth = 576
        val rewardAreaHeight = 258
        GL11.glEnable(GL11.GL_SCISSOR_TEST)
        // Same scissor arithmetic as the header list, applied to the 576×258 loot area.
        GL11.glScissor(
            (getGuiXPos() + rewardAreaX * 2) / getScaleFactorFix(), field_73882_e.field_71440_d - (getGuiYPos() + (rewardAreaY + rewardAreaHeight) * 2) / getScaleFactorFix(),
            rewardAreaWidth * 2 / getScaleFactorFix(), rewardAreaHeight * 2 / getScaleFactorFix()
        )
        // Set when a hovered item had a non-empty cycle this frame. If none did, upgradeIndex
        // resets after the loop, so the next hover starts at the base stack.
        var upgradeHover = false
        // Running y of the next line, starting at the area top and shifted up by rewardScroll;
        // each group line adds 30 and each item adds 32, matching rewardsHeight.
        var y1 = rewardAreaY - rewardScroll
        for (reward in stats.rewards!!) {
            if (!settings.isHideGroups) {
                // Group chance line: 0.0 shows a text in place of a number, exactly 1.0 shows
                // 100%, and anything else shows chance·100 with two decimals, so 0.125 gives
                // 12.50%.
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE,
                    "Шанс группы: " + if (reward.chance == 0.0) "Отсутствует" else if (reward.chance == 1.0) "100%" else String.format(
                        "%.2f",
                        reward.chance * 100
                    ) + '%',
                    656,
                    y1 + 8,
                    2f,
                    null,
                    0xFFAA00,
                    false,
                    80,
                    null
                )
                y1 += 30
            }
            for (item in reward.items!!) {
                RenderUtils.INSTANCE.bindTexture(backgroundTexture)
                RenderUtils.drawTexturedRectWithDefaults(
                    RenderUtils.INSTANCE,
                    648, y1, 576, 32, 552, 872, 0, 0, 0f, 1280, 1024, 448, null
                )
                val name = item.stack!!.func_82833_r()
                // Item names are cut to 32 space widths and get "..." when shortened.
                val trimmed = trimStringToWidth(name, 32 * field_73886_k.func_78263_a(' '), false)
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE,
                    if (name.length != trimmed.length) "$trimmed..." else trimmed,
                    696,
                    y1 + 8,
                    2f,
                    null,
                    0,
                    false,
                    112,
                    null
                )
                // One number when both bounds are equal, otherwise lower-upper, for example 1-3.
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE, if (item.amountLower == item.amountUpper) item.amountLower.toString()
                    else item.amountLower.toString() + '-' + item.amountUpper,
                    1093, y1 + 8, 2f, RenderUtils.Alignment.CENTER, 0, false, 96, null
                )
                // The shown chance is the item's own chance in percent. When groups are hidden it
                // is multiplied by the group's chance, unless that is 0.0. An item at 0.5 in a 0.2
                // group shows 50.000% with groups visible and 10.000% with them hidden. Any value
                // other than exactly 100 gets three decimals, and the display never goes below
                // 0.001.
                val chance = item.chance * 100 * if (settings.isHideGroups && reward.chance != 0.0) reward.chance else 1.0
                RenderUtils.drawAlignedTextWithDefaults(
                    RenderUtils.INSTANCE,
                    if (chance == 100.0) "100%" else String.format("%.3f", chance.coerceAtLeast(0.001)) + '%',
                    1183,
                    y1 + 8,
                    2f,
                    RenderUtils.Alignment.CENTER,
                    0,
                    false,
                    96,
                    null
                )
                RenderUtils.INSTANCE.renderItemStack(656, y1, item.stack, 2f)
                // The tooltip needs the pointer inside the visible loot area and on the 32×32
                // icon.
                if (isMouseOver(
                        rewardAreaX,
                        rewardAreaY,
                        rewardAreaWidth,
                        rewardAreaHeight
                    ) && isMouseOver(656, y1, 32, 32)
                ) {
                    val list: MutableList<ItemStack> = ArrayList()
                    // The cycle uses the item's upgrades when present; otherwise it holds just the
                    // stack itself.
                    if (item.upgrades != null) list.addAll(item.upgrades!!) else if (item.stack != null) list.add(
                        item.stack!!
                    )
                    if (!list.isEmpty()) {
                        upgradeHover = true
                        // Each click advances one step through the base stack and the list,
                        // wrapping after the last entry. With 2 upgrades the index goes 0 → 1 → 2
                        // → 0, where 0 shows the base stack and n shows entry n−1. The index is
                        // shared across items, and the modulo keeps it in range when the pointer
                        // moves to an item with fewer entries.
                        if (leftClick) {
                            upgradeIndex++
                        }
                        upgradeIndex %= (list.size + 1)
                        if (upgradeIndex != 0) {
                            drawItemStackTooltip(list[upgradeIndex - 1])
                        } else {
                            drawItemStackTooltip(item.stack)
                        }
                        tooltip.add("")
                        tooltip.add("Нажмите ЛКМ для просмотра улучшенной версии")
                    } else {
                        drawItemStackTooltip(item.stack)
                    }
                }
                y1 += 32
            }
        }
        if (!upgradeHover) {
            upgradeIndex = 0
        }
        GL11.glDisable(GL11.GL_SCISSOR_TEST)
        // The 3D model of the page's entity is drawn outside the scissor. Attribute and matrix
        // state are pushed so the GUI state is restored afterwards, and the origin moves to (480,
        // 650) in layout units, 500 along z.
        val entityNPCInterface = data.getEntity()
        if (entityNPCInterface != null) {
            GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS)
            GL11.glPushMatrix()
            GL11.glEnable(GL11.GL_DEPTH_TEST)
            GL11.glTranslatef(480.0f, 650.0f, 500.0f)
            entityNPCInterface.field_70177_z = 0f
            entityNPCInterface.field_70759_as = 0f
            // The scale is 750 divided by the display model size, so 5 gives 150; doSpecialScale
            // replaces this value for gecko entities.
            val s = doSpecialScale(
                entityNPCInterface,
                750.0f / entityNPCInterface.display.modelSize
            )
            // Scaling x by −s and then rotating 180° about z flips both axes and then flips x
            // back. The net effect mirrors only y, which turns the model upright on the GUI's
            // downward y axis.
            GL11.glScalef(-s, s, s)
            GL11.glRotatef(180.0f, 0.0f, 0.0f, 1.0f)
            // NAME_TAG_RANGE and display.showName are changed only for this render call. Both old
            // values are saved first and restored right after, so the change does not last beyond
            // it.
            val nameTagRange: Float = RendererLivingEntity.NAME_TAG_RANGE
            RendererLivingEntity.NAME_TAG_RANGE = 0f
            val showName = entityNPCInterface.display.showName
            entityNPCInterface.display.showName = 1
            RenderManager.field_78727_a.func_78719_a(entityNPCInterface, 0.0, 0.0, 0.0, 0.0f, 1.0f)
            RendererLivingEntity.NAME_TAG_RANGE =
                nameTagRange
            entityNPCInterface.display.showName = showName
            GL11.glPopMatrix()
            GL11.glPopAttrib()
        }
        // </editor-fold>
    }

    public override fun func_74185_a(partialTicks: Float, mouseX: Int, mouseY: Int) {}
    /**
     * Gecko entities get modelSize·30 in place of the value from 750 / modelSize, so modelSize 10
     * gives 300 rather than 75.
     */
    private fun doSpecialScale(npc: EntityNPCInterface, scale: Float): Float {
        if (npc is EntityNpcGecko) {
            return npc.display.modelSize.toFloat() * 30.0f
        }
        return scale
    }

    /**
     * Rebuilds filteredHeaders from allHeaders in its current order. The search runs first, then
     * the type, location and level filters each remove non-matches. An empty search keeps every
     * header.
     */
    private fun applyFilters() {
        filteredHeaders.clear()
        if (searchText.isEmpty()) {
            filteredHeaders.addAll(allHeaders)
        } else {
            // Collects the itemNames entries whose key, passed through StatCollector.func_74838_a,
            // contains the search text ignoring case. A header also matches when its itemsSearch
            // contains the value of any such entry, so searching for an item lists the pages that
            // contain it.
            val matchingItems = ProxyClient.COMPANION.itemNames.stream().filter { entry -> StatCollector.func_74838_a(entry.key).contains(searchText, true) }.collect(Collectors.toList())
            for (header in allHeaders) {
                // Name and location matching also ignore case, so "wol" matches "Wolf".
                if (header.name.contains(searchText, true) ||
                    header.location.contains(searchText, true) ||
                    matchingItems.isNotEmpty() && matchingItems.stream().anyMatch { entry: Map.Entry<*, *> ->
                        header.itemsSearch!!.contains(
                            entry.value
                        )
                    }
                ) {
                    filteredHeaders.add(header)
                }
            }
        }
        if (typeFilter != null) {
            filteredHeaders.removeIf { header: WikiEntityHeader ->
                header.entityType != typeFilter
            }
        }
        if (locationFilter != null) {
            // Location must match exactly, case included, unlike the search.
            filteredHeaders.removeIf { header: WikiEntityHeader ->
                !header.location.equals(locationFilter)
            }
        }
        if (levelFilter != null) {
            filteredHeaders.removeIf { header: WikiEntityHeader ->
                !levelFilter!!.contains(header.level)
            }
        }
    }

    /**
     * Draws a 16×16 box whose texture shifts 16 px right when checked. Returns the flipped value
     * if the box was clicked this frame, otherwise the input; callers compare the result with the
     * stored value to detect changes.
     */
    fun drawCheckbox(x: Int, y: Int, selected: Boolean): Boolean {
        RenderUtils.drawTexturedRectWithDefaults(
            RenderUtils.INSTANCE,
            x, y, 16, 16, 64 + (if (selected) 16 else 0), 760, 0, 0, 0f, 1280, 1024, 448, null
        )
        if (isMouseOver(x, y, 16, 16) && leftClick) return !selected
        return selected
    }

    /**
     * Copies the string until the next character would push the measured width past the limit,
     * counting only visible characters. § codes are copied without width: "§" plus the next
     * character, or "§#" plus six hex characters. For "§#FF0000Orc" all eight code characters are
     * kept and only "Orc" is measured.
     */
    fun trimStringToWidth(string: String, width: Int, trim: Boolean): String {
        val builder = StringBuilder()
        var usedWidth = 0
        var effect = 0
        var hexColor = 0
        var hexCharsLeft = 0
        for (index in string.indices) {
            val char = string[index]
            // hexCharsLeft counts down the six hex characters; they are copied without adding width.
            if (hexColor != 0) {
                builder.append(char)
                if (--hexCharsLeft == 0) {
                    hexColor = 0
                }
                continue
            }
            // A § at the very end of the string sets effect and is dropped, since no character
            // follows to complete the code.
            if (effect != 0) {
                if (char == '#') {
                    hexColor = 1
                    effect = 0
                    hexCharsLeft = 6
                    builder.append('§').append('#')
                } else {
                    builder.append('§').append(char)
                    effect = 0
                }
                continue
            }
            if (char == '§') {
                effect = 1
                continue
            }
            val charWidth = field_73886_k.func_78263_a(char)
            // characters without a width are skipped
            if (charWidth >= 0) {
                // Stops at the first character that does not fit, even if narrower ones follow,
                // and drops any codes after it.
                if (usedWidth + charWidth > width) {
                    break
                }
                usedWidth += charWidth
                builder.append(char)
            }
        }
        return builder.toString()
    }

    /**
     * Stat tiers matching data.common, champX4, champX8 and champX16 in renderAll.
     */
    enum class SelectedChamp {
        COMMON, X4, X8, X16
    }

}
