/*
 * Base for a screen that Games paints and sends input to. Subclasses draw in drawUI and handle key
 * codes and packed touch points in doKey. ExitGameUI sets game.ui to null, so no more input
 * reaches the screen.
 */
package yc;

import sevn.android.api.lcdui.Graphics;

public abstract class GameUI {
	Games game;
	MainDisp disp;
	int nDrawClass = 9;
	short nGoodsSelY;

	GameUI(Games g) {
		game = g;
	}

	abstract void drawUI(Graphics g, int UI);

	abstract void doKey(int KeyCode, int UI, int nPoint);

	/**
	 * Draws a 40-unit square centred on the player's grid cell; cell (1, 1) is centred at (72,
	 * 72).
	 */
	void drawRole(Graphics g, int frame, int n) {
		short[] p = new short[2];
		game.gridToPos(game.player.nByteData[0], game.player.nByteData[1], p);
		g.setColor(0x40c040);
		g.fillRect(p[0] - 20, p[1] - 20, 40, 40);
	}

	void drawButton(Graphics g, int x, int y, int type) {
		g.setColor(0xc03030);
		g.fillRect(x - 80, y - 80, 80, 80);
		g.setColor(0xffffff);
		g.drawString("返回", x - 40, y - 30, Graphics.HCENTER);
	}

	void ExitGameUI() {
		game.ui = null;
		game.bUpdate |= 1;
	}
}
