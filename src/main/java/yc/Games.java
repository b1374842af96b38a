/*
 * Central game state: the view, the player, game data, the current screen and a dirty flag.
 * MainDisp input calls step, where a queued alert takes the input before the screen can see it.
 * After that the key and tap are cleared, and the view redraws while any bUpdate bit is set.
 */
package yc;

import android.content.Context;

import sevn.android.api.lcdui.Graphics;

public class Games {
	static String[] smsPoint_detail = {null, null, null, "购买飞行", "购买连升五级", "购买30000金钱", null, "购买半价卡", null, null, null, "购买龙魂"};
	static final int[] nTitleMoney = {100000, 1000000, 10000000};
	public MainDisp disp;
	Player player = new Player();
	GamesData gamesData = new GamesData();
	public GameUI ui;
	int bUpdate;

	public Games(Context c) {
		disp = new MainDisp(c, this);
	}

	/**
	 * Cells are 48 units square, and pos gets the cell's centre: cell (3, 1) gives (168, 72).
	 */
	void gridToPos(int x, int y, short[] pos) {
		pos[0] = (short) (x * 48 + 24);
		pos[1] = (short) (y * 48 + 24);
	}

	void CheckTitleLevel(int type, boolean show) {
		// Type minus 3 indexes the thresholds, so only types 3 to 5 fit; type 5 needs 10000000
		// money.
		if (!player.bTitle[type] && player.nMoney >= nTitleMoney[type - 3]) {
			player.bTitle[type] = true;
			if (show)
				Dialog.getInstance(this).alert("获得财富称号", null, 2);
		}
	}

	void paint(Graphics g) {
		if (ui != null)
			ui.drawUI(g, 0);
		Dialog.getInstance(this).paint(g);
	}

	void step() {
		if (!Dialog.getInstance(this).close() && ui != null)
			ui.doKey(disp.nKey, 0, disp.nPoint);
		disp.clearKey();
		disp.clearPointer();
		if (bUpdate != 0)
			disp.invalidate();
	}
}
