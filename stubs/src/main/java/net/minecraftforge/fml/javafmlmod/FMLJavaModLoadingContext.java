// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /** The loader gives each mod its own bus before constructing it. */
    public void setModEventBus(IEventBus bus) {
        this.modEventBus = bus;
    }
}
