// Stand-in for FML's cpw.mods.fml.common.network.Player: a player as the network sees it.
package cpw.mods.fml.common.network;

public interface Player {
}
