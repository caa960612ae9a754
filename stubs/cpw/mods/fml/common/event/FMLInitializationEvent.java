// Stand-in for FML's cpw.mods.fml.common.event.FMLInitializationEvent: the init stage.
package cpw.mods.fml.common.event;

public class FMLInitializationEvent {
}
