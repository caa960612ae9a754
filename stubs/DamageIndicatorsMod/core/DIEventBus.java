// Stand-in for Damage Indicators' DamageIndicatorsMod.core.DIEventBus: the id of the entity the
// player last targeted.
package DamageIndicatorsMod.core;

public class DIEventBus {

    public static int LastTargeted;
}
