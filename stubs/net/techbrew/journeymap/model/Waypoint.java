// Stand-in for JourneyMap's net.techbrew.journeymap.model.Waypoint: a named, coloured map point.
package net.techbrew.journeymap.model;

import java.awt.Color;

import net.minecraft.util.ChunkCoordinates;

public class Waypoint {

    public enum Type {
        Normal
    }

    private String id;
    private String name;
    private final int x;
    private final int y;
    private final int z;
    private final int color;
    private final Type type;
    private final int dimension;

    public Waypoint(String name, ChunkCoordinates pos, Color color, Type type, int dimension) {
        this.name = name;
        x = pos.field_71574_a;
        y = pos.field_71572_b;
        z = pos.field_71573_c;
        this.color = color.getRGB() & 0xFFFFFF;
        this.type = type;
        this.dimension = dimension;
        id = name + "_" + x + "," + y + "," + z;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
