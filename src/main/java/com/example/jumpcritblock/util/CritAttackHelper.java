/*
 * Runs an area attack from a block position on the server, using one fake player as the attacker
 * in every damage source. attackNearby places that fake player at a point derived from linkedPos,
 * sets the tool stack in its main hand, and passes each target from isValidTarget to attackTarget.
 * attackTarget scores a hit through computeDamage and applyHitEffects and may add follow-up
 * strikes and a chain. On a kill it also collects experience, duplicates drops and sets off a kill
 * burst. Chain and burst hits go through secondaryDamage, which repeats the kill handling but
 * never chains or bursts again. Each path returns an AttackResult, and the counts are summed
 * upward into one total.
 */
package com.example.jumpcritblock.util;

import com.example.jumpcritblock.enchantment.EffectProfile;
import com.example.jumpcritblock.enchantment.StatusEffectPayload;
import com.mojang.authlib.GameProfile;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.animal.WaterAnimal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;

public final class CritAttackHelper {
    /**
     * One fixed profile is passed to FakePlayerFactory.get on every call, so every hit is credited
     * to the same attacker identity.
     */
    private static final GameProfile PROFILE = new GameProfile(UUID.fromString("e0fc9f65-1fcc-4b52-9857-94586b120a90"), "[Block Damager]");

    private CritAttackHelper() {
    }

    /**
     * The main-hand stack is set before any hit and reset after the loop, so the tool does not
     * stay on the fake player between calls. Any target whose first hit is refused adds zero to
     * all three totals.
     */
    public static AttackResult attackNearby(
        Level level,
        BlockPos linkedPos,
        ItemStack sourceTool,
        AABB scanBox,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        // Off the server side nothing is scanned or damaged, and the caller gets an all-zero
        // result.
        if (!(level instanceof ServerLevel serverLevel)) {
            return new AttackResult(0, 0, 0);
        }

        FakePlayer fakePlayer = FakePlayerFactory.get(serverLevel, PROFILE);
        Vec3 origin = Vec3.m_82512_(linkedPos);
        fakePlayer.m_6034_(origin.f_82479_, origin.f_82480_, origin.f_82481_);
        fakePlayer.m_8061_(EquipmentSlot.MAINHAND, sourceTool.m_41777_());

        int totalStrikes = 0;
        int totalExperience = 0;
        int totalKills = 0;

        // isValidTarget drops players, entities whose block position equals linkedPos, and
        // entities failing m_6084_. Chain and burst searches apply their own filters and do not
        // check linkedPos.
        List<LivingEntity> targets = serverLevel.m_6443_(
            LivingEntity.class,
            scanBox,
            target -> isValidTarget(target, linkedPos)
        );

        for (LivingEntity target : targets) {
            AttackResult result = attackTarget(serverLevel, fakePlayer, origin, sourceTool, target, effectProfile, catalystEffect);
            totalStrikes += result.strikes();
            totalExperience += result.storedExperience();
            totalKills += result.kills();
        }

        fakePlayer.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        return new AttackResult(totalStrikes, totalExperience, totalKills);
    }

    /**
     * If the first m_6469_ call returns false, the method returns at once with no effects, chain
     * or kill handling. Each accepted hit stores getStoredXpPerHit plus the m_14143_ of damage
     * times getDamageToXpRatio, and that second part is never below zero.
     */
    private static AttackResult attackTarget(
        ServerLevel serverLevel,
        FakePlayer fakePlayer,
        Vec3 origin,
        ItemStack sourceTool,
        LivingEntity target,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        float damage = computeDamage(serverLevel, sourceTool, target, effectProfile, catalystEffect);
        DamageSource damageSource = serverLevel.m_269111_().m_269075_(fakePlayer);
        // Read before the hit so that a kill is counted only for a target that passed m_6084_
        // beforehand, which stops a target that was already failing it from counting twice.
        boolean targetWasAlive = target.m_6084_();

        if (!target.m_6469_(damageSource, damage)) {
            return new AttackResult(0, 0, 0);
        }

        int strikes = 1;
        int storedExperience = effectProfile.getStoredXpPerHit()
            + Math.max(0, Mth.m_14143_(damage * effectProfile.getDamageToXpRatio()));
        int kills = 0;

        applyHitEffects(serverLevel, origin, sourceTool, target, effectProfile, catalystEffect);

        // The random draw only happens when the chance is above zero, and follow-ups need the
        // target to still pass m_6084_ after the main hit.
        if (target.m_6084_() && effectProfile.getExtraStrikeChance() > 0.0F && serverLevel.f_46441_.m_188501_() < effectProfile.getExtraStrikeChance()) {
            // A profile with zero or negative getExtraStrikes still gets one follow-up once the
            // roll succeeds.
            int additionalStrikes = Math.max(1, effectProfile.getExtraStrikes());
            for (int strikeIndex = 0; strikeIndex < additionalStrikes && target.m_6084_(); strikeIndex++) {
                // Follow-ups deal 65% of the main damage, at least 1: 12.6 gives 8.19. The loop
                // stops as soon as the target fails m_6084_. Each one first clears the hurt
                // cooldown of the hit before it, which would reject the weaker follow-up.
                target.f_19802_ = 0;
                if (target.m_6469_(damageSource, Math.max(1.0F, damage * 0.65F))) {
                    strikes++;
                }
            }
        }

        // The chain needs both a positive chance and a positive damage bonus. It scales from the
        // main-hit damage, not from the weaker follow-ups.
        if (effectProfile.getChainChance() > 0.0F && effectProfile.getChainDamageBonus() > 0.0F
            && serverLevel.f_46441_.m_188501_() < effectProfile.getChainChance()) {
            AttackResult chainResult = triggerChain(serverLevel, fakePlayer, target, damage, effectProfile, catalystEffect);
            strikes += chainResult.strikes();
            storedExperience += chainResult.storedExperience();
            kills += chainResult.kills();
        }

        // Kill handling runs after the chain, so kills made inside the chain come back in
        // chainResult and are not counted twice here.
        if (targetWasAlive && !target.m_6084_()) {
            kills++;
            storedExperience += collectKillExperience(serverLevel, target, effectProfile, catalystEffect);
            if (effectProfile.getLootDuplicationChance() > 0.0F) {
                duplicateNearbyDrops(serverLevel, target, effectProfile.getLootDuplicationChance());
            }
            if (effectProfile.getKillBurstDamage() > 0.0F) {
                AttackResult burstResult = triggerKillBurst(serverLevel, fakePlayer, target, effectProfile);
                strikes += burstResult.strikes();
                storedExperience += burstResult.storedExperience();
                kills += burstResult.kills();
            }
        }

        return new AttackResult(strikes, storedExperience, kills);
    }

    /**
     * Worked case: attack damage 7 plus flat 0 plus enchantment bonus 1 gives 8, times 1.5 gives
     * 12, and a damage bonus of 0.05 gives 12.6. Situational bonuses add into one factor, so 0.2
     * plus 0.1 multiplies by 1.3, giving 16.38, before any crit multiplier.
     */
    private static float computeDamage(
        ServerLevel serverLevel,
        ItemStack sourceTool,
        LivingEntity target,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        float originalDamage = WeaponStats.getAttackDamage(sourceTool) + effectProfile.getFlatDamage();
        float enchantedDamage = originalDamage + EnchantmentHelper.m_44833_(sourceTool, target.m_6336_());
        float criticalDamage = enchantedDamage * 1.5F;
        criticalDamage *= 1.0F + effectProfile.getDamageBonus() + catalystEffect.damageMultiplierBonus();

        float bonusDamage = 0.0F;
        if (target.m_6336_() == MobType.f_21641_) {
            bonusDamage += effectProfile.getUndeadDamageBonus();
        }
        if (target.m_6336_() == MobType.f_21642_) {
            bonusDamage += effectProfile.getArthropodDamageBonus();
        }
        // The aquatic bonus is added at most once, even when several of the three conditions hold
        // together.
        if (target instanceof WaterAnimal || target.m_6040_() || target.m_20072_()) {
            bonusDamage += effectProfile.getAquaticDamageBonus();
        }
        if (target instanceof FlyingMob) {
            bonusDamage += effectProfile.getFlyingDamageBonus();
        }
        if (target instanceof Raider) {
            bonusDamage += effectProfile.getIllagerDamageBonus();
        }
        if (isBossTarget(target)) {
            bonusDamage += effectProfile.getBossDamageBonus();
        }

        // The divisor is at least 1 so a zero m_21233_ cannot divide by zero. The execute check is
        // separate from the 0.35 check, so at a ratio of 0.3 with a threshold of 0.35 both bonuses
        // stack.
        float healthRatio = target.m_21223_() / Math.max(1.0F, target.m_21233_());
        if (healthRatio >= 0.9F) {
            bonusDamage += effectProfile.getFullHealthDamageBonus();
        }
        if (healthRatio <= 0.35F) {
            bonusDamage += effectProfile.getLowHealthDamageBonus();
        }
        if (target.m_6060_()) {
            bonusDamage += effectProfile.getBurningDamageBonus();
        }
        if (healthRatio <= effectProfile.getExecuteThreshold()) {
            bonusDamage += effectProfile.getExecuteBonus();
        }

        criticalDamage *= 1.0F + bonusDamage;

        // The crit roll comes after every other bonus, so getCritMultiplier scales the whole
        // total, and the random draw is skipped when the chance is zero.
        if (effectProfile.getCritChance() > 0.0F && serverLevel.f_46441_.m_188501_() < effectProfile.getCritChance()) {
            criticalDamage *= effectProfile.getCritMultiplier();
        }

        // Negative bonuses can shrink the result, but the damage passed to m_6469_ is never below
        // 1.
        return Math.max(1.0F, criticalDamage);
    }

    /**
     * Shared by main and secondary hits, with a different origin each time. Knockback strength is
     * 0.55 per summed level, so level 2 gives 1.1.
     */
    private static void applyHitEffects(
        ServerLevel serverLevel,
        Vec3 origin,
        ItemStack sourceTool,
        LivingEntity target,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        int knockbackLevel = EnchantmentHelper.m_44843_(Enchantments.f_44980_, sourceTool)
            + catalystEffect.knockbackBonus()
            + effectProfile.getKnockbackBonus();

        if (knockbackLevel > 0) {
            Vec3 direction = origin.m_82546_(target.m_20182_());
            // Only the horizontal parts are normalised. The 0.001 floor avoids dividing by zero
            // when the target is straight above or below the origin.
            double planarDistance = Math.max(0.001D, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_));
            target.m_147240_(
                knockbackLevel * 0.55F,
                direction.f_82479_ / planarDistance,
                direction.f_82481_ / planarDistance
            );
        }

        int fireAspectLevel = EnchantmentHelper.m_44843_(Enchantments.f_44981_, sourceTool);
        // The larger of the two sources wins, not their sum: fire aspect 2 gives 8 seconds, so a
        // profile plus catalyst total of 5 still burns for 8.
        int burnSeconds = Math.max(4 * fireAspectLevel, catalystEffect.fireSeconds() + effectProfile.getFireSeconds());
        if (burnSeconds > 0) {
            target.m_20254_(burnSeconds);
        }

        // Status payloads and the catalyst secondary effect run on every accepted hit, including
        // chain and burst hits.
        for (StatusEffectPayload payload : effectProfile.getStatusEffects()) {
            payload.apply(target);
        }
        catalystEffect.applySecondaryEffect(target);

        serverLevel.m_8767_(
            ParticleTypes.f_123797_,
            target.m_20185_(),
            target.m_20186_() + target.m_20206_() * 0.5D,
            target.m_20189_(),
            12,
            0.25D,
            0.35D,
            0.25D,
            0.05D
        );

        // The pitch varies from 0.95 up to 1.10 with the level's random source.
        serverLevel.m_5594_(
            null,
            target.m_20183_(),
            SoundEvents.f_12313_,
            SoundSource.BLOCKS,
            0.9F,
            0.95F + serverLevel.f_46441_.m_188501_() * 0.15F
        );
    }

    /**
     * Chain damage is at least 1: a base of 12.6 with a chain bonus of 0.4 gives 5.04. Candidates
     * within 3.5 of the focus target's box are sorted ascending by focusTarget::m_20280_, and at
     * most max(1, getChainTargets) of them are hit.
     */
    private static AttackResult triggerChain(
        ServerLevel serverLevel,
        FakePlayer fakePlayer,
        LivingEntity focusTarget,
        float baseDamage,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        int strikes = 0;
        int storedExperience = 0;
        int kills = 0;
        float chainDamage = Math.max(1.0F, baseDamage * effectProfile.getChainDamageBonus());

        List<LivingEntity> chainTargets = serverLevel.m_6443_(
            LivingEntity.class,
            focusTarget.m_20191_().m_82400_(3.5D),
            target -> target.m_6084_() && target != focusTarget && !(target instanceof Player)
        );
        chainTargets.sort(Comparator.comparingDouble(focusTarget::m_20280_));

        int maxChainTargets = Math.max(1, effectProfile.getChainTargets());
        for (int index = 0; index < chainTargets.size() && index < maxChainTargets; index++) {
            AttackResult chainResult = secondaryDamage(serverLevel, fakePlayer, chainTargets.get(index), chainDamage, effectProfile, catalystEffect);
            strikes += chainResult.strikes();
            storedExperience += chainResult.storedExperience();
            kills += chainResult.kills();
        }

        return new AttackResult(strikes, storedExperience, kills);
    }

    /**
     * Runs only after a kill. Every non-player entity passing m_6084_ within at least 1.5 of the
     * killed target's box takes the flat getKillBurstDamage. CatalystHelper.NONE is passed, so no
     * catalyst bonus applies to burst hits.
     */
    private static AttackResult triggerKillBurst(
        ServerLevel serverLevel,
        FakePlayer fakePlayer,
        LivingEntity killedTarget,
        EffectProfile effectProfile
    ) {
        int strikes = 0;
        int storedExperience = 0;
        int kills = 0;

        AABB burstBox = killedTarget.m_20191_().m_82400_(Math.max(1.5D, effectProfile.getKillBurstRadius()));
        List<LivingEntity> splashTargets = serverLevel.m_6443_(
            LivingEntity.class,
            burstBox,
            target -> target.m_6084_() && target != killedTarget && !(target instanceof Player)
        );

        for (LivingEntity target : splashTargets) {
            AttackResult burstResult = secondaryDamage(serverLevel, fakePlayer, target, effectProfile.getKillBurstDamage(), effectProfile, CatalystHelper.NONE);
            strikes += burstResult.strikes();
            storedExperience += burstResult.storedExperience();
            kills += burstResult.kills();
        }

        return new AttackResult(strikes, storedExperience, kills);
    }

    /**
     * A refused hit returns all zeros, and an accepted one always counts exactly one strike.
     * Knockback pushes relative to fakePlayer.m_20182_() instead of the struck entity. Kills here
     * collect experience and duplicate drops but start no chain or burst, which keeps the
     * recursion one level deep.
     */
    private static AttackResult secondaryDamage(
        ServerLevel serverLevel,
        FakePlayer fakePlayer,
        LivingEntity target,
        float damage,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        boolean targetWasAlive = target.m_6084_();
        if (!target.m_6469_(serverLevel.m_269111_().m_269075_(fakePlayer), damage)) {
            return new AttackResult(0, 0, 0);
        }

        int storedExperience = effectProfile.getStoredXpPerHit() + Math.max(0, Mth.m_14143_(damage * effectProfile.getDamageToXpRatio()));
        int kills = 0;
        applyHitEffects(serverLevel, fakePlayer.m_20182_(), ItemStack.f_41583_, target, effectProfile, catalystEffect);

        if (targetWasAlive && !target.m_6084_()) {
            kills++;
            storedExperience += collectKillExperience(serverLevel, target, effectProfile, catalystEffect);
            if (effectProfile.getLootDuplicationChance() > 0.0F) {
                duplicateNearbyDrops(serverLevel, target, effectProfile.getLootDuplicationChance());
            }
        }

        return new AttackResult(1, storedExperience, kills);
    }

    /**
     * Worked case: orbs worth 10 plus flat 2, times 1 plus an xp bonus of 0.5, gives 18. Adding a
     * stored per-kill value of 3 gives 21, and a successful burst roll doubles it to 42. The burst
     * roll is skipped when the gain is zero or below.
     */
    private static int collectKillExperience(
        ServerLevel serverLevel,
        LivingEntity target,
        EffectProfile effectProfile,
        CatalystHelper.CatalystEffect catalystEffect
    ) {
        int experienceGain = collectNearbyExperience(serverLevel, target);
        experienceGain = Mth.m_14167_((experienceGain + effectProfile.getFlatXpPerKill())
            * (1.0F + effectProfile.getXpBonus() + catalystEffect.experienceMultiplierBonus()));
        experienceGain += effectProfile.getStoredXpPerKill();

        if (experienceGain > 0 && effectProfile.getXpBurstChance() > 0.0F && serverLevel.f_46441_.m_188501_() < effectProfile.getXpBurstChance()) {
            experienceGain *= 2;
        }

        return experienceGain;
    }

    /**
     * Each live item entity within 1.5 of the target's box is rolled separately, including items
     * that did not come from this target. The list is fetched before spawning, so new duplicates
     * are not rolled again in the same call.
     */
    private static void duplicateNearbyDrops(ServerLevel serverLevel, LivingEntity target, float duplicationChance) {
        for (ItemEntity dropEntity : serverLevel.m_6443_(
            ItemEntity.class,
            target.m_20191_().m_82400_(1.5D),
            Entity::m_6084_
        )) {
            if (serverLevel.f_46441_.m_188501_() < duplicationChance) {
                ItemEntity duplicate = new ItemEntity(
                    serverLevel,
                    dropEntity.m_20185_(),
                    dropEntity.m_20186_(),
                    dropEntity.m_20189_(),
                    dropEntity.m_32055_().m_41777_()
                );
                serverLevel.m_7967_(duplicate);
            }
        }
    }

    private static boolean isValidTarget(LivingEntity target, BlockPos linkedPos) {
        return target.m_6084_()
            && !target.m_20183_().equals(linkedPos)
            && !(target instanceof Player);
    }

    /**
     * Any target whose m_21233_ value is at least 60 counts as a boss, whatever its type.
     */
    private static boolean isBossTarget(LivingEntity target) {
        return target.m_21233_() >= 60.0F;
    }

    /**
     * Sums f_20770_ of every orb within 2.5 of the target and calls m_146870_ on each counted orb.
     * With no orbs found it falls back to max(1, m_14167_ of m_21233_ over 5), so a kill always
     * yields at least 1 before multipliers.
     */
    private static int collectNearbyExperience(ServerLevel serverLevel, LivingEntity target) {
        int totalExperience = 0;
        for (ExperienceOrb orb : serverLevel.m_45976_(
            ExperienceOrb.class,
            target.m_20191_().m_82400_(2.5D)
        )) {
            totalExperience += orb.f_20770_;
            orb.m_146870_();
        }

        if (totalExperience <= 0) {
            totalExperience = Math.max(1, Mth.m_14167_(target.m_21233_() / 5.0F));
        }

        return totalExperience;
    }

    /**
     * Plain counters that each attack level adds into its caller's totals.
     */
    public record AttackResult(int strikes, int storedExperience, int kills) {
    }
}
