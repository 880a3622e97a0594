// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage");
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed");

    private Attributes() {
    }
}
