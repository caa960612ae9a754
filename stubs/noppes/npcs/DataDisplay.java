// Stand-in for CustomNPCs' noppes.npcs.DataDisplay: an NPC's name, model size and name display.
package noppes.npcs;

public class DataDisplay {

    public String name;
    public int modelSize = 5;
    public int showName;
}
