// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.eventbus.api;

public class Event {
}
