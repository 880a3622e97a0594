// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class MobEffects {
    public static final MobEffect f_19597_ = register("slowness");
    public static final MobEffect f_19613_ = register("weakness");
    public static final MobEffect f_19614_ = register("poison");
    public static final MobEffect f_19615_ = register("wither");
    public static final MobEffect f_19619_ = register("glowing");
    public static final MobEffect f_19620_ = register("levitation");

    private MobEffects() {
    }

    private static MobEffect register(String name) {
        // A bare effect with no category or colour, unlike Minecraft's, which has both.
        MobEffect effect = new MobEffect();
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect);
        return effect;
    }
}
