/*
 * Holds the player's level in nShortData[25], experience and the amount needed for the next level,
 * money, titles, and eight bag slots of {id, kind, count}.
 */
package yc;

public class Player {
	short[] nShortData = new short[26];
	byte[] nByteData = {1, 1};
	int[] nLevelExp = {0, 100};
	int nMoney, TryFlyTime;
	boolean[] bTitle = new boolean[6];
	short[][] bag = new short[8][];

	Player() {
		nShortData[25] = 1;
	}

	/**
	 * Tops up a stack with the same id and kind first, otherwise fills the first empty slot; false
	 * means the bag is full.
	 */
	boolean addObj(int id, int kind, int count, boolean show) {
		for (short[] o : bag)
			if (o != null && o[0] == id && o[1] == kind) {
				o[2] += count;
				return true;
			}
		for (int i = 0; i < bag.length; i++)
			if (bag[i] == null) {
				bag[i] = new short[] {(short) id, (short) kind, (short) count};
				return true;
			}
		return false;
	}

	void addExp(int exp, boolean show) {
		nLevelExp[0] += exp;
		// At level 1, 250 experience gives level 2 with 150 left over and 200 needed. Level-ups
		// stop at 255.
		while (nShortData[25] < 255 && nLevelExp[0] >= nLevelExp[1]) {
			nLevelExp[0] -= nLevelExp[1];
			nLevelExp[1] = ++nShortData[25] * 100;
		}
	}
}
