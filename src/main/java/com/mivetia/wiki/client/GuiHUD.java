/*
 * Draws a column of up to five boss panels at the left edge of the screen, hooked to the
 * pre-render of the PORTAL overlay element. Each frame it gathers page settings marked for HUD
 * display whose key matches an entity header and turns each respawn time into the time remaining.
 * It then sorts the panels by that time and draws the first five, each with a background, a
 * shortened name, a status or countdown, and the NPC's model. Page data is fetched lazily: a UUID
 * with no cached entry triggers a request packet, and what the proxy's getPageData returns is
 * cached.
 */
package com.mivetia.wiki.client;

import com.mivetia.wiki.packets.PacketWikiPageData;
import com.mivetia.wiki.packets.PacketWikiRequestPage;
import com.github.garlatra.kotlin.StringsKt;
import com.github.garlatra.kotlin.collection.EntryImpl;
import com.github.garlatra.kotlin.time.Duration;
import com.github.garlatra.kotlin.time.DurationKt;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RendererLivingEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.event.EventPriority;
import net.minecraftforge.event.ForgeSubscribe;

import noppes.npcs.EntityNPCInterface;

import org.lwjgl.opengl.GL11;

import ru.rentalcraft.mods.customnpcs.geckolib.entity.EntityNpcGecko;

public final class GuiHUD {

	private static final ResourceLocation LOCATION = new ResourceLocation("wiki:hud_boss.png");

	private GuiHUD() {
	}

	public static final GuiHUD HUD = new GuiHUD();

	@SuppressWarnings("deprecation")
	@ForgeSubscribe(priority = EventPriority.HIGHEST)
	public void onRenderGameOverlay(RenderGameOverlayEvent.Pre preEvent) {
		if (preEvent.type != RenderGameOverlayEvent.ElementType.PORTAL) return;
		if (Minecraft.func_71410_x().field_71474_y.field_74319_N) return;

		// An entry is kept only if displayHud is set and some entity header has the same id. Its
		// remaining time is respawnAt minus now, so a respawn time already passed becomes
		// negative.
		List<Map.Entry<Duration, UUID>> list = ProxyClient.COMPANION.getWikiSettings()
				.getPageSettings().entrySet().stream()
				.filter(entry -> entry.getValue().isDisplayHud() && ProxyClient.COMPANION
						.getEntityHeaders().stream()
						.anyMatch(entity -> Objects.equals(entity.getId(), entry.getKey())))
				.map(entry -> {
					Duration duration;
					// A missing respawn time yields zero, which is not negative, so that entry
					// takes the countdown branch with every field at 0.
					if (entry.getValue().getRespawnAt() == null) {
						duration = Duration.ZERO;
					} else {
						java.time.Duration between = java.time.Duration.between(Instant.now(),
								entry.getValue().getRespawnAt().toInstant());
						duration = Duration.ofMillis(DurationKt.plus(
								DurationKt.toDuration(between.getSeconds(), ChronoUnit.SECONDS),
								DurationKt.toDuration(between.getNano(), ChronoUnit.NANOS)));
					}
					return new EntryImpl<>(duration, entry.getKey());
				})
				.collect(Collectors.toList());

		if (list.isEmpty()) return;

		// Ascending order puts entries whose respawn time has passed first, then the soonest ones;
		// only the first five after sorting are drawn.
		if (list.size() > 1) list.sort(new Comparator<Map.Entry<Duration, UUID>>() {
			@Override
			public int compare(Map.Entry<Duration, UUID> o1, Map.Entry<Duration, UUID> o2) {
				return o1.getKey().compareTo(o2.getKey());
			}
		});

		int count = Math.min(list.size(), 5);

		ScaledResolution scaledResolution = new ScaledResolution(
				Minecraft.func_71410_x().field_71474_y,
				Minecraft.func_71410_x().field_71443_c,
				Minecraft.func_71410_x().field_71440_d);

		for (int i = 0; i < count; i++) {
			RenderUtils.INSTANCE.bindTexture(LOCATION);
			// Panels are 48 tall, and the stack of count panels is centred on half the scaled
			// height; e.g. count 3 and height 240 put the tops at 48, 96 and 144.
			RenderUtils.drawTexturedRectWithDefaults(RenderUtils.INSTANCE,
					0, (scaledResolution.func_78328_b() / 2) - (24 * count) + 48 * i,
					138, 48, 0, 0, 512, 512, 0f, 0, 0,
					1792, null);

			// A request packet is sent only when the UUID has no cached entry; the value from
			// getPageData is stored under that UUID and reused on later frames.
			PacketWikiPageData pageData = ProxyClient.COMPANION.getPages().computeIfAbsent(
					list.get(i).getValue(), new Function<UUID, PacketWikiPageData>() {
						@Override
						public PacketWikiPageData apply(UUID uuid) {
							ProxyClient.COMPANION.sendPacketToServer(new PacketWikiRequestPage(uuid));
							return ProxyClient.COMPANION.getPageData();
						}
					});

			String name = pageData.getName();
			// Names over 14 characters are cut to 12 characters plus "...", so a 20-character name
			// shows as 15.
			RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE,
					name.length() > 14 ? StringsKt.take(name, 12) + "..." : name, 52,
					(scaledResolution.func_78328_b() / 2) - (24 * count) + 48 * i + 10, 0f,
					null, 0, false, 120, null);

			// A negative remaining time takes the first branch. Zero or positive shows the label
			// and a countdown, with the days part only when a whole day remains; e.g. 90 seconds
			// gives 0ч 1м 30с.
			if (DurationKt.isNegative(list.get(i).getKey())) {
				RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE,
						"§aЖив", 90,
						(scaledResolution.func_78328_b() / 2) - (24 * count) + 48 * i + 30, 0f,
						RenderUtils.Alignment.CENTER, 0, false, 104, null);
			} else {
				RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE,
						"До возрождения:", 52,
						(scaledResolution.func_78328_b() / 2) - (24 * count) + 48 * i + 22, 0.5f,
						null, 0xD7C78D, false, 80, null);

				long milliseconds = list.get(i).getKey().toMillis();

				RenderUtils.drawAlignedTextWithDefaults(RenderUtils.INSTANCE,
						((DurationKt.getInWholeDays(milliseconds) > 0) ?
								(DurationKt.getInWholeDays(milliseconds) + "д ") : "")
								+ DurationKt.getHoursComponent(milliseconds) + "ч "
								+ DurationKt.getMinutesComponent(milliseconds) + "м "
								+ DurationKt.getSecondsComponent(milliseconds) + "с",
						52, (scaledResolution.func_78328_b() / 2) - (24 * count) + 48 * i + 30,
						0f, null, 0, false, 120, null);
			}

			EntityNPCInterface entity = pageData.getEntity();
			if (entity != null) {
				GL11.glPushAttrib(GL11.GL_ALL_ATTRIB_BITS);
				GL11.glPushMatrix();
				GL11.glEnable(GL11.GL_DEPTH_TEST);

				GL11.glTranslatef(26F,
						(scaledResolution.func_78328_b() / 2) - (24 * count) + 48f * i + 42F, 500F);
				// Both fields are set to 0 on the live entity before rendering and are not
				// restored afterwards.
				entity.field_70177_z = 0F;
				entity.field_70759_as = 0F;

				// Gecko models scale with modelSize and others inversely, so both give 16 at
				// modelSize 5. The negative x scale and the 180-degree turn about z then flip the
				// model.
				float size = 80F / entity.display.modelSize;

				if (entity instanceof EntityNpcGecko) size = entity.display.modelSize * 3.2F;

				GL11.glScalef(-size, size, size);
				GL11.glRotatef(180F, 0F, 0F, 1F);

				// The static NAME_TAG_RANGE and the entity's showName are changed only around the
				// render call and put back right after it, so other entity rendering keeps its own
				// values.
				float nameTagRange = RendererLivingEntity.NAME_TAG_RANGE;
				int showName = entity.display.showName;
				entity.display.showName = 1;
				RendererLivingEntity.NAME_TAG_RANGE = 0.0F;

				RenderManager.field_78727_a.func_78719_a(entity, 0, 0, 0, 0, 1);

				RendererLivingEntity.NAME_TAG_RANGE = nameTagRange;
				entity.display.showName = showName;

				GL11.glPopMatrix();
				GL11.glPopAttrib();
			}
		}
	}

}
