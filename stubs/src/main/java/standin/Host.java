// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package standin;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The host's part, as FML and the game would do it: load the mod, then run a world with one player
 * and the client beside it (its copy of the level, the open menu and screen, tooltips).
 */
public final class Host {
    /** The GUI size of an 854 x 480 window at GUI scale 2. */
    public static final int SCREEN_WIDTH = 427;
    public static final int SCREEN_HEIGHT = 240;

    private static String modId;

    public final ServerLevel level;
    public final Level clientLevel;
    public final ServerPlayer player;
    public final Player clientPlayer;
    private AbstractContainerMenu clientMenu;
    private AbstractContainerScreen<?> screen;

    /** A world with one player standing at (0.5, 0, 2.5); the mod must be loaded first. */
    public Host(long seed) {
        if (modId == null) {
            throw new IllegalStateException("Load the mod first");
        }
        level = new ServerLevel(seed);
        clientLevel = new Level(true, seed);
        level.client = clientLevel;
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)), "Player");
        player = new ServerPlayer(level, profile);
        player.m_6034_(0.5D, 0.0D, 2.5D);
        level.m_7967_(player);
        clientPlayer = new Player(clientLevel, profile);
        player.menuListener = this::openScreen;
        SimpleChannel.connectedPlayer = player;
    }

    /**
     * Loads the mod once, as FML does: finds it through META-INF/mods.toml, constructs its @Mod
     * class with a mod bus, registers its @Mod.EventBusSubscriber classes, fires registration
     * (blocks, then items, then the rest), reads its configs and fires the setup events.
     */
    public static synchronized void loadMod(Path gameDir) {
        if (modId != null) {
            return;
        }
        try {
            for (Class<?> vanilla : List.of(Blocks.class, Items.class, Enchantments.class, MobEffects.class)) {
                MethodHandles.lookup().ensureInitialized(vanilla);
            }
            List<Class<?>> classes = scanModClasses();
            Class<?> modClass = classes.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class beside META-INF/mods.toml"));
            String id = modClass.getAnnotation(Mod.class).value();
            IEventBus modBus = new IEventBus();
            FMLJavaModLoadingContext.get().setModEventBus(modBus);
            ModLoadingContext.get().setActiveModId(id);
            modClass.getConstructor().newInstance();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The stand-in runs client and server in one, as single player does.
                if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(id)) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }
            for (String registry : List.of("block", "item", "block_entity_type", "menu", "enchantment", "creative_mode_tab")) {
                modBus.post(new RegisterEvent(ResourceKey.createRegistryKey(new ResourceLocation(registry))));
            }
            Language.load(id);
            modId = id;
            loadConfigs(gameDir);
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new FMLClientSetupEvent());
        } catch (ReflectiveOperationException | IOException | URISyntaxException e) {
            throw new IllegalStateException("The mod failed to load", e);
        }
    }

    /** Reads each registered config from gameDir/config/<modid>-<type>.toml. */
    public static void loadConfigs(Path gameDir) {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            config.getSpec().load(gameDir.resolve("config").resolve(config.getFileName()));
        }
    }

    private static List<Class<?>> scanModClasses() throws IOException, URISyntaxException, ClassNotFoundException {
        URL modsToml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null || !"file".equals(modsToml.getProtocol())) {
            throw new IllegalStateException("META-INF/mods.toml must lie in a class-path folder");
        }
        Path root = Path.of(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                if (!name.contains("-")) {
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Host.class.getClassLoader()));
                }
            }
        }
        return classes;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    /** One game tick: the server level, the open menu (closed when no longer valid, else synced), then the client. */
    public void tick() {
        level.tick();
        if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) {
            closeMenu();
        } else if (player.f_36096_ != null && clientMenu != null) {
            player.f_36096_.broadcastDataTo(clientMenu);
        }
        clientLevel.tick();
        if (screen != null) {
            screen.tick();
        }
    }

    public <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        entity.m_9236_().m_7967_(entity);
        return entity;
    }

    public void setBlock(BlockPos pos, Block block) {
        level.m_7731_(pos, block.defaultBlockState(), 3);
    }

    /** The player places the stack's block, which takes one item from the stack. */
    public void place(BlockPos pos, ItemStack stack) {
        Block block = ((BlockItem) stack.m_41720_()).getBlock();
        BlockState state = block.defaultBlockState();
        level.m_7731_(pos, state, 3);
        block.m_6402_(level, pos, state, player, stack);
        stack.m_41774_(1);
    }

    /** The player breaks the block: its drops, with the block entity in the loot params, spill as items. */
    public List<ItemStack> breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        LootParams.Builder loot = new LootParams.Builder(level).withParameter(LootContextParams.f_81462_, level.m_7702_(pos));
        List<ItemStack> drops = state.m_60734_().m_49635_(state, loot);
        level.m_7731_(pos, Blocks.AIR.defaultBlockState(), 3);
        drops.forEach(drop -> Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), drop));
        return level.m_45976_(ItemEntity.class, new AABB(pos).m_82400_(1.0D)).stream().map(ItemEntity::m_32055_).toList();
    }

    public void rightClick(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos));
    }

    /** The server opened a menu: the client makes its own through the menu type, and its screen through the registered factory. */
    private void openScreen(AbstractContainerMenu serverMenu, Component title) {
        clientMenu = serverMenu.getType().create(serverMenu.containerId, clientPlayer.getInventory());
        serverMenu.broadcastDataTo(clientMenu);
        screen = MenuScreens.create(clientMenu, clientPlayer.getInventory(), title);
        if (screen != null) {
            screen.init(SCREEN_WIDTH, SCREEN_HEIGHT);
        }
    }

    public void closeMenu() {
        player.f_36096_ = null;
        clientMenu = null;
        screen = null;
    }

    public AbstractContainerScreen<?> screen() {
        return screen;
    }

    public AbstractContainerMenu clientMenu() {
        return clientMenu;
    }

    /** Draws the open screen and returns what was drawn, one line per call. */
    public String render() {
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0.0F);
        return graphics.toString();
    }

    /** Clicks the open screen's button with that index; false if it is greyed out. */
    public boolean press(int button) {
        return screen.getButtons().get(button).mouseClicked();
    }

    /** Saves the block entity and loads the tag into a fresh one of its type, as reloading the world does. */
    public BlockEntity reload(BlockPos pos) {
        BlockEntity saved = level.m_7702_(pos);
        BlockEntity fresh = saved.getType().create(pos, level.m_8055_(pos));
        fresh.m_142466_(saved.m_187482_());
        fresh.setLevel(level);
        return fresh;
    }

    /** The stack's tooltip lines: its name, its enchantments, then what the ItemTooltipEvent listeners add. */
    public List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
        EnchantmentHelper.m_44831_(stack).forEach((enchantment, level) ->
                lines.add(Component.m_237113_(Component.m_237115_(enchantment.getDescriptionId()).getString() + " " + level)));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines.stream().map(Component::getString).toList();
    }

    /** What the enchanting table offers at that power: nothing for an item it cannot enchant. */
    public static List<EnchantmentInstance> enchantingTableOffers(ItemStack stack, int power) {
        Item item = stack.m_41720_();
        if (!item.m_8120_(stack) || item.m_6473_() <= 0) {
            return List.of();
        }
        return EnchantmentHelper.getAvailableEnchantmentResults(power, stack, false);
    }

    /** Whether the anvil puts the enchantment on the stack: it must fit the item and clash with none already on it. */
    public static boolean anvilAccepts(ItemStack stack, Enchantment enchantment) {
        if (!enchantment.m_6081_(stack)) {
            return false;
        }
        for (Enchantment present : EnchantmentHelper.m_44831_(stack).keySet()) {
            if (present != enchantment && !present.isCompatibleWith(enchantment)) {
                return false;
            }
        }
        return true;
    }
}
