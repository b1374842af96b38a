/*
 * Holds five grid offsets (the own cell, then right, down, left and up) and the list of goods
 * dropped on the map.
 */
package yc;

import java.util.Vector;

public class GamesData {
	byte[][] nGoodsXY = {{0, 0}, {1, 0}, {0, 1}, {-1, 0}, {0, -1}};
	Vector<short[]> downGoods = new Vector<>();
}
