/*
 * The Android view the game draws on and takes input from. onDraw scales the canvas, so all
 * drawing uses a fixed 960x540 design space, and PointerArea scales taps the other way before it
 * hit-tests the registered rectangles. Key and touch handlers store the input in nKey or nPoint
 * and call Games.step, which uses the input and then clears it. uiSTStatus holds layout frames as
 * offsets from a caller's origin.
 */
package yc;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import sevn.android.api.lcdui.Graphics;

public class MainDisp extends View {
	static final int decWidth = 960, decHeight = 540;
	static int screenWidth, screenHeight;
	static final String[] sGoodsName = {"升级", "金钱", "飞行", "龙魂", "半价"};
	Games game;
	/**
	 * Only frames 9 and 26 are filled; the other frames are null and throw NullPointerException if
	 * they are read.
	 */
	short[][][] uiSTStatus = new short[27][][];
	int[][] nPointerRect = new int[8][];
	int nKey, nPoint;
	/**
	 * Ten counters that RMSMg.saveSetting writes out in index order.
	 */
	int[] nSMSEver = new int[10];

	MainDisp(Context c, Games g) {
		super(c);
		game = g;
		setFocusableInTouchMode(true);
		// Frame 9: points, 1 the close button, 2-6 the goods button centres.
		uiSTStatus[9] = new short[][] {{0, 0}, {0, -100}, {-360, 80}, {-180, 80}, {0, 80}, {180, 80}, {360, 80}};
		// Frame 26: the panel, then the goods buttons on frame 9's points 2-6.
		uiSTStatus[26] = new short[][] {{-440, -170, 880, 400}, {-448, 43, 176, 74}, {-268, 43, 176, 74}, {-88, 43, 176, 74},
				{92, 43, 176, 74}, {272, 43, 176, 74}};
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		screenWidth = w;
		screenHeight = h;
	}

	@Override
	protected void onDraw(Canvas c) {
		// On a 1920x1080 screen both factors are 2, so design point (480, 270) lands at (960,
		// 540).
		c.scale((float) screenWidth / decWidth, (float) screenHeight / decHeight);
		game.paint(new Graphics(c));
	}

	@Override
	public boolean onKeyDown(int k, KeyEvent e) {
		// Returning false leaves the key, back for example, to the activity once no screen is
		// open.
		if (game.ui == null)
			return false;
		nKey = k;
		game.step();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// x sits in the high 16 bits and y in the low 16, in raw screen pixels: a tap at (660,
			// 350) gives 43254110.
			nPoint = (int) e.getX() << 16 | (int) e.getY();
			game.step();
		}
		return true;
	}

	short[] Fin_getFrame(Object o, short[][][] ui, int x, int y, int frame, int point) {
		// Frame 9, point 2, at origin (480, 270) gives (120, 350).
		return new short[] {(short) (x + ui[frame][point][0]), (short) (y + ui[frame][point][1])};
	}

	/**
	 * Entry 0 of a frame is the dark panel. Each later entry i is a button labelled
	 * sGoodsName[i-1] and is highlighted when i-1 equals sel. Entries need four values, and a
	 * frame holds at most five buttons. Frame 26 at (480, 270) with sel 2 lights 392..568 by
	 * 313..387 and puts the label at (480, 361).
	 */
	void drawUI(Graphics g, short[][][] ui, int x, int y, int frame, int sel, String text) {
		short[][] f = ui[frame];
		for (int i = 0; i < f.length; i++) {
			g.setColor(i == 0 ? 0x303050 : i - 1 == sel ? 0xe0a020 : 0x2060c0);
			g.fillRect(x + f[i][0], y + f[i][1], f[i][2], f[i][3]);
			if (i > 0) {
				g.setColor(0xffffff);
				g.drawString(sGoodsName[i - 1], x + f[i][0] + f[i][2] / 2, y + f[i][1] + 48, Graphics.HCENTER);
			}
		}
	}

	static int runLRUD(int sel, int max, int key, int cols) {
		// Left or 52 moves -1, right or 54 moves +1, and up or 50 moves -cols. Every other key,
		// down included, moves +cols. A result outside 0..max keeps sel, so with sel 1 and cols 5
		// the up key would give -4 and returns 1.
		int n = sel + (key == KeyEvent.KEYCODE_DPAD_LEFT || key == 52 ? -1 : key == KeyEvent.KEYCODE_DPAD_RIGHT || key == 54 ? 1
				: key == KeyEvent.KEYCODE_DPAD_UP || key == 50 ? -cols : cols);
		return n < 0 || n > max ? sel : n;
	}

	void setPointerRect(int i, int x, int y, int w, int h, int key) {
		// i must be 0..7, and a later call with the same i replaces that area.
		nPointerRect[i] = new int[] {x, y, w, h, key};
	}

	void ClearPointerRect() {
		nPointerRect = new int[8][];
	}

	/**
	 * Rectangles are in design units, so on a 1920x1080 screen a tap at (1320, 700) is tested as
	 * (660, 350). Right and bottom edges are exclusive. The first matching slot in index order
	 * wins, and 0 means no slot matched. A zero screenWidth, before onSizeChanged has run, throws
	 * ArithmeticException.
	 */
	int PointerArea(int px, int py) {
		px = px * decWidth / screenWidth;
		py = py * decHeight / screenHeight;
		for (int[] r : nPointerRect)
			if (r != null && px >= r[0] && px < r[0] + r[2] && py >= r[1] && py < r[1] + r[3])
				return r[4];
		return 0;
	}

	void clearKey() {
		nKey = 0;
	}

	void clearPointer() {
		nPoint = 0;
	}
}
