package de.rentavan.mmd;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

/** Persists the Mining Dimension reset counter on the overworld save. */
public final class MmdSavedData extends SavedData {
	/**
	 * File name in the overworld data storage. Renaming it starts the counter again at 0.
	 */
	private static final String DATA_NAME = "rentavan_mining_dimension";

	private int resetEpoch;
	private long lastResetMillis;

	/** Creates a fresh record. NeoForge calls Factory#create when missing. */
	public static MmdSavedData create() {
		return new MmdSavedData();
	}

	/** Loads the persisted reset record from an overworld NBT tag. */
	public static MmdSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
		MmdSavedData data = create();
		// Missing keys read as 0, so a save without this record starts at epoch 0.
		data.resetEpoch = tag.getInt("ResetEpoch");
		data.lastResetMillis = tag.getLong("LastResetMillis");
		return data;
	}

	/** Returns this server's reset record, stored in the overworld's data storage. */
	public static MmdSavedData get(MinecraftServer server) {
		SavedData.Factory<MmdSavedData> factory = new SavedData.Factory<>(
				MmdSavedData::create,
				MmdSavedData::load);
		// Kept on the overworld, so the record is readable even when the Mining Dimension fails to
		// load.
		return server.overworld().getDataStorage().computeIfAbsent(factory, DATA_NAME);
	}

	@Override
	public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
		tag.putInt("ResetEpoch", resetEpoch);
		tag.putLong("LastResetMillis", lastResetMillis);
		return tag;
	}

	public int getResetEpoch() {
		return resetEpoch;
	}

	public long getLastResetMillis() {
		return lastResetMillis;
	}

	/** Starts the next reset epoch and marks the data for saving. */
	public void advanceReset() {
		resetEpoch++;
		// Wall-clock time. Region placement depends on the epoch only.
		lastResetMillis = System.currentTimeMillis();
		// Without this, the advanced epoch is not written to disk.
		setDirty();
	}
}
