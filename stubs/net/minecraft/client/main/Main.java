// Stand-in for Minecraft 1.6.4's client (net.minecraft.client.main.Main): opens the window, loads
// the mod on the client side, joins the server and runs the game loop. Its world holds the NPCs of
// the data file; the first of them is the one last targeted.
// Usage: Main --data <file> [--host 127.0.0.1] [--port 25565] [--width 1280] [--height 720]
package net.minecraft.client.main;

import DamageIndicatorsMod.core.DIEventBus;

import com.mivetia.wiki.Wiki;

import cpw.mods.fml.client.registry.KeyBindingRegistry;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.network.NetworkRegistry;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityClientPlayerMP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.NetClientHandler;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.network.packet.Packet250CustomPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

import noppes.npcs.EntityNPCInterface;

import org.lwjgl.LWJGLException;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public class Main {

    public static void main(String[] args) throws Exception {
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i + 1 < args.length; i += 2) options.put(args[i], args[i + 1]);
        Minecraft mc = openWindow(Integer.parseInt(options.getOrDefault("--width", "1280")),
                Integer.parseInt(options.getOrDefault("--height", "720")));
        for (MinecraftServer.Npc npc : MinecraftServer.readData(options.get("--data")).npcs) {
            EntityNPCInterface entity = new EntityNPCInterface(mc.field_71441_e);
            entity.display.name = npc.name;
            entity.display.modelSize = npc.modelSize;
            entity.killed = npc.killed;
            entity.func_70096_w().func_75682_a(20, npc.respawn);
            if (mc.field_71441_e.field_72996_f.size() == 1) DIEventBus.LastTargeted = entity.field_70157_k;
            mc.field_71441_e.func_72838_d(entity);
        }
        Socket socket = new Socket(options.getOrDefault("--host", "127.0.0.1"), Integer.parseInt(options.getOrDefault("--port", "25565")));
        mc.netClientHandler = new NetClientHandler(new DataOutputStream(socket.getOutputStream()));
        Loader.load("com.mivetia.wiki.Wiki", true);
        Queue<Packet250CustomPayload> received = new ConcurrentLinkedQueue<>();
        Thread reader = new Thread(() -> {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    // Messages are framed as a UTF channel name, an int length and that many
                    // bytes, unlike the game's protocol, where each packet begins with its packet
                    // id byte.
                    String channel = in.readUTF();
                    byte[] data = new byte[in.readInt()];
                    in.readFully(data);
                    received.add(new Packet250CustomPayload(channel, data));
                }
            } catch (IOException ex) {
                System.out.println("Disconnected: " + ex);
            }
        });
        reader.setDaemon(true);
        reader.start();
        long nextTick = System.currentTimeMillis();
        while (!Display.isCloseRequested()) {
            for (Packet250CustomPayload packet; (packet = received.poll()) != null; ) deliver(mc, packet);
            for (; nextTick <= System.currentTimeMillis(); nextTick += 50) tick(mc);
            while (Keyboard.next()) {
                if (mc.field_71462_r != null) mc.field_71462_r.func_73860_n();
                else if (Keyboard.getEventKeyState()) KeyBindingRegistry.keyDown(Keyboard.getEventKey());
            }
            drawFrame(mc);
            Display.update();
            Display.sync(60);
        }
        Display.destroy();
        socket.close();
    }

    /** Opens the window and fills the game's display size, font, world and player. */
    public static Minecraft openWindow(int width, int height) throws LWJGLException {
        Display.setDisplayMode(new DisplayMode(width, height));
        Display.setTitle("Minecraft 1.6.4");
        Display.create();
        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71443_c = width;
        mc.field_71440_d = height;
        mc.field_71466_p = new FontRenderer();
        mc.field_71441_e = new World();
        mc.field_71439_g = new EntityClientPlayerMP(mc.field_71441_e);
        mc.field_71441_e.func_72838_d(mc.field_71439_g);
        return mc;
    }

    /** A server message: FML's open-GUI, or a payload for the mods' packet handlers. */
    public static void deliver(Minecraft mc, Packet250CustomPayload packet) throws IOException {
        if (MinecraftServer.FML_CHANNEL.equals(packet.field_73630_a)) {
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet.field_73629_c));
            NetworkRegistry.instance().openLocalGui(Wiki.INSTANCE, mc.field_71439_g, in.readInt(), mc.field_71441_e, in.readInt(), in.readInt(), in.readInt());
        } else {
            NetworkRegistry.instance().handleCustomPacket(packet, null, mc.field_71439_g);
        }
    }

    /** One game tick: each living entity ages and is updated. */
    public static void tick(Minecraft mc) {
        // A tick here only ages each entity and posts the living update event, whereas the game's
        // world tick also moves entities and runs their own updates.
        for (Entity entity : mc.field_71441_e.field_72996_f) {
            entity.field_70173_aa++;
            if (entity instanceof EntityLivingBase) MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent((EntityLivingBase) entity));
        }
    }

    /** One frame: the overlay in scaled GUI units, then the open screen. */
    public static void drawFrame(Minecraft mc) {
        GL11.glClearColor(0.35f, 0.55f, 0.85f, 1f);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
        ScaledResolution scaled = new ScaledResolution(mc.field_71474_y, mc.field_71443_c, mc.field_71440_d);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        GL11.glOrtho(0, (double) mc.field_71443_c * scaled.func_78328_b() / mc.field_71440_d, scaled.func_78328_b(), 0, 1000, 3000);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        GL11.glTranslatef(0, 0, -2000);
        GL11.glEnable(GL11.GL_TEXTURE_2D);
        GL11.glEnable(GL11.GL_BLEND);
        GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA);
        // Only the PORTAL Pre overlay event is posted here, whereas Forge's in-game overlay posts
        // Pre and Post events for each element it draws.
        MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Pre(RenderGameOverlayEvent.ElementType.PORTAL));
        if (mc.field_71462_r != null) {
            // The mouse is passed in window pixels, with y flipped to count from the top, whereas
            // the game scales both coordinates to GUI units before calling the screen.
            mc.field_71462_r.func_73863_a(Mouse.getX(), mc.field_71440_d - Mouse.getY(), 0f);
        }
    }
}
