/* Stand-in for the J2ME porting library's Graphics: draws on an Android Canvas, only the members the game calls. */
package sevn.android.api.lcdui;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Graphics {
	public static final int HCENTER = 1;
	Canvas canvas;
	Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Graphics(Canvas c) {
		canvas = c;
		paint.setTextSize(30);
	}

	public void setColor(int rgb) {
		paint.setColor(0xff000000 | rgb);
	}

	public void fillRect(int x, int y, int w, int h) {
		canvas.drawRect(x, y, x + w, y + h, paint);
	}

	public void drawString(String s, int x, int y, int anchor) {
		paint.setTextAlign((anchor & HCENTER) != 0 ? Paint.Align.CENTER : Paint.Align.LEFT);
		canvas.drawText(s, x, y, paint);
	}
}
