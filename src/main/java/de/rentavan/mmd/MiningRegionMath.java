package de.rentavan.mmd;

/**
 * Pure helper class for calculating deterministic reset centres.
 *
 * The spacing is deliberately much larger than the 20k border diameter. This
 * means that every new reset epoch gets a fresh area whose chunks have not been
 * generated yet.
 */
public final class MiningRegionMath {
	public static final int BORDER_DIAMETER = 20_000;
	public static final int REGION_SPACING = 50_000;

	private MiningRegionMath() {
	}

	public static int centerX(int epoch) {
		// Epoch 1 lands on spiral cell 1/0, so its centre is X=50000, Z=0.
		return spiral(epoch)[0] * REGION_SPACING;
	}

	public static int centerZ(int epoch) {
		return spiral(epoch)[1] * REGION_SPACING;
	}

	/**
	 * Converts an epoch number into a square spiral coordinate. Epoch 0 is at
	 * world 0/0, all following epochs are placed around it.
	 */
	private static int[] spiral(int n) {
		if (n <= 0) {
			return new int[] { 0, 0 };
		}

		// Ring index: epochs 1 to 8 give layer 1, and epochs 9 to 24 give layer 2.
		int layer = (int) Math.ceil((Math.sqrt(n + 1.0) - 1.0) / 2.0);
		int legLength = layer * 2;
		// Last epoch on this ring, e.g. 8 for layer 1. diff counts back from it along the four
		// legs.
		int max = ((2 * layer + 1) * (2 * layer + 1)) - 1;
		int diff = max - n;

		if (diff < legLength) {
			return new int[] { layer - diff, -layer };
		}

		if (diff < legLength * 2) {
			return new int[] { -layer, -layer + (diff - legLength) };
		}

		if (diff < legLength * 3) {
			return new int[] { -layer + (diff - legLength * 2), layer };
		}

		return new int[] { layer, layer - (diff - legLength * 3) };
	}
}
