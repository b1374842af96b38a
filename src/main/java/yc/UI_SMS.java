/*
 * A shop screen over the game view: drawUI draws the role, a centred panel and a back button, and
 * doKey turns touches or keys into a selected item index nGoodsSelY. On confirm, each of the five
 * items posts GameActivity.smsDialog with its own code to the UI thread, after cap checks for
 * level, money and flight. The payFor methods apply each reward: they set GameActivity flags, call
 * savePay then loadPay, and grant items, experience or money. doKey and drawUI share nDrawClass
 * and the redraw bit in game.bUpdate.
 */
package yc;

import android.view.KeyEvent;

import com.obvator.vampire.GameActivity;

import sevn.android.api.lcdui.Graphics;

public class UI_SMS extends GameUI {
	public UI_SMS(Games gg) {
		super(gg);
		disp = gg.disp;
	}

	@Override
	void drawUI(Graphics g, int UI) {
		// The back button's x is mirrored from the panel frame, decWidth - np[0], so it sits on
		// the opposite side.
		drawRole(g, nDrawClass, 0);
		disp.drawUI(g, disp.uiSTStatus, MainDisp.decWidth / 2,
				MainDisp.decHeight / 2, 26, -1, null);
		short[] np = disp.Fin_getFrame(null, disp.uiSTStatus,
				MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 1);
		drawButton(g, MainDisp.decWidth - np[0], np[1], 2);
		// Clears the redraw request; doKey sets bit 1 again after handling input.
		game.bUpdate = 0;
	}

	/**
	 * nPoint packs touch x in its high 16 bits and y in its low 16 bits, and zero means a plain
	 * key press; for example 0x00C80190 gives px=200 and py=400.
	 */
	void doKey(int KeyCode, int UI, int nPoint) {
		disp.clearPointer();
		disp.ClearPointerRect();
		if (nPoint != 0) {

			int px = nPoint >> 16;
			int py = nPoint & 0xffff;

			short[] np = disp.Fin_getFrame(null, disp.uiSTStatus,
					MainDisp.decWidth / 2, MainDisp.decHeight / 2, nDrawClass, 1);

			// An 80x80 area up and to the left of the frame point maps to KEYCODE_BACK, which
			// PointerArea returns on a hit.
			disp.setPointerRect(1, np[0] - 80, np[1] - 80, 80, 80,
					KeyEvent.KEYCODE_BACK);
			KeyCode = disp.PointerArea(px, py);
			int nc = -1;
			// 点中的商品按钮（屏幕坐标按设计分辨率缩放）
			for (int i = 0; i < 5; i++) {

				np = disp.Fin_getFrame(null, disp.uiSTStatus,
						MainDisp.decWidth / 2, MainDisp.decHeight / 2, 9, i + 2);

				// Each hit box is ±88 by ±37 around the frame point in design units, scaled to
				// screen pixels; with np[0]=240, decWidth=480 and screenWidth=960, x spans 304 to
				// 656. The loop has no break, so the last overlapping button wins.
				if (px <= (np[0] + 88)
						* ((float) MainDisp.screenWidth / MainDisp.decWidth)
						&& px >= (np[0] - 88)
								* ((float) MainDisp.screenWidth / MainDisp.decWidth)) {
					if (py <= (np[1] + 37)
							* ((float) MainDisp.screenHeight / MainDisp.decHeight)
							&& py >= (np[1] - 37)
									* ((float) MainDisp.screenHeight / MainDisp.decHeight)) {
						nc = i;
					}
				}
			}
			if (nc != -1) {
				// A touched button becomes key 53, so a single tap confirms the purchase.
				KeyCode = 53;
				nGoodsSelY = (short) nc;
			}
		}
		switch (KeyCode) {
		case 50:
		case 52:
		case 54:
		case 56:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:

			nGoodsSelY = (short) MainDisp.runLRUD(nGoodsSelY, 4, KeyCode, 6);
			// Clears the key so one press moves the selection only once.
			disp.clearKey();
			break;
		case -6:
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case 53:

			switch (nGoodsSelY) {

			case 0:
				// The dialog opens only below 255; at exactly 255 an alert is shown instead.
				if (game.player.nShortData[25] < 255) {
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameActivity.getInstance().smsDialog(4, Games.smsPoint_detail);
						}
					});
				}else if (game.player.nShortData[25] == 255){
					Dialog.getInstance(game).alert("等级已经最高", null, 2);
				}

				break;
			case 1:

				// 99999999 is the money cap that payForGold also clamps to.
				if (game.player.nMoney < 99999999) {
					GameActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {

							GameActivity.getInstance().smsDialog(5, Games.smsPoint_detail);
						}
					});

				}else if (game.player.nMoney == 99999999) {
					Dialog.getInstance(game).alert("金钱已达上限", null, 2);
				}

				break;
			case 2:
				if(GameActivity.isPayForFly){
					Dialog.getInstance(game).alert("已经购买飞行", null, 2);
					break;
				}
				if(game.player.TryFlyTime == 10){
					Dialog.getInstance(game).alert("未开启飞行剧情", null, 2);
					break;
				}
				// smsDialog is posted with runOnUiThread so the dialog is built on the Android UI
				// thread.
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						GameActivity.getInstance().smsDialog(3, Games.smsPoint_detail);
					}
				});

				break;
			case 3:
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						GameActivity.getInstance().smsDialog(11, Games.smsPoint_detail);
					}
				});

				break;
			case 4:
				GameActivity.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {

						GameActivity.getInstance().smsDialog(7, Games.smsPoint_detail);
					}
				});

				break;

			}
			disp.clearKey();
			break;
		case KeyEvent.KEYCODE_BACK:
			// Returns early, skipping the reset of nDrawClass and the redraw request below.
			ExitGameUI();
			return;
		}
		nDrawClass = 9;
		game.bUpdate |= 1;
	}

	public void payForLonghun() {
		for(int i = 0; i < 4; i++){
			// 背包放不下时掉落在玩家脚下
			if(!game.player.addObj(i + 149, 0, 1, true)){
				short[] C_Goods = new short[5];
				short[] C_nTempShort = new short[2];
				int x = game.player.nByteData[0] + game.gamesData.nGoodsXY[0][0];
				int y = game.player.nByteData[1] + game.gamesData.nGoodsXY[0][1];
				C_Goods[0] = (short) (i + 149);
				C_Goods[3] = 0;
				C_Goods[4] = 1;
				game.gridToPos(x, y, C_nTempShort);
				C_Goods[1] = C_nTempShort[0];
				C_Goods[2] = C_nTempShort[1];
				game.gamesData.downGoods.addElement(C_Goods);
			}
		}
	}
	
	public void  payForLevel(){
		GameActivity.isPayForLevel =true;
		GameActivity.savePay();
		GameActivity.loadPay();
		// 连升五级
		for (int i = 0; i < 5; i++)
			game.player.addExp( game.player.nLevelExp[1]- game.player.nLevelExp[0], true);
	}

	public void payForFly(){
		GameActivity.isPayForFly =true;
		GameActivity.savePay();
		GameActivity.loadPay();
		
		disp.nSMSEver[7] =1;

		// Persists the nSMSEver flag through an RMSMg instance used only here.
		Rms = new RMSMg(game);
		Rms.saveSetting();
		Rms = null;
	}
	
	public void payForHalfPrice(){
		game.player.addObj(59, 6, 1, true);
	}
	
	public void payForGold(){
		GameActivity.isPayForGold =true;
		GameActivity.savePay();
		GameActivity.loadPay();
		
			game.player.nMoney+=30000;
   			// The title checks run before the clamp, so they see the unclamped total.
   			game.CheckTitleLevel(3, true);
   			game.CheckTitleLevel(4, true);
   			game.CheckTitleLevel(5, true);
   			if(game.player.nMoney > 99999999)
   				game.player.nMoney = 99999999;
	}
	
	public static int returnStatus = 0;
	protected RMSMg Rms;

	/**
	 * Math.pow is cast to int, so NCiFang(10, 3) is 1000 and NCiFang(10, 10) saturates to
	 * Integer.MAX_VALUE.
	 */
	public static int NCiFang(int mpy, int e) {
		return (int) Math.pow(mpy, e);
	}

}
