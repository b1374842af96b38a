/*
 * Keeps a queue of alert texts for one Games. paint shows only the oldest text in a white box, and
 * close drops it; Games.step calls close before passing any key or tap on.
 */
package yc;

import java.util.Vector;

import sevn.android.api.lcdui.Graphics;

public class Dialog {
	static Dialog instance;
	Games game;
	Vector<String> msgs = new Vector<>();

	public static Dialog getInstance(Games g) {
		// When a different Games asks, it gets a fresh Dialog and the old queue is lost.
		if (instance == null || instance.game != g) {
			instance = new Dialog();
			instance.game = g;
		}
		return instance;
	}

	public void alert(String msg, Object next, int type) {
		msgs.addElement(msg);
		game.bUpdate |= 1;
		game.disp.invalidate();
	}

	boolean close() {
		if (msgs.isEmpty())
			return false;
		msgs.removeElementAt(0);
		game.bUpdate |= 1;
		return true;
	}

	void paint(Graphics g) {
		if (msgs.isEmpty())
			return;
		g.setColor(0xffffff);
		g.fillRect(240, 210, 480, 120);
		g.setColor(0);
		g.drawString(msgs.firstElement(), 480, 280, Graphics.HCENTER);
	}
}
