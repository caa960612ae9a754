/*
 * Client side of the wiki: a key press looks up the NPC last targeted and asks the server to open
 * its page, and incoming payloads are decoded by a leading type byte into static caches of entity
 * headers, page data and item names. After each init, page, item-name or add packet, an open
 * GuiWiki is re-initialised so it redraws from those caches. Settings are read from a JSON file in
 * onPostInit and rewritten through Companion.writeSettings when the auto timer changes a respawn
 * time. Companion gives other classes access to the shared static state, and one Gson instance
 * serialises both the settings and the packets.
 */
package com.mivetia.wiki.client;

import DamageIndicatorsMod.core.DIEventBus;

import com.mivetia.wiki.PointBlock;
import com.mivetia.wiki.ProxyCommon;
import com.mivetia.wiki.Wiki;
import com.mivetia.wiki.packets.PacketWiki;
import com.mivetia.wiki.packets.PacketWikiAdd;
import com.mivetia.wiki.packets.PacketWikiInit;
import com.mivetia.wiki.packets.PacketWikiItemsNames;
import com.mivetia.wiki.packets.PacketWikiOpen;
import com.mivetia.wiki.packets.PacketWikiPageData;
import com.mivetia.wiki.packets.PacketWikiRequestPage;
import com.mivetia.wiki.packets.PacketWikiSelectPage;
import com.mivetia.wiki.packets.PacketWikiTeleport;
import com.mivetia.wiki.util.ItemStackAdapter;
import com.mivetia.wiki.util.NBTAdapter;
import com.github.garlatra.kotlin.time.DurationKt;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.TickType;
import cpw.mods.fml.common.network.Player;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ForgeSubscribe;
import net.minecraftforge.event.entity.living.LivingEvent;

import noppes.npcs.EntityNPCInterface;

import org.apache.commons.io.FileUtils;
import org.lwjgl.input.Keyboard;

/**
 * All cache and settings fields are static, so every instance and the Companion read and write the
 * same state.
 */
@SuppressWarnings({"SpellCheckingInspection", "unused", "RedundantCast", "BooleanMethodIsAlwaysInverted"})
public final class ProxyClient extends ProxyCommon {
    private static final KeyBinding BINDING = new KeyBinding("wiki", Keyboard.KEY_I);
    // Not final because a PacketWikiInit replaces the whole list rather than refilling it.
    private static List<PacketWikiInit.WikiEntityHeader> entityHeaders = new ArrayList<>();
    // Only ever appended to between PacketWikiInit packets, which clear it.
    private static final List<Map.Entry<String, Integer>> ITEM_NAMES = new ArrayList<>();
    // Keyed by page UUID. The LinkedHashMap keeps pages in the order they arrived.
    private static final Map<UUID, PacketWikiPageData> PAGES = new LinkedHashMap<>();

    @Override
    public void onPostInit() {
        // One binding with a single non-repeating flag. The handler only acts on the tick-end
        // call, so each press is handled once per client tick.
        KeyBindingRegistry.registerKeyBinding(new KeyBindingRegistry.KeyHandler(new KeyBinding[]{COMPANION.getBinding()}, new boolean[]{false}) {
            @Override
            public void keyDown(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd, boolean isRepeat) {
                if (!tickEnd) return;
                // Does nothing while any GUI screen is open, so the key can be typed in text
                // fields without opening a page.
                if (Minecraft.func_71410_x().field_71462_r != null) return;
                if (Minecraft.func_71410_x().field_71439_g == null) return;
                // The entity id stored in DIEventBus.LastTargeted is resolved in the current
                // world. Any entity that is not an NPC ends the handler.
                Entity entity = Minecraft.func_71410_x().field_71441_e.func_73045_a(DIEventBus.LastTargeted);
                EntityNPCInterface npc = entity instanceof EntityNPCInterface ? (EntityNPCInterface) entity : null;
                if (npc == null) return;
                // Headers are matched by display name, and only the first match is sent. If no
                // header matches, no packet is sent.
                for (PacketWikiInit.WikiEntityHeader entityHeader : COMPANION.getEntityHeaders()) {
                    if (Objects.equals(entityHeader.getName(), npc.display.name)) {
                        COMPANION.sendPacketToServer(new PacketWikiOpen(entityHeader.getId()));
                        break;
                    }
                }
            }

            @Override
            public void keyUp(EnumSet<TickType> types, KeyBinding kb, boolean tickEnd) {
            }

            @Override
            public EnumSet<TickType> ticks() {
                // Only client ticks drive this handler.
                return EnumSet.of(TickType.CLIENT);
            }

            @Override
            public String getLabel() {
                return "Open wiki";
            }
        });
        // If the file is missing, empty or unreadable, the default settings are kept, with autoTimer off.
        if (configFile.exists()) {
            try (InputStreamReader inputStreamReader = new InputStreamReader(FileUtils.openInputStream(configFile), StandardCharsets.UTF_8)) {
                WikiSettings read = GSON.fromJson(inputStreamReader, WikiSettings.class);
                // A file that parses to JSON null leaves the current settings object in place.
                if (read != null) settings = read;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Registering this instance is what makes onLivingUpdate receive events.
        MinecraftForge.EVENT_BUS.register(GuiHUD.HUD);
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onNetworkMessage(byte[] data, Player p) {
        PacketWiki packet = null;
        // The reader wraps the same stream, so after the type byte is read, Gson parses the
        // remaining bytes as UTF-8 JSON.
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data)); InputStreamReader streamReader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            switch (in.readByte()) {
                case 0x00:
                    packet = GSON.fromJson(streamReader, PacketWikiInit.class);
                    break;
                case 0x01:
                    packet = GSON.fromJson(streamReader, PacketWikiPageData.class);
                    break;
                case 0x02:
                    packet = GSON.fromJson(streamReader, PacketWikiItemsNames.class);
                    break;
                case 0x03:
                    packet = GSON.fromJson(streamReader, PacketWikiSelectPage.class);
                    break;
                case 0x04:
                    packet = GSON.fromJson(streamReader, PacketWikiAdd.class);
                    break;
                case 0x05:
                    // Type 0x05 carries only an int for Wiki.INSTANCE and skips the cache handling
                    // below.
                    Wiki.INSTANCE.setHash(in.readInt());
                    return;
                case 0x06: {
                    String unlocalized = in.readUTF();
                    // Removes the first header whose name equals the received string, together
                    // with its cached page. An open GuiWiki is not re-initialised for this type.
                    entityHeaders.stream().filter(h -> h.getName().equals(unlocalized)).findFirst().ifPresent(h -> {
                        entityHeaders.remove(h);
                        PAGES.remove(h.getId());
                    });
                    return;
                }
                case 0x7F: {
                    // Split packet: collect the parts and handle the whole message after the last one
                    int ind = in.readInt();
                    int count = in.readInt();
                    int size = in.readInt();
                    // Each part carries its index, the total part count and its byte length. The
                    // length check stops the read from going past the bytes this part actually
                    // holds.
                    if (ind < 0 || ind >= count || size < 0 || size > in.available())
                        throw new IOException("Malformed split packet");
                    byte[] subData = new byte[size];
                    in.readFully(subData);
                    // Index 0 starts a fresh buffer, so parts must arrive in order starting at 0.
                    // For example, with count 3, parts 0 and 1 only append and return, and part 2
                    // makes the whole message be handled.
                    if (ind == 0) splitPacket = new ByteArrayOutputStream();
                    splitPacket.write(subData);
                    if (ind != count - 1) return;
                    try {
                        // The joined bytes begin with their own type byte and go through this
                        // method again, so the cache updates happen inside this call.
                        onNetworkMessage(splitPacket.toByteArray(), p);
                    } finally {
                        splitPacket.close();
                    }
                    return;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            // On a read or parse error the packet stays null. A null packet, an unknown type byte
            // or a select-page packet ends up in handleCustomData if a GuiWiki is open.
            ex.printStackTrace();
        }
        GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
        //noinspection ChainOfInstanceofChecks
        if (packet instanceof PacketWikiInit) {
            // A full reset: headers are replaced and the page and item caches are emptied. This
            // also empties the page stored by the static block.
            entityHeaders = ((PacketWikiInit) packet).getHeader();
            PAGES.clear();
            ITEM_NAMES.clear();
            if (!(screen instanceof GuiWiki)) return;
            ((GuiWiki) screen).init();
        } else if (packet instanceof PacketWikiPageData) {
            PAGES.put(((PacketWikiPageData) packet).getId(), (PacketWikiPageData) packet);
            if (!(screen instanceof GuiWiki)) return;
            ((GuiWiki) screen).init();
        } else if (packet instanceof PacketWikiItemsNames) {
            ITEM_NAMES.addAll(((PacketWikiItemsNames) packet).getItemNames());
            if (!(screen instanceof GuiWiki)) return;
            ((GuiWiki) screen).init();
        } else if (packet instanceof PacketWikiAdd) {
            PacketWikiAdd add = (PacketWikiAdd) packet;
            entityHeaders.add(add.getHeader());
            // An add packet fills all three caches at once, and its page is stored under the
            // header's id.
            PAGES.put(add.getHeader().getId(), add.getData());
            ITEM_NAMES.addAll(add.getItemNames());
            if (!(screen instanceof GuiWiki)) return;
            ((GuiWiki) screen).init();
        } else if (screen instanceof GuiWiki) {
            ((GuiWiki) screen).handleCustomData(packet);
        }
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Always returns a new ContainerPlaceholder, whatever the id, player or position.
        return new ContainerPlaceholder();
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        // Only the x argument is passed on to GuiWiki.
        return new GuiWiki(x);
    }

    @SuppressWarnings("MagicNumber")
    @ForgeSubscribe
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        Entity e = event.entity;
        if (!settings.isAutoTimer()) return;
        if (!(e instanceof EntityNPCInterface)) return;
        // Runs only on ticks where field_70173_aa is a multiple of 100, which limits how often
        // headers are scanned and settings are written.
        if (e.field_70173_aa % 100 != 0) return;
        for (PacketWikiInit.WikiEntityHeader entityHeader : entityHeaders) {
            if (!Objects.equals(entityHeader.getName(), ((EntityNPCInterface) e).display.name)) continue;
            UUID id = entityHeader.getId();
            // The loop stops at the first header with a matching name, even when that header has
            // no id or no page settings.
            if (id == null) break;
            WikiPageSettings pageSettings = settings.pageSettings.get(id);
            if (pageSettings == null) break;
            if (((EntityNPCInterface) e).isKilled()) {
                // Respawn time in seconds from the entity's data watcher
                long fromPreset = e.func_70096_w().func_75679_c(20) * 1000L;
                // A respawn time already set within [now, now + respawn + 10 s] is kept. Without
                // this check, each 100-tick pass would push it forward. Example: with a 60 s
                // respawn set at T, 5 s later the stored time is T+60 s, which lies inside [T+5 s,
                // T+75 s], so it stays.
                if (pageSettings.respawnAt != null && pageSettings.respawnAt.getTime() >= System.currentTimeMillis() && pageSettings.respawnAt.getTime() <= System.currentTimeMillis() + fromPreset + 10000)
                    return;
                pageSettings.respawnAt = new Date(System.currentTimeMillis() + fromPreset);
                COMPANION.writeSettings();
            } else if (pageSettings.respawnAt != null && pageSettings.respawnAt.getTime() > System.currentTimeMillis()) {
                // A living NPC with a future respawn time gets the epoch date, which marks the
                // time as already passed.
                pageSettings.respawnAt = new Date(0L);
                COMPANION.writeSettings();
            }
            break;
        }
    }

    // The path is relative to the process working directory.
    private static File configFile = new File("config/wiki.json");

    private static WikiSettings settings = new WikiSettings();

    // Stored in PAGES by the static block under the all-zero UUID, the same value
    // WikiSettings.selectedPage starts with.
    private static final PacketWikiPageData PAGE_DATA = new PacketWikiPageData(
            new UUID(0, 0),
            new NBTTagCompound(),
            "???",
            DurationKt.toDuration(0L, ChronoUnit.SECONDS).toMillis(),
            "Отсутствует",
            new PointBlock(0, 0, 0, 0),
            PacketWikiPageData.AttackType.NONE,
            PacketWikiPageData.EntityType.MONSTER,
            1,
            1,
            1,
            1,
            DurationKt.toDuration(0L, ChronoUnit.SECONDS).toMillis(),
            0,
            0,
            Collections.emptyList(),
            DurationKt.toDuration(0L, ChronoUnit.SECONDS).toMillis(),
            0,
            0,
            Collections.emptyList(),
            new PacketWikiPageData.EntityData(100, 0, 0, Collections.emptyList()),
            null,
            null,
            null
    );

    // Adapters for ItemStack and NBTTagCompound let page data holding items and NBT round-trip
    // through JSON.
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).registerTypeAdapter(NBTTagCompound.class, new NBTAdapter()).create();
    // Kept between calls so split parts can be joined. It is replaced when a part with index 0
    // arrives.
    private ByteArrayOutputStream splitPacket;

    public static final class WikiSettings {
        @SerializedName("pageSettings")
        private Map<UUID, WikiPageSettings> pageSettings = new LinkedHashMap<>();
        @SerializedName("selectedPage")
        private UUID selectedPage = new UUID(0, 0);
        @SerializedName("autoTimer")
        private boolean autoTimer;

        public Map<UUID, WikiPageSettings> getPageSettings() {
            return this.pageSettings;
        }

        public UUID getSelectedPage() {
            return this.selectedPage;
        }

        public boolean isAutoTimer() {
            return this.autoTimer;
        }

        public void setSelectedPage(UUID selectedPage) {
            this.selectedPage = selectedPage;
        }

        public void setAutoTimer(boolean autoTimer) {
            this.autoTimer = autoTimer;
        }

        /**
         * Because this no-arg constructor exists, Gson runs the field initialisers, so keys
         * missing from the file keep their defaults.
         */
        public WikiSettings() {
        }
    }

    public static final class WikiPageSettings {
        @SerializedName("favorite")
        private boolean favorite;
        @SerializedName("displayHud")
        private boolean displayHud;
        @SerializedName("respawnAt")
        private Date respawnAt;
        @SerializedName("hideGroups")
        private boolean hideGroups;

        public WikiPageSettings(boolean favorite, boolean displayHud, Date respawnAt, boolean hideGroups) {
            this.favorite = favorite;
            this.displayHud = displayHud;
            this.respawnAt = respawnAt;
            this.hideGroups = hideGroups;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public void setDisplayHud(boolean displayHud) {
            this.displayHud = displayHud;
        }

        public void setRespawnAt(Date respawnAt) {
            this.respawnAt = respawnAt;
        }

        public void setHideGroups(boolean hideGroups) {
            this.hideGroups = hideGroups;
        }

        public boolean isFavorite() {
            return this.favorite;
        }

        public boolean isDisplayHud() {
            return this.displayHud;
        }

        public Date getRespawnAt() {
            return this.respawnAt;
        }

        public boolean isHideGroups() {
            return this.hideGroups;
        }

        public WikiPageSettings() {
        }
    }

    public static final Companion COMPANION = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * This and the getters below return the live static objects, so changes made by callers
         * affect the shared caches directly.
         */
        public KeyBinding getBinding() { return BINDING; }

        public List<PacketWikiInit.WikiEntityHeader> getEntityHeaders() { return entityHeaders; }

        public List<Map.Entry<String, Integer>> getItemNames() { return ITEM_NAMES; }

        public Map<UUID, PacketWikiPageData> getPages() { return PAGES; }

        public File getConfigFile() { return configFile; }

        public WikiSettings getWikiSettings() { return settings; }

        public PacketWikiPageData getPageData() { return PAGE_DATA; }

        public void writeSettings() {
            // FileUtils.openOutputStream creates missing parent directories and overwrites the
            // whole file. Errors are only printed.
            try (OutputStreamWriter streamWriter = new OutputStreamWriter(FileUtils.openOutputStream(getConfigFile()), StandardCharsets.UTF_8)) {
                GSON.toJson(getWikiSettings(), streamWriter);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public void sendPacketToServer(PacketWiki packet) {
            try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                 DataOutputStream dataStream = new DataOutputStream(outputStream);
                 OutputStreamWriter streamWriter = new OutputStreamWriter(dataStream, StandardCharsets.UTF_8)) {
                // The type byte comes before the JSON body: 0 for a page request, 1 for open, 12
                // for teleport, and -1 for any other packet type.
                dataStream.writeByte(packet instanceof PacketWikiRequestPage ? 0 : packet instanceof PacketWikiOpen ? 1 : packet instanceof PacketWikiTeleport ? 12 : -1);
                GSON.toJson(packet, streamWriter);
                // The writer buffers its text, and the streams only close after toByteArray, so
                // without this flush the JSON would be missing from the payload.
                streamWriter.flush();
                // Everything is sent as one payload on the "wiki_main" channel.
                Minecraft.func_71410_x().func_71391_r().func_72552_c(new Packet250CustomPayload("wiki_main", outputStream.toByteArray()));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    static {
        // Runs after PAGE_DATA is initialised, since static initialisers run in text order.
        PAGES.put(new UUID(0, 0), PAGE_DATA);
    }
}
