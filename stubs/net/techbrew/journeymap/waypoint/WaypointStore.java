// Stand-in for JourneyMap's net.techbrew.journeymap.waypoint.WaypointStore: keeps the waypoints
// and writes each as JSON under journeymap/waypoints/.
package net.techbrew.journeymap.waypoint;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.techbrew.journeymap.model.Waypoint;

import org.apache.commons.io.FileUtils;

public class WaypointStore {

    private static final WaypointStore INSTANCE = new WaypointStore();

    private final Map<String, Waypoint> waypoints = new LinkedHashMap<>();

    public static WaypointStore instance() {
        return INSTANCE;
    }

    public Collection<Waypoint> getAll() {
        return waypoints.values();
    }

    public void save(Waypoint waypoint) {
        waypoints.put(waypoint.getId(), waypoint);
        try {
            FileUtils.write(new File("journeymap/waypoints", waypoint.getId() + ".json"), new Gson().toJson(waypoint), StandardCharsets.UTF_8);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
}
