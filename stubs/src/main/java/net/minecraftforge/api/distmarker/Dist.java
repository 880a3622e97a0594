// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
