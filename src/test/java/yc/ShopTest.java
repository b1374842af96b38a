/*
 * Robolectric tests that drive the shop through a real GameActivity on a 960x540 mdpi screen,
 * where design units and pixels match one to one. Keys and taps go in through dispatchKeyEvent and
 * dispatchTouchEvent, as a device would send them. Billing.paid decides every purchase and is
 * reset after each test. The static purchase flags are reloaded from preferences whenever an
 * activity is built.
 */
package yc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import cmcc.sms.Billing;
import com.obvator.vampire.CmgameApplication;
import com.obvator.vampire.GameActivity;
import java.io.DataInputStream;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-mdpi")
public class ShopTest {
	/**
	 * JUnit makes a new instance for every test, so each test gets a fresh activity and player.
	 */
	GameActivity a = Robolectric.buildActivity(GameActivity.class).setup().get();
	Games game = a.game;
	Player p = game.player;

	@After
	public void unpay() {
		Billing.paid = false;
	}

	void key(int k) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, k));
	}

	void touch(int x, int y) {
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	void buy(int goods) {
		game.ui.nGoodsSelY = (short) goods;
		// Key 23 confirms the selection and opens the confirm dialog. Clicking the positive button
		// runs Billing.pay, and idle then runs anything posted to the main looper before the
		// asserts.
		key(23);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String alert() {
		// The newest message is returned, because Dialog keeps every message until it is closed.
		return Dialog.getInstance(game).msgs.lastElement();
	}

	@Test
	public void startShowsShop() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(game.ui instanceof UI_SMS);
		Bitmap b = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
		a.getWindow().getDecorView().draw(new Canvas(b));
		// FileOutputStream throws FileNotFoundException if the target directory does not exist.
		b.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
		assertEquals(0xff303050, b.getPixel(480, 276));
		assertEquals(0xffc03030, b.getPixel(440, 166));
	}

	@Test
	public void keysMoveSelection() {
		// Starting from 0, each pair gives a key and the selection it should leave. 22 gives 1, 54
		// gives 2, 21 gives 1 and 52 gives 0. A second 52 would give -1, so 0 stays. 20, 56, 19
		// and 50 step by the column count out of range, so they leave 0 as well.
		int[][] moves = {{22, 1}, {54, 2}, {21, 1}, {52, 0}, {52, 0}, {20, 0}, {56, 0}, {19, 0}, {50, 0}};
		for (int[] m : moves) {
			key(m[0]);
			assertEquals(m[1], game.ui.nGoodsSelY);
		}
		game.ui.nGoodsSelY = 4;
		// Right from the last goods would give 5, which is out of range, so the selection stays 4.
		key(22);
		assertEquals(4, game.ui.nGoodsSelY);
	}

	@Test
	public void touchPicksGoods() {
		// With frame 26 drawn at (480, 270), its fourth button spans 572..748 by 313..387 and
		// holds this tap.
		touch(660, 350);
		assertEquals(3, game.ui.nGoodsSelY);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void refusalsAlertAndOpenNoDialog() {
		// Sets the refusal condition for level, money and fly. Key 53 on each of those goods must
		// queue its refusal. The following key 23 only closes that message, because Games.step
		// hands input to Dialog.close first.
		p.nShortData[25] = 255;
		p.nMoney = 99999999;
		p.TryFlyTime = 10;
		String[] msgs = {"等级已经最高", "金钱已达上限", "未开启飞行剧情"};
		for (int i = 0; i < 3; i++) {
			game.ui.nGoodsSelY = (short) i;
			key(53);
			assertEquals(msgs[i], alert());
			key(23);
			assertTrue(Dialog.getInstance(game).msgs.isEmpty());
		}
		GameActivity.isPayForFly = true;
		// The selection is still 2, so this key reaches the fly goods and gets the already-bought
		// refusal. No AlertDialog may have opened at any point in the test.
		key(23);
		assertEquals("已经购买飞行", alert());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backAndCloseButtonLeave() {
		key(KeyEvent.KEYCODE_BACK);
		assertNull(game.ui);
		game.ui = new UI_SMS(game);
		// This tap hits the close button, so the shop screen is left.
		touch(440, 130);
		assertNull(game.ui);
	}

	@Test
	public void unpaidGrantsNothing() {
		// Billing.paid defaults to false, so the stub reports failure and the level stays at 1.
		buy(0);
		assertEquals("购买失败", alert());
		assertEquals(1, p.nShortData[25]);
		assertFalse(GameActivity.isPayForLevel);
	}

	@Test
	public void paidGrantsGoods() throws Exception {
		Billing.paid = true;
		for (int i = 0; i < 5; i++) {
			buy(i);
			assertEquals("购买成功", alert());
			// Closes the success alert, so the key 23 of the next buy reaches the shop and is not
			// taken by Dialog.
			key(23);
		}
		// Five levels take level 1 to 6, and gold adds 30000 money.
		assertEquals(6, p.nShortData[25]);
		assertEquals(30000, p.nMoney);
		assertTrue(GameActivity.isPayForLevel && GameActivity.isPayForGold);
		DataInputStream in = new DataInputStream(a.openFileInput("setting"));
		// Skipping 28 bytes passes seven ints, so this reads counter 7, the same index as the
		// half-price point.
		in.skipBytes(28);
		assertEquals(1, in.readInt());
		// The expected bag slots in order: four items of kind 0, then id 59 of kind 6, each with a
		// count of 1.
		int[][] bag = {{149, 0, 1}, {150, 0, 1}, {151, 0, 1}, {152, 0, 1}, {59, 6, 1}};
		for (int i = 0; i < 5; i++)
			assertArrayEquals(bag[i], new int[] {p.bag[i][0], p.bag[i][1], p.bag[i][2]});
	}

	@Test
	public void purchaseLastsRestart() {
		Billing.paid = true;
		buy(2);
		// The flag is cleared, so only the saved preference can restore it when loadPay runs in
		// the second activity.
		GameActivity.isPayForFly = false;
		Robolectric.buildActivity(GameActivity.class).setup();
		assertTrue(GameActivity.isPayForFly);
	}

	@Test
	public void levelAndMoneyCaps() {
		UI_SMS sms = (UI_SMS) game.ui;
		// Level 252 plus five would be 257 and stops at 255. Money of 99990000 plus 30000 would be
		// 100020000 and stops at 99999999, which passes title 5's threshold of 10000000 and queues
		// its alert.
		p.nShortData[25] = 252;
		sms.payForLevel();
		assertEquals(255, p.nShortData[25]);
		p.nMoney = 99990000;
		sms.payForGold();
		assertEquals(99999999, p.nMoney);
		assertTrue(p.bTitle[5]);
		assertEquals("获得财富称号", alert());
	}

	@Test
	public void fullBagDropsLonghunAtFeet() {
		// Eight distinct ids of kind 1 fill every slot, so the longhun reward cannot be stacked or
		// stored.
		for (int i = 0; i < 8; i++)
			p.addObj(i, 1, 1, false);
		p.nByteData[0] = 3;
		((UI_SMS) game.ui).payForLonghun();
		assertEquals(4, game.gamesData.downGoods.size());
		short[] g = game.gamesData.downGoods.get(3);
		// 168 and 72 are the centre of grid cell (3, 1): 3*48+24 and 1*48+24.
		assertArrayEquals(new short[] {152, 168, 72, 0, 1}, g);
	}

	@Test
	public void nCiFang() {
		// 5 to the power of 3 is 125.
		assertEquals(125, UI_SMS.NCiFang(5, 3));
	}
}
