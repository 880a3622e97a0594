// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package com.mojang.datafixers.types;

/** A data fixer type; block entity types here are built without one. */
public abstract class Type<A> {
}
