/*
 * Defines the block's tunable settings as one ForgeConfigSpec under the blockDamager section and
 * exposes them through static getters that read the live values. The static block must finish
 * every define before builder.build(). The push and pop bracket all four entries into that one
 * section. getAttackIntervalTicks is the only getter that converts, turning the seconds setting
 * into game ticks.
 */
package com.example.jumpcritblock.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ModConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue ATTACK_RADIUS;
    public static final ForgeConfigSpec.DoubleValue ATTACK_INTERVAL_SECONDS;
    public static final ForgeConfigSpec.BooleanValue PARTICLES_ENABLED;
    public static final ForgeConfigSpec.BooleanValue REDSTONE_ONLY;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("blockDamager");

        // The default of 4 equals the lower bound, so this setting can only widen the base area,
        // up to 17.
        ATTACK_RADIUS = builder
            .comment("Base attack area width around the block. Enchantments and catalysts can raise it far beyond the default radius.")
            .defineInRange("attackRadius", 4, 4, 17);

        ATTACK_INTERVAL_SECONDS = builder
            .comment("Delay between attack pulses in seconds.")
            .defineInRange("attackIntervalSeconds", 2.0D, 0.25D, 30.0D);

        PARTICLES_ENABLED = builder
            .comment("If true, halo and crit particles are rendered.")
            .define("particlesEnabled", true);

        REDSTONE_ONLY = builder
            .comment("If true, the block only attacks while receiving redstone power unless an enchant overrides it.")
            .define("redstoneOnly", true);

        builder.pop();
        SPEC = builder.build();
    }

    private ModConfig() {
    }

    public static int getAttackRadius() {
        return ATTACK_RADIUS.get();
    }

    public static int getAttackIntervalTicks() {
        // Seconds are multiplied by 20 and rounded, so 2.0 gives 40 ticks and 0.33 gives 7 (6.6
        // rounded). The smallest allowed setting, 0.25, already yields exactly 5, so the floor of
        // 5 only takes effect below the declared range.
        return Math.max(5, (int) Math.round(ATTACK_INTERVAL_SECONDS.get() * 20.0D));
    }

    public static boolean particlesEnabled() {
        return PARTICLES_ENABLED.get();
    }

    public static boolean redstoneOnly() {
        return REDSTONE_ONLY.get();
    }
}
