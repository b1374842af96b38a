/*
 * Writes the ten nSMSEver counters as 4-byte big-endian ints to a private file named "setting". An
 * I/O error is printed and otherwise ignored.
 */
package yc;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.IOException;

public class RMSMg {
	Games game;

	public RMSMg(Games g) {
		game = g;
	}

	void saveSetting() {
		try (DataOutputStream out = new DataOutputStream(game.disp.getContext().openFileOutput("setting", Context.MODE_PRIVATE))) {
			for (int v : game.disp.nSMSEver)
				out.writeInt(v);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
