// Stand-in for FML's cpw.mods.fml.common.TickType: the kinds of tick.
package cpw.mods.fml.common;

public enum TickType {
    CLIENT
}
