// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla items the mod reads (its catalysts), and the few the stand-in's world uses. */
public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item ENCHANTED_BOOK = register("enchanted_book", new EnchantedBookItem(new Item.Properties().stacksTo(1)));
    public static final Item IRON_SWORD = register("iron_sword", new SwordItem(5.0F, -2.4F, 14, new Item.Properties().durability(250)));
    public static final Item GOLDEN_SWORD = register("golden_sword", new SwordItem(3.0F, -2.4F, 22, new Item.Properties().durability(32)));
    public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(6.0F, -2.4F, 10, new Item.Properties().durability(1561)));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item f_41951_ = register("wither_rose");
    public static final Item f_42355_ = register("scute");
    public static final Item f_42363_ = register("blue_ice");
    public static final Item f_42402_ = register("feather");
    public static final Item f_42403_ = register("gunpowder");
    public static final Item f_42415_ = register("diamond");
    public static final Item f_42451_ = register("redstone");
    public static final Item f_42500_ = register("bone");
    public static final Item f_42501_ = register("sugar");
    public static final Item f_42518_ = register("slime_ball");
    public static final Item f_42525_ = register("glowstone_dust");
    public static final Item f_42529_ = register("pufferfish");
    public static final Item f_42534_ = register("lapis_lazuli");
    public static final Item f_42542_ = register("magma_cream");
    public static final Item f_42584_ = register("ender_pearl");
    public static final Item f_42585_ = register("blaze_rod");
    public static final Item f_42586_ = register("ghast_tear");
    public static final Item f_42591_ = register("spider_eye");
    public static final Item f_42592_ = register("fermented_spider_eye");
    public static final Item f_42593_ = register("blaze_powder");
    public static final Item f_42612_ = register("experience_bottle");
    public static final Item f_42613_ = register("fire_charge");
    public static final Item f_42616_ = register("emerald");
    public static final Item f_42648_ = register("rabbit_foot");
    public static final Item f_42677_ = register("golden_carrot");
    public static final Item f_42686_ = register("nether_star");
    public static final Item f_42692_ = register("quartz");
    public static final Item f_42695_ = register("prismarine_shard");
    public static final Item f_42696_ = register("prismarine_crystals");
    public static final Item f_42714_ = register("phantom_membrane");
    public static final Item f_42715_ = register("nautilus_shell");
    public static final Item f_42716_ = register("heart_of_the_sea");
    public static final Item f_42730_ = register("chorus_fruit");
    public static final Item f_42735_ = register("dragon_breath");
    public static final Item f_42747_ = register("totem_of_undying");
    public static final Item f_42748_ = register("shulker_shell");
    public static final Item f_42754_ = register("crying_obsidian");
    public static final Item f_42780_ = register("sweet_berries");
    public static final Item f_151049_ = register("amethyst_shard");
    public static final Item f_151056_ = register("glow_ink_sac");
    public static final Item f_151079_ = register("glow_berries");
    public static final Item f_220219_ = register("goat_horn");
    public static final Item f_220224_ = register("echo_shard");

    private Items() {
    }

    /**
     * The plain items take default properties, so each stacks to 64 and none is food or a block
     * item. In Minecraft, ender pearls stack to 16, totems and goat horns to 1, wither roses, blue
     * ice and crying obsidian are block items, and the berries, carrot, fruit and pufferfish are
     * food.
     */
    private static Item register(String name) {
        return register(name, new Item(new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
