package com.mivetia.wiki;

import com.google.gson.annotations.SerializedName;

/**
 * A block position with its dimension, as a page's map marker.
 */
public final class PointBlock {

    @SerializedName("x")
    public final int x;
    @SerializedName("y")
    public final int y;
    @SerializedName("z")
    public final int z;
    @SerializedName("dimension")
    public final int dimension;

    public PointBlock(int x, int y, int z, int dimension) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.dimension = dimension;
    }

}
