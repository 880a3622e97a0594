/*
 * Builds a fixed catalogue of enchantment definitions once, when the class loads, and offers
 * lookups that turn item enchantments into one combined EffectProfile. Each definition carries an
 * id, a target, tooltip text and a lambda that feeds level-scaled numbers into an
 * EffectProfileBuilder. The target is either the block damager item itself or the weapon placed in
 * it. register files every definition into an id map, an id-to-RegistryObject map and one of two
 * target lists, and queues a ConfiguredEnchantment supplier with REGISTER. Lookups that start from
 * an Enchantment go through its Forge registry key, so they only resolve once the queued entries
 * have been registered.
 */
package com.example.jumpcritblock.registry;

import com.example.jumpcritblock.JumpCritBlockMod;
import com.example.jumpcritblock.enchantment.ConfiguredEnchantment;
import com.example.jumpcritblock.enchantment.EffectProfile;
import com.example.jumpcritblock.enchantment.EffectProfileBuilder;
import com.example.jumpcritblock.enchantment.EnchantmentDefinition;
import com.example.jumpcritblock.enchantment.EnchantmentTarget;
import com.example.jumpcritblock.item.BlockDamagerItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Static-only holder. The static block below fills all four collections during class
 * initialisation, before any public method can run.
 */
public final class ModEnchantments {
    /**
     * getDefinition(Enchantment) checks the same namespace, so only enchantments registered here
     * count as this mod's.
     */
    public static final DeferredRegister<Enchantment> REGISTER = DeferredRegister.create(ForgeRegistries.ENCHANTMENTS, JumpCritBlockMod.MOD_ID);
    /**
     * Accepts an item only when it is a BlockDamagerItem. The next category tests the exact
     * negation, so every item falls into exactly one of the two.
     */
    public static final EnchantmentCategory BLOCK_DAMAGER_CATEGORY = EnchantmentCategory.create("block_damager", item -> item instanceof BlockDamagerItem);
    /**
     * Any item that is not a BlockDamagerItem passes this test, including items that are not
     * weapons at all.
     */
    public static final EnchantmentCategory WEAPON_SLOT_CATEGORY = EnchantmentCategory.create("block_damager_weapon", item -> !(item instanceof BlockDamagerItem));

    /**
     * Keyed by definition id. The LinkedHashMap keeps registration order, which getAllDefinitions
     * exposes. A repeated id would replace the earlier definition here, while the target lists
     * below would keep both entries.
     */
    private static final Map<String, EnchantmentDefinition> DEFINITIONS = new LinkedHashMap<>();
    /**
     * Same ids as DEFINITIONS, each mapped to the deferred handle REGISTER returned.
     * applyBlockEnchantments resolves these handles to the registered Enchantment objects.
     */
    private static final Map<String, RegistryObject<Enchantment>> ENCHANTMENTS = new LinkedHashMap<>();
    /**
     * register appends each definition to exactly one of these two lists, in registration order,
     * depending on its target.
     */
    private static final List<EnchantmentDefinition> BLOCK_DEFINITIONS = new ArrayList<>();
    private static final List<EnchantmentDefinition> WEAPON_DEFINITIONS = new ArrayList<>();

    static {
        // Runs as part of class initialisation. REGISTER is assigned textually earlier, so any
        // outside read of REGISTER triggers this block first, and all entries are queued before
        // the register can be used.
        bootstrap();
    }

    /**
     * Private constructor, so the class is only ever used through its static members.
     */
    private ModEnchantments() {
    }

    /**
     * Registers every definition in a fixed order, and that order is what the definition getters
     * return. Each definition takes two lambdas that both receive a level: the first returns
     * tooltip lines, the second pushes numbers into the builder. For example, damage_boost at
     * level 3 yields the text "+30%" and the call addDamageBonus(0.3F).
     */
    private static void bootstrap() {
        // Guards against a second run. register appends to the target lists and asks REGISTER for
        // each name again, so running twice would duplicate list entries and registry requests.
        if (!DEFINITIONS.isEmpty()) {
            return;
        }

        // === CORE ===
        register(new EnchantmentDefinition(
                "damage_boost", "Damage Boost", "Damage Boost", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 5, 8, 10, false, Set.of(),
                level -> List.of("Увеличивает урон машины на 10% за уровень.", "Текущий бонус: +" + (level * 10) + "% к урону."),
                (builder, level) -> builder.addDamageBonus(0.1F * level)
        ));
        // The radius bonus is an int taken straight from the level: level 5 passes
        // addRadiusBonus(5), and the tooltip prints the same 5.
        register(new EnchantmentDefinition(
                "radius_boost", "Radius Boost", "Radius Boost", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 5, 8, 10, false, Set.of(),
                level -> List.of("Увеличивает радиус атаки на 1 за уровень.", "Текущий бонус: +" + level + " к радиусу."),
                (builder, level) -> builder.addRadiusBonus(level)
        ));
        // Adds 0.25F per level: level 4 passes 1.0F, which the tooltip shows as +100%.
        register(new EnchantmentDefinition(
                "soul_siphon", "Soul Siphon", "Soul Siphon", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 10, 11, false, Set.of(),
                level -> List.of("Сохраняет больше XP за убийства.", "Текущий бонус: +" + (level * 25) + "% к XP."),
                (builder, level) -> builder.addXpBonus(0.25F * level)
        ));
        // Adds 0.20F per level: level 4 passes 0.8F, shown as 80%. guardian_frame and
        // tempered_edge call addDurabilityIgnoreChance too, so a block with both this and
        // guardian_frame at level 4 sends 0.8F and then 0.4F to the same builder.
        register(new EnchantmentDefinition(
                "tempered_core", "Tempered Core", "Tempered Core", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 12, false, Set.of(),
                level -> List.of("Каждый удар может не тратить прочность.", "Текущий шанс: " + (level * 20) + "% шанса сохранить прочность."),
                (builder, level) -> builder.addDurabilityIgnoreChance(0.20F * level)
        ));
        // Ignores the level in both lambdas. Any level applies the same fixed durability factor
        // and repair rate, and it prints the same three tooltip lines.
        register(new EnchantmentDefinition(
                "infinite_core", "Infinite Core", "Infinite Core", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 1, 34, 18, true, Set.of(),
                level -> List.of("Снижает расход прочности оружия примерно в 1000 раз.", "Чинит оружие за накопленный XP.", "Ремонт: 1 XP = 1 прочность."),
                (builder, level) -> {
                    builder.multiplyDurability(0.001F);
                    // soul_mender calls setAutoRepairPerXp as well, with level + 1. If both sit on
                    // one block, the order of keys in the map given to buildProfile decides which
                    // call reaches the builder last.
                    builder.setAutoRepairPerXp(1);
                }
        ));
        // Adds 0.10F per level: level 3 passes 0.3F, printed as 30%.
        register(new EnchantmentDefinition(
                "xp_burst", "XP Burst", "XP Burst", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 20, 12, false, Set.of(),
                level -> List.of("У каждого убийства есть шанс удвоить сохранённый XP.", "Текущий шанс: " + (level * 10) + "% на x2 XP."),
                (builder, level) -> builder.addXpBurstChance(0.10F * level)
        ));

        // === BLOCK CORE / COMBAT ===
        register(new EnchantmentDefinition(
                "brutal_force", "Brutal Force", "Brutal Force", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 10, false, Set.of(),
                level -> List.of("Добавляет плоский урон поверх силы оружия.", "Текущий бонус: +" + String.format(Locale.ROOT, "%.1f", level * 1.5F) + " damage."),
                (builder, level) -> builder.addFlatDamage(1.5F * level)
        ));
        // Adds 0.06F per level: level 4 passes 0.24F, printed as +24%.
        register(new EnchantmentDefinition(
                "precision_edge", "Precision Edge", "Precision Edge", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 14, 10, false, Set.of(),
                level -> List.of("Добавляет шанс критического удара.", "Текущий шанс: +" + (level * 6) + "% к шансу крита."),
                (builder, level) -> builder.addCritChance(0.06F * level)
        ));
        // setExecute receives two values that depend on the level. At level 3 they are 0.08 + 0.18
        // = 0.26F and 0.6F, and the tooltip prints only the second, as +60%.
        register(new EnchantmentDefinition(
                "execution_protocol", "Execution Protocol", "Execution Protocol", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 18, 12, false, Set.of(),
                level -> List.of("Наносит больше урона ослабленным целям.", "Текущий бонус: +" + (level * 20) + "% к урону добивания."),
                (builder, level) -> builder.setExecute(0.08F + 0.06F * level, 0.20F * level)
        ));
        // This and the next four definitions follow one pattern: 0.18F per level into a different
        // creature-group bonus. Level 4 therefore passes 0.72F, printed as +72%.
        register(new EnchantmentDefinition(
                "grave_purge", "Grave Purge", "Grave Purge", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Наносит больше урона нежити.", "Текущий бонус: +" + (level * 18) + "% к урону."),
                (builder, level) -> builder.addUndeadDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "brood_breaker", "Brood Breaker", "Brood Breaker", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Наносит больше урона членистоногим.", "Текущий бонус: +" + (level * 18) + "% к урону."),
                (builder, level) -> builder.addArthropodDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "tide_cutter", "Tide Cutter", "Tide Cutter", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Наносит больше урона водным мобам.", "Текущий бонус: +" + (level * 18) + "% к урону."),
                (builder, level) -> builder.addAquaticDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "sky_hunter", "Sky Hunter", "Sky Hunter", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Наносит больше урона летающим мобам.", "Текущий бонус: +" + (level * 18) + "% к урону."),
                (builder, level) -> builder.addFlyingDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "raider_bane", "Raider Bane", "Raider Bane", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Наносит больше урона разбойникам.", "Текущий бонус: +" + (level * 18) + "% к урону."),
                (builder, level) -> builder.addIllagerDamageBonus(0.18F * level)
        ));
        // Boss damage also comes from trophy_press, abyssal_pulse and titan_edge. Each makes its
        // own addBossDamageBonus call on the shared builder.
        register(new EnchantmentDefinition(
                "giant_slayer", "Giant Slayer", "Giant Slayer", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 10, false, Set.of(),
                level -> List.of("Наносит больше урона боссам и элитным мобам.", "Текущий бонус: +" + (level * 20) + "% к урону по боссам."),
                (builder, level) -> builder.addBossDamageBonus(0.20F * level)
        ));

        // first_cut, last_cut and cinder_focus share the same first tooltip line. They differ only
        // in which conditional bonus they feed and in the per-level step: 0.15F, 0.18F and 0.12F.
        register(new EnchantmentDefinition(
                "first_cut", "First Cut", "First Cut", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Добавляет ситуативный бонус к урону.", "Текущий бонус: +" + (level * 15) + "% в своей ситуации."),
                (builder, level) -> builder.addFullHealthDamageBonus(0.15F * level)
        ));
        // cull_matrix feeds the same addLowHealthDamageBonus at 0.12F per level. With both at
        // level 4 on one block, the builder receives 0.72F and 0.48F.
        register(new EnchantmentDefinition(
                "last_cut", "Last Cut", "Last Cut", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Добавляет ситуативный бонус к урону.", "Текущий бонус: +" + (level * 18) + "% в своей ситуации."),
                (builder, level) -> builder.addLowHealthDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "cinder_focus", "Cinder Focus", "Cinder Focus", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Добавляет ситуативный бонус к урону.", "Текущий бонус: +" + (level * 12) + "% в своей ситуации."),
                (builder, level) -> builder.addBurningDamageBonus(0.12F * level)
        ));

        // === BLOCK SPEED ===
        register(new EnchantmentDefinition(
                "pulse_engine", "Pulse Engine", "Pulse Engine", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 5, 10, 9, false, Set.of(),
                level -> List.of("Ускоряет атаки блока.", "Текущий бонус скорости: примерно +" + (level * 10) + "%."),
                (builder, level) -> builder.multiplyCooldown((float) Math.pow(0.90D, level))
        ));
        // The factors are powers of the level rather than sums. At level 4 the cooldown factor is
        // 0.85^4 ≈ 0.522 and the durability factor is 1.15^4 ≈ 1.749.
        register(new EnchantmentDefinition(
                "overclock", "Overclock", "Overclock", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 4, 18, 12, false, Set.of(),
                level -> List.of("Сильно ускоряет атаки, но быстрее тратит прочность оружия.", "Расход прочности растёт с уровнем."),
                (builder, level) -> {
                    builder.multiplyCooldown((float) Math.pow(0.85D, level));
                    // A factor above 1 here, whereas infinite_core passes 0.001F and
                    // guardian_frame passes 0.95^level. Math.pow returns a double, hence the float
                    // cast.
                    builder.multiplyDurability((float) Math.pow(1.15D, level));
                }
        ));
        // Adds 0.12F per level: level 3 passes 0.36F, printed as +36%.
        register(new EnchantmentDefinition(
                "chain_drive", "Chain Drive", "Chain Drive", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 14, 11, false, Set.of(),
                level -> List.of("Добавляет шанс дополнительного удара.", "Текущий шанс: +" + (level * 12) + "% к шансу доп. удара."),
                (builder, level) -> builder.addExtraStrikeChance(0.12F * level)
        ));
        // Level 2 passes a chance of 0.5F plus one extra strike. The extra-strike count is fixed
        // and does not grow with the level.
        register(new EnchantmentDefinition(
                "twin_fang", "Twin Fang", "Twin Fang", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 2, 22, 14, true, Set.of(),
                level -> List.of("Может нанести дополнительный удар после попадания.", "Текущий шанс: +" + (level * 25) + "% к шансу доп. удара."),
                (builder, level) -> {
                    builder.addExtraStrikeChance(0.25F * level);
                    builder.addExtraStrikes(1);
                }
        ));
        // Combines two effects. Level 4 gives 0.16F crit chance and a cooldown factor of 0.95^4 ≈
        // 0.815. The tooltip prints only the crit part.
        register(new EnchantmentDefinition(
                "storm_cycle", "Storm Cycle", "Storm Cycle", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 10, false, Set.of(),
                level -> List.of("Комбинирует скорость и критические удары.", "Текущий шанс крита: +" + (level * 4) + "%."),
                (builder, level) -> {
                    builder.addCritChance(0.04F * level);
                    builder.multiplyCooldown((float) Math.pow(0.95D, level));
                }
        ));

        // === BLOCK AREA ===
        register(new EnchantmentDefinition(
                "seismic_wave", "Seismic Wave", "Seismic Wave", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 3, 10, 9, false, Set.of(),
                level -> List.of("Добавляет отбрасывание к каждому удару.", "Текущий бонус: +" + level + " к отбрасыванию."),
                (builder, level) -> builder.addKnockback(level)
        ));
        // === BLOCK STATUS ===
        register(new EnchantmentDefinition(
                "ember_lattice", "Ember Lattice", "Ember Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Добавляет огонь к ударам.", "Текущий бонус: +" + (level * 2) + "с. горения."),
                (builder, level) -> builder.addFireSeconds(2 * level)
        ));
        // Each lattice entry passes a MobEffects constant as it stands, a number that grows with
        // the level, and a fixed last argument. Here the number is 50 per level, so 150 at level
        // 3, and the last argument is 0. The tooltip gives no figures.
        register(new EnchantmentDefinition(
                "frost_lattice", "Frost Lattice", "Frost Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Накладывает замедление при ударе.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19597_, 50 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "venom_lattice", "Venom Lattice", "Venom Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Накладывает яд при ударе.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19614_, 40 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "wither_lattice", "Wither Lattice", "Wither Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 12, 10, true, Set.of(),
                level -> List.of("Накладывает иссушение при ударе.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19615_, 50 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "static_lattice", "Static Lattice", "Static Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Подсвечивает цели для удобства.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19619_, 60 * level, 0)
        ));
        // Same shape as the other lattice entries, but only 30 per level: 90 at level 3.
        register(new EnchantmentDefinition(
                "gravity_lattice", "Gravity Lattice", "Gravity Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 12, 10, true, Set.of(),
                level -> List.of("Подбрасывает врагов в воздух.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19620_, 30 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "dusk_lattice", "Dusk Lattice", "Dusk Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Ослабляет врагов при ударе.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19613_, 50 * level, 0)
        ));
        // Makes two addStatusEffect calls in one lambda. The first reuses frost_lattice's constant
        // with a last argument of 1 instead of 0; the second reuses dusk_lattice's constant with
        // 0. Both use 40 per level.
        register(new EnchantmentDefinition(
                "hex_lattice", "Hex Lattice", "Hex Lattice", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 16, 12, true, Set.of(),
                level -> List.of("Накладывает и замедление, и слабость.", "Длительность растёт с уровнем."),
                (builder, level) -> {
                    builder.addStatusEffect(MobEffects.f_19597_, 40 * level, 1);
                    builder.addStatusEffect(MobEffects.f_19613_, 40 * level, 0);
                }
        ));

        // === BLOCK LEGEND ===
        register(new EnchantmentDefinition(
                "thunder_web", "Thunder Web", "Thunder Web", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 4, 18, 12, false, Set.of(),
                level -> List.of("Передаёт часть урона ближайшим мобам.", "Текущий шанс цепной атаки: +" + (level * 7) + "%."),
                (builder, level) -> {
                    builder.addChainChance(0.07F * level);
                    builder.addChainDamageBonus(0.15F * level);
                    // Integer division makes the target count grow every second level: levels 1,
                    // 2, 3 and 4 give 2, 3, 3 and 4.
                    builder.setChainTargets(2 + level / 2);
                }
        ));

        // === BLOCK ECONOMY ===
        register(new EnchantmentDefinition(
                "scholar_drive", "Scholar Drive", "Scholar Drive", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Улучшает получение XP или ремонт.", "Current value scales with level."),
                (builder, level) -> builder.addFlatXpPerKill(2 * level)
        ));
        // scholar_drive, veteran_cache, essence_pump and repair_matrix share identical tooltip
        // lines that print no figures. This entry passes the level itself to addStoredXpPerHit.
        register(new EnchantmentDefinition(
                "veteran_cache", "Veteran Cache", "Veteran Cache", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Улучшает получение XP или ремонт.", "Current value scales with level."),
                (builder, level) -> builder.addStoredXpPerHit(level)
        ));
        // Adds 0.05F per level to the damage-to-XP ratio: 0.2F at level 4. blood_bank adds 0.08F
        // per level to the same ratio.
        register(new EnchantmentDefinition(
                "essence_pump", "Essence Pump", "Essence Pump", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Улучшает получение XP или ремонт.", "Current value scales with level."),
                (builder, level) -> builder.addDamageToXpRatio(0.05F * level)
        ));
        register(new EnchantmentDefinition(
                "repair_matrix", "Repair Matrix", "Repair Matrix", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Улучшает получение XP или ремонт.", "Current value scales with level."),
                (builder, level) -> builder.addRepairOnKill(level)
        ));
        // The only economy entry whose tooltip prints its exact rate. Level 3 gives
        // setAutoRepairPerXp(4), shown as "1 XP = 4".
        register(new EnchantmentDefinition(
                "soul_mender", "Soul Mender", "Soul Mender", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 22, 14, true, Set.of(),
                level -> List.of("Улучшает авто-ремонт за накопленный XP.", "Current efficiency: 1 XP = " + (level + 1) + " durability."),
                (builder, level) -> builder.setAutoRepairPerXp(level + 1)
        ));
        // Level 4 gives a 0.4F ignore chance and a durability factor of 0.95^4 ≈ 0.815. The
        // tooltip mentions only the chance.
        register(new EnchantmentDefinition(
                "guardian_frame", "Guardian Frame", "Guardian Frame", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 10, false, Set.of(),
                level -> List.of("Сильно защищает прочность оружия.", "Текущий шанс: +" + (level * 10) + "% шанса сохранить прочность."),
                (builder, level) -> {
                    builder.addDurabilityIgnoreChance(0.10F * level);
                    builder.multiplyDurability((float) Math.pow(0.95D, level));
                }
        ));
        // Trades durability for damage. Level 4 gives a 0.6F damage bonus and a durability factor
        // of 1.25^4 ≈ 2.441.
        register(new EnchantmentDefinition(
                "overpressure", "Overpressure", "Overpressure", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 4, 18, 12, false, Set.of(),
                level -> List.of("Даёт больше урона, но тратит больше прочности.", "Damage and wear both scale with level."),
                (builder, level) -> {
                    builder.addDamageBonus(0.15F * level);
                    builder.multiplyDurability((float) Math.pow(1.25D, level));
                }
        ));
        // Loot duplication chance also comes from trophy_press and hoarder. This entry adds 0.06F
        // per level, so 0.24F at level 4.
        register(new EnchantmentDefinition(
                "scavenger_circuit", "Scavenger Circuit", "Scavenger Circuit", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 8, 8, false, Set.of(),
                level -> List.of("Улучшает сбор и передачу лута.", "Current value scales with level."),
                (builder, level) -> builder.addLootDuplicationChance(0.06F * level)
        ));
        register(new EnchantmentDefinition(
                "vacuum_field", "Vacuum Field", "Vacuum Field", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Улучшает сбор и передачу лута.", "Current value scales with level."),
                (builder, level) -> builder.addVacuumRangeBonus(level)
        ));
        register(new EnchantmentDefinition(
                "hopper_link", "Hopper Link", "Hopper Link", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Улучшает сбор и передачу лута.", "Current value scales with level."),
                (builder, level) -> builder.addHopperRangeBonus(2 * level)
        ));
        // Level 3 passes 0.3F to both the boss damage bonus and the loot duplication chance.
        register(new EnchantmentDefinition(
                "trophy_press", "Trophy Press", "Trophy Press", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Убийства боссов и элитных мобов усиливают отдачу по луту.", "И урон по боссам, и шанс дублирования лута растут с уровнем."),
                (builder, level) -> {
                    builder.addBossDamageBonus(0.10F * level);
                    builder.addLootDuplicationChance(0.10F * level);
                }
        ));

        // Feeds the same two range bonuses as vacuum_field and hopper_link, at 2 per level each,
        // so 6 and 6 at level 3. vacuum_field alone gives 1 per level.
        register(new EnchantmentDefinition(
                "magnetized_chassis", "Magnetized Chassis", "Magnetized Chassis", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Усиливает притяжение лута и передачу в воронки.", "Радиус эффекта растёт с уровнем."),
                (builder, level) -> {
                    builder.addVacuumRangeBonus(2 * level);
                    builder.addHopperRangeBonus(2 * level);
                }
        ));

        // === MYTHIC ===
        register(new EnchantmentDefinition(
                "reaper_matrix", "Reaper Matrix", "Reaper Matrix", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 16, 12, false, Set.of(),
                level -> List.of("После убийства выпускает уронную волну.", "Урон волны растёт с уровнем."),
                (builder, level) -> {
                    // Burst damage is 2.0F per level: 6.0F at level 3.
                    builder.addKillBurstDamage(2.0F * level);
                    // The radius starts at 2.5F and adds 0.5F per level: 3.0F at level 1, 4.0F at
                    // level 3.
                    builder.setKillBurstRadius(2.5F + 0.5F * level);
                }
        ));
        register(new EnchantmentDefinition(
                "chain_bolt", "Chain Bolt", "Chain Bolt", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 20, 14, true, Set.of(),
                level -> List.of("Часто перекидывает урон на ближайших мобов.", "Текущий шанс цепной атаки: +" + (level * 12) + "%."),
                (builder, level) -> {
                    builder.addChainChance(0.12F * level);
                    builder.addChainDamageBonus(0.20F * level);
                    // Adds one target per level with no division, unlike thunder_web: level 3
                    // gives 6.
                    builder.setChainTargets(3 + level);
                }
        ));
        register(new EnchantmentDefinition(
                "cascading_hits", "Cascading Hits", "Cascading Hits", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Комбинирует криты и дополнительные удары.", "Оба эффекта растут с уровнем."),
                (builder, level) -> {
                    builder.addCritChance(0.04F * level);
                    builder.addExtraStrikeChance(0.10F * level);
                }
        ));
        // Fire time here is 4 per level, against 2 for ember_lattice and 3 for cinderbite. The
        // burning bonus adds 0.15F per level.
        register(new EnchantmentDefinition(
                "wildfire_engine", "Wildfire Engine", "Wildfire Engine", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Гибридное машинное зачарование.", "Комбинированный эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addFireSeconds(4 * level);
                    builder.addBurningDamageBonus(0.15F * level);
                }
        ));
        // Reuses frost_lattice's constant with a last argument of 1 and 45 per level, together
        // with the full-health bonus used by first_cut.
        register(new EnchantmentDefinition(
                "glacial_engine", "Glacial Engine", "Glacial Engine", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Гибридное машинное зачарование.", "Комбинированный эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addStatusEffect(MobEffects.f_19597_, 45 * level, 1);
                    builder.addFullHealthDamageBonus(0.12F * level);
                }
        ));
        register(new EnchantmentDefinition(
                "plague_engine", "Plague Engine", "Plague Engine", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Гибридное машинное зачарование.", "Комбинированный эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addStatusEffect(MobEffects.f_19614_, 45 * level, 0);
                    builder.addXpBonus(0.15F * level);
                }
        ));
        // Calls setExecute without execution_protocol's 0.08F base: level 3 gives 0.3F and 0.75F.
        // When both are present, buildProfile calls setExecute twice on the same builder, in the
        // order of the blockLv keys.
        register(new EnchantmentDefinition(
                "eclipse_protocol", "Eclipse Protocol", "Eclipse Protocol", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 22, 14, true, Set.of(),
                level -> List.of("Комбинирует критические удары с добиванием.", "Оба эффекта растут с уровнем."),
                (builder, level) -> {
                    builder.addCritChance(0.08F * level);
                    builder.setExecute(0.10F * level, 0.25F * level);
                }
        ));
        // Level 3 gives a 0.24F damage-to-XP ratio and addRepairOnKill(3).
        register(new EnchantmentDefinition(
                "blood_bank", "Blood Bank", "Blood Bank", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 14, 11, false, Set.of(),
                level -> List.of("Преобразует урон в XP и чинит оружие за убийства.", "Оба эффекта растут с уровнем."),
                (builder, level) -> {
                    builder.addDamageToXpRatio(0.08F * level);
                    builder.addRepairOnKill(level);
                }
        ));
        register(new EnchantmentDefinition(
                "cull_matrix", "Cull Matrix", "Cull Matrix", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 4, 12, 10, false, Set.of(),
                level -> List.of("Сильно повышает урон по целям с низким здоровьем.", "Текущий бонус: +" + (level * 12) + "% vs low-health mobs."),
                (builder, level) -> builder.addLowHealthDamageBonus(0.12F * level)
        ));
        // Reuses static_lattice's constant and its 60-per-level number, and adds 0.20F XP bonus
        // per level.
        register(new EnchantmentDefinition(
                "soul_lantern", "Soul Lantern", "Soul Lantern", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.RARE, 3, 12, 10, false, Set.of(),
                level -> List.of("Подсвечивает цели и увеличивает получение XP.", "Текущий бонус XP: +" + (level * 20) + "%."),
                (builder, level) -> {
                    builder.addStatusEffect(MobEffects.f_19619_, 60 * level, 0);
                    builder.addXpBonus(0.20F * level);
                }
        ));
        // Reuses wither_lattice's constant at 35 per level instead of 50, and adds 0.15F boss
        // damage per level.
        register(new EnchantmentDefinition(
                "abyssal_pulse", "Abyssal Pulse", "Abyssal Pulse", EnchantmentTarget.BLOCK_DAMAGER, Enchantment.Rarity.VERY_RARE, 3, 16, 12, false, Set.of(),
                level -> List.of("Накладывает иссушение и сильнее бьёт боссов.", "Текущий урон по боссам: +" + (level * 15) + "%."),
                (builder, level) -> {
                    builder.addStatusEffect(MobEffects.f_19615_, 35 * level, 0);
                    builder.addBossDamageBonus(0.15F * level);
                }
        ));

        // === WEAPON SLOT NORMAL ===
        register(new EnchantmentDefinition(
                "butcher", "Butcher", "Butcher", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 8, 8, false, Set.of(),
                level -> List.of("Увеличивает урон, когда предмет используется в Block Damager.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addDamageBonus(0.10F * level)
        ));
        // Weapon-slot definitions are applied only from the weapon stack's own enchantments in
        // buildProfile, never from the block's id map. This one adds 0.18F XP bonus per level.
        register(new EnchantmentDefinition(
                "soul_drain", "Soul Drain", "Soul Drain", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 8, 8, false, Set.of(),
                level -> List.of("Даёт больше XP, когда этот предмет использует машина.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addXpBonus(0.18F * level)
        ));
        // Level 4 gives a cooldown factor of 0.92^4 ≈ 0.716. It goes to the same multiplyCooldown
        // used by pulse_engine, overclock and storm_cycle.
        register(new EnchantmentDefinition(
                "rush", "Rush", "Rush", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.UNCOMMON, 4, 8, 8, false, Set.of(),
                level -> List.of("Ускоряет атаки, пока этот предмет стоит в основном слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.multiplyCooldown((float) Math.pow(0.92D, level))
        ));
        // Passes the level as an int radius bonus, exactly like radius_boost on the block.
        register(new EnchantmentDefinition(
                "reach", "Reach", "Reach", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.UNCOMMON, 3, 8, 8, false, Set.of(),
                level -> List.of("Расширяет радиус машины, пока этот предмет стоит в основном слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addRadiusBonus(level)
        ));
        register(new EnchantmentDefinition(
                "cinderbite", "Cinderbite", "Cinderbite", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.UNCOMMON, 3, 8, 8, false, Set.of(),
                level -> List.of("Добавляет огонь, пока этот предмет стоит в основном слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addFireSeconds(3 * level)
        ));
        register(new EnchantmentDefinition(
                "frostbite", "Frostbite", "Frostbite", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Накладывает эффект, пока этот предмет стоит в основном слоте.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19597_, 40 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "venom_touch", "Venom Touch", "Venom Touch", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Накладывает эффект, пока этот предмет стоит в основном слоте.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19614_, 40 * level, 0)
        ));
        register(new EnchantmentDefinition(
                "wither_touch", "Wither Touch", "Wither Touch", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.VERY_RARE, 2, 10, 9, true, Set.of(),
                level -> List.of("Накладывает эффект, пока этот предмет стоит в основном слоте.", "Длительность растёт с уровнем."),
                (builder, level) -> builder.addStatusEffect(MobEffects.f_19615_, 50 * level, 0)
        ));
        // Level 3 gives a 0.24F chain chance, a 0.45F chain damage bonus and 5 targets. The weapon
        // loop in buildProfile runs after the block loop, so this setChainTargets call comes after
        // any made by block entries.
        register(new EnchantmentDefinition(
                "thunderbite", "Thunderbite", "Thunderbite", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.VERY_RARE, 3, 10, 9, true, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addChainChance(0.08F * level);
                    builder.addChainDamageBonus(0.15F * level);
                    builder.setChainTargets(2 + level);
                }
        ));

        // === WEAPON SLOT UNIQUE ===
        register(new EnchantmentDefinition(
                "bonecrusher", "Bonecrusher", "Bonecrusher", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addKnockback(level);
                    builder.addFlatDamage(0.5F * level);
                }
        ));
        register(new EnchantmentDefinition(
                "grave_edge", "Grave Edge", "Grave Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addUndeadDamageBonus(0.20F * level)
        ));
        register(new EnchantmentDefinition(
                "hive_edge", "Hive Edge", "Hive Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addArthropodDamageBonus(0.20F * level)
        ));
        register(new EnchantmentDefinition(
                "titan_edge", "Titan Edge", "Titan Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.VERY_RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addBossDamageBonus(0.25F * level)
        ));
        register(new EnchantmentDefinition(
                "raider_edge", "Raider Edge", "Raider Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addIllagerDamageBonus(0.20F * level)
        ));
        register(new EnchantmentDefinition(
                "hunter_mark", "Hunter Mark", "Hunter Mark", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addFullHealthDamageBonus(0.15F * level)
        ));
        register(new EnchantmentDefinition(
                "reaper_mark", "Reaper Mark", "Reaper Mark", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addLowHealthDamageBonus(0.18F * level)
        ));
        register(new EnchantmentDefinition(
                "flashpoint", "Flashpoint", "Flashpoint", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> {
                    // The only definition here that calls addCritDamageBonus. Level 4 gives 0.32F
                    // crit chance and 0.4F crit damage.
                    builder.addCritChance(0.08F * level);
                    builder.addCritDamageBonus(0.10F * level);
                }
        ));
        register(new EnchantmentDefinition(
                "cleaver", "Cleaver", "Cleaver", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addExtraStrikeChance(0.12F * level)
        ));
        register(new EnchantmentDefinition(
                "hoarder", "Hoarder", "Hoarder", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addLootDuplicationChance(0.06F * level)
        ));
        register(new EnchantmentDefinition(
                "siphon", "Siphon", "Siphon", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> {
                    // Pairs the flat per-kill XP from scholar_drive (2 per level) with
                    // addStoredXpPerKill. veteran_cache feeds addStoredXpPerHit instead.
                    builder.addFlatXpPerKill(2 * level);
                    builder.addStoredXpPerKill(level);
                }
        ));
        register(new EnchantmentDefinition(
                "tempered_edge", "Tempered Edge", "Tempered Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 4, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addDurabilityIgnoreChance(0.15F * level)
        ));
        // Repairs 2 per level per kill, so 6 at level 3. That is double the rate of repair_matrix
        // and blood_bank.
        register(new EnchantmentDefinition(
                "phoenix_edge", "Phoenix Edge", "Phoenix Edge", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.VERY_RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.addRepairOnKill(2 * level)
        ));
        register(new EnchantmentDefinition(
                "void_hook", "Void Hook", "Void Hook", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> {
                    builder.addVacuumRangeBonus(2 * level);
                    builder.addHopperRangeBonus(2 * level);
                }
        ));
        // Level 3 gives 0.3F and 0.6F. Because weapon entries are applied after block entries,
        // this setExecute call follows any from execution_protocol or eclipse_protocol.
        register(new EnchantmentDefinition(
                "executioner", "Executioner", "Executioner", EnchantmentTarget.WEAPON_SLOT, Enchantment.Rarity.VERY_RARE, 3, 10, 9, false, Set.of(),
                level -> List.of("Уникальное зачарование для предмета в слоте.", "Эффект растёт с уровнем."),
                (builder, level) -> builder.setExecute(0.10F * level, 0.20F * level)
        ));
    }

    /**
     * Stores the definition in both id maps and in one target list. Every target other than
     * BLOCK_DAMAGER lands in the weapon list. The lambda captures the definition, and REGISTER
     * invokes it only when registration runs, so no ConfiguredEnchantment is built here.
     */
    private static void register(EnchantmentDefinition definition) {
        DEFINITIONS.put(definition.id(), definition);
        ENCHANTMENTS.put(definition.id(), REGISTER.register(definition.id(), () -> new ConfiguredEnchantment(definition)));
        if (definition.target() == EnchantmentTarget.BLOCK_DAMAGER) {
            BLOCK_DEFINITIONS.add(definition);
        } else {
            WEAPON_DEFINITIONS.add(definition);
        }
    }

    /**
     * Returns a read-only live view over DEFINITIONS in registration order. Callers cannot modify
     * it.
     */
    public static Collection<EnchantmentDefinition> getAllDefinitions() {
        return Collections.unmodifiableCollection(DEFINITIONS.values());
    }

    /**
     * Returns a fresh immutable copy on each call, so callers never see later changes to the list.
     */
    public static List<EnchantmentDefinition> getBlockDefinitions() {
        return List.copyOf(BLOCK_DEFINITIONS);
    }

    public static List<EnchantmentDefinition> getWeaponDefinitions() {
        return List.copyOf(WEAPON_DEFINITIONS);
    }

    /**
     * Returns null for an unknown id. Block and weapon ids share this one map.
     */
    public static EnchantmentDefinition getDefinition(String id) {
        return DEFINITIONS.get(id);
    }

    /**
     * Resolves through the Forge registry key rather than the object's type, so it only answers
     * once the enchantment has been registered.
     */
    public static EnchantmentDefinition getDefinition(Enchantment enchantment) {
        ResourceLocation key = ForgeRegistries.ENCHANTMENTS.getKey(enchantment);
        // Returns null for an enchantment with no registry key, or whose m_135827_ value is not
        // MOD_ID. Otherwise m_135815_ is used as the id lookup, which is itself null for
        // an unregistered id.
        if (key == null || !JumpCritBlockMod.MOD_ID.equals(key.m_135827_())) {
            return null;
        }
        return DEFINITIONS.get(key.m_135815_());
    }

    /**
     * False whenever getDefinition returns null, so enchantments from other mods are neither block
     * nor weapon enchantments.
     */
    public static boolean isBlockDamagerEnchantment(Enchantment enchantment) {
        EnchantmentDefinition definition = getDefinition(enchantment);
        return definition != null && definition.target() == EnchantmentTarget.BLOCK_DAMAGER;
    }

    public static boolean isWeaponSlotEnchantment(Enchantment enchantment) {
        EnchantmentDefinition definition = getDefinition(enchantment);
        return definition != null && definition.target() == EnchantmentTarget.WEAPON_SLOT;
    }

    /**
     * Delegates directly, so the rule for applying to the block is exactly the block-target test.
     */
    public static boolean canApplyToBlockDamager(Enchantment enchantment) {
        return isBlockDamagerEnchantment(enchantment);
    }

    public static List<String> getTooltipLines(Enchantment enchantment, int level) {
        EnchantmentDefinition definition = getDefinition(enchantment);
        if (definition == null) {
            return List.of();
        }
        // Clamps the level into 1..maxLevel() before formatting. With a maxLevel() of 5, level 0
        // prints as level 1 and level 10 as level 5. Unknown enchantments get an empty list.
        return definition.formatTooltip(Math.max(1, Math.min(level, definition.maxLevel())));
    }

    /**
     * Converts a stack's enchantments into the id-to-level map that applyBlockEnchantments and
     * buildProfile take, keeping the iteration order of the map returned by
     * EnchantmentHelper.m_44831_.
     */
    public static Map<String, Integer> extractBlockEnchantments(ItemStack stack) {
        Map<String, Integer> result = new LinkedHashMap<>();
        for (Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.m_44831_(stack).entrySet()) {
            Enchantment enchantment = entry.getKey();
            EnchantmentDefinition definition = getDefinition(enchantment);
            // Weapon-slot entries and enchantments from other namespaces are dropped.
            if (definition != null && definition.target() == EnchantmentTarget.BLOCK_DAMAGER) {
                // Caps only from above: a stored 7 with a maxLevel() of 5 becomes 5. A stored 0
                // stays 0 here and is raised to 1 later by buildProfile.
                result.put(definition.id(), Math.min(entry.getValue(), definition.maxLevel()));
            }
        }
        return result;
    }

    /**
     * Rebuilds an Enchantment-to-level map from ids and hands it to the stack. Unknown ids and
     * weapon-slot ids are skipped without error.
     */
    public static void applyBlockEnchantments(ItemStack stack, Map<String, Integer> levels) {
        Map<Enchantment, Integer> out = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> entry : levels.entrySet()) {
            EnchantmentDefinition definition = DEFINITIONS.get(entry.getKey());
            RegistryObject<Enchantment> registryObject = ENCHANTMENTS.get(entry.getKey());
            // Skips an entry when either map lacks the id or the target is not the block, so only
            // block enchantments are written.
            if (definition == null || registryObject == null || definition.target() != EnchantmentTarget.BLOCK_DAMAGER) {
                continue;
            }
            // registryObject.get() needs the enchantment registry to be filled, so this must not
            // run before registration. Levels are capped at maxLevel() but not raised, so a 0 is
            // written as 0.
            out.put(registryObject.get(), Math.min(entry.getValue(), definition.maxLevel()));
        }
        // The possibly empty map is passed to EnchantmentHelper.m_44865_ with the stack. With
        // empty levels it still receives an empty map.
        EnchantmentHelper.m_44865_(out, stack);
    }

    /**
     * Folds block levels and the weapon's own enchantments into one profile. For example,
     * {"damage_boost": 7} with a maxLevel() of 5 applies level 5, which is addDamageBonus(0.5F). A
     * weapon carrying butcher at level 2 then adds addDamageBonus(0.2F).
     */
    public static EffectProfile buildProfile(Map<String, Integer> blockLv, ItemStack weapon) {
        EffectProfileBuilder profileBuilder = new EffectProfileBuilder();
        for (Map.Entry<String, Integer> entry : blockLv.entrySet()) {
            EnchantmentDefinition definition = DEFINITIONS.get(entry.getKey());
            // A weapon-slot id such as "butcher" placed in blockLv is ignored here. It counts only
            // when it is on the weapon stack.
            if (definition == null || definition.target() != EnchantmentTarget.BLOCK_DAMAGER) {
                continue;
            }
            // Clamped into 1..maxLevel(), so a stored 0 or a negative value applies level 1
            // instead of being skipped.
            int level = Math.max(1, Math.min(entry.getValue(), definition.maxLevel()));
            definition.applyTo(profileBuilder, level);
        }
        // Runs after the block loop, so every weapon-slot builder call comes after all block
        // calls. That order matters for setters such as setChainTargets and setExecute.
        for (Map.Entry<Enchantment, Integer> entry : EnchantmentHelper.m_44831_(weapon).entrySet()) {
            EnchantmentDefinition definition = getDefinition(entry.getKey());
            if (definition == null || definition.target() != EnchantmentTarget.WEAPON_SLOT) {
                continue;
            }
            int level = Math.max(1, Math.min(entry.getValue(), definition.maxLevel()));
            definition.applyTo(profileBuilder, level);
        }
        // Built once, after both loops. Each call starts from a new builder, so nothing carries
        // over between calls.
        return profileBuilder.build();
    }
}
