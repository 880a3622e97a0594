// Part of the stand-in for Minecraft and Forge (stubs/), not the real thing.
package standin;

import com.example.jumpcritblock.block.entity.JumpCritBlockEntity;
import com.example.jumpcritblock.registry.ModItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Tries the mod as a player would: a Block Damager with the given enchantments, a diamond sword and
 * a catalyst, zombies around it and a hopper beside it; always-on mode, some ticks, then the XP
 * claimed and the block broken. Arguments: enchantment=level (block-damager ones go on the block,
 * weapon-slot ones on the sword), catalyst=item, mobs=N, ticks=N.
 */
public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        Host.loadMod(Path.of("."));
        Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();
        Item catalyst = Items.f_42593_;
        int mobs = 4;
        int ticks = 100;
        for (String arg : args) {
            String[] pair = arg.split("=", 2);
            try {
                switch (pair[0]) {
                    case "catalyst" -> catalyst = find(ForgeRegistries.ITEMS.getValue(new ResourceLocation(pair[1])), "item", pair[1]);
                    case "mobs" -> mobs = Integer.parseInt(pair[1]);
                    case "ticks" -> ticks = Integer.parseInt(pair[1]);
                    default -> enchantments.put(find(ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("jumpcritblock", pair[0])), "enchantment", pair[0]),
                            pair.length > 1 ? Integer.parseInt(pair[1]) : 1);
                }
            } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
                System.out.println("Cannot use argument '" + arg + "': " + (e.getMessage() != null ? e.getMessage() : "a value is missing"));
                System.exit(2);
            }
        }

        Host host = new Host(1L);
        BlockPos pos = BlockPos.f_121853_;
        ItemStack blockItem = new ItemStack(ModItems.JUMP_CRIT_BLOCK.get());
        ItemStack sword = new ItemStack(Items.f_42415_ == catalyst ? Items.IRON_SWORD : Items.DIAMOND_SWORD);
        Map<Enchantment, Integer> onBlock = new LinkedHashMap<>();
        Map<Enchantment, Integer> onSword = new LinkedHashMap<>();
        enchantments.forEach((enchantment, level) -> (Host.anvilAccepts(blockItem, enchantment) ? onBlock : onSword).put(enchantment, level));
        EnchantmentHelper.m_44865_(onBlock, blockItem);
        EnchantmentHelper.m_44865_(onSword, sword);

        host.place(pos, blockItem);
        host.setBlock(new BlockPos(0, 0, 4), Blocks.HOPPER);
        host.player.getInventory().add(sword);
        host.player.getInventory().add(new ItemStack(catalyst));
        host.rightClick(pos);
        // Hotbar slots 0 and 1 are menu slots 29 and 30; shift-click moves them into the block.
        host.player.f_36096_.m_7648_(host.player, 29);
        host.player.f_36096_.m_7648_(host.player, 30);
        host.press(0);
        host.tick();

        List<LivingEntity> zombies = new ArrayList<>();
        for (int i = 0; i < mobs; i++) {
            double angle = Math.PI * 2 * i / mobs;
            // Unlike Minecraft, where LivingEntity is abstract and a zombie would be its own
            // entity class, this code builds a plain LivingEntity directly and hands it a loot
            // list and an experience reward.
            LivingEntity zombie = new LivingEntity(host.level, 20.0F, MobType.f_21641_);
            zombie.loot.add(new ItemStack(Items.ROTTEN_FLESH, 2));
            zombie.experienceReward = 5;
            zombies.add(host.spawn(zombie, 0.5D + Math.cos(angle) * 2.0D, 0.0D, 0.5D + Math.sin(angle) * 2.0D));
        }
        host.tick(ticks);

        JumpCritBlockEntity block = (JumpCritBlockEntity) host.level.m_7702_(pos);
        System.out.println("== Block Damager screen after " + ticks + " ticks ==");
        System.out.println(host.render());
        System.out.println("== World ==");
        System.out.println("Zombies hit: " + zombies.stream().filter(zombie -> zombie.m_21223_() < zombie.m_21233_()).count() + " of " + mobs
                + ", killed: " + zombies.stream().filter(zombie -> !zombie.m_6084_()).count());
        System.out.println("Stored XP: " + block.getStoredExperience());
        System.out.println("Sword: " + (block.getWeapon().m_41619_() ? "broken" : block.getWeapon() + ", worn " + block.getWeapon().m_41773_() + " of " + block.getWeapon().m_41776_()));
        HopperBlockEntity hopper = (HopperBlockEntity) host.level.m_7702_(new BlockPos(0, 0, 4));
        List<ItemStack> inHopper = new ArrayList<>();
        for (int slot = 0; slot < hopper.getItems().getSlots(); slot++) {
            if (!hopper.getItems().getStackInSlot(slot).m_41619_()) {
                inHopper.add(hopper.getItems().getStackInSlot(slot));
            }
        }
        System.out.println("Hopper: " + inHopper);
        host.press(1);
        System.out.println("Claimed XP: player has " + host.player.totalExperience + " points, level " + host.player.experienceLevel);
        host.closeMenu();
        System.out.println("== Broken, it drops ==");
        for (ItemStack drop : host.breakBlock(pos)) {
            System.out.println(drop + " " + EnchantmentHelper.m_44831_(drop).entrySet().stream()
                    .map(entry -> ForgeRegistries.ENCHANTMENTS.getKey(entry.getKey()).m_135815_() + "=" + entry.getValue()).toList());
        }
    }

    private static <T> T find(T found, String kind, String name) {
        if (found == null) {
            throw new IllegalArgumentException("unknown " + kind + " " + name);
        }
        return found;
    }
}
