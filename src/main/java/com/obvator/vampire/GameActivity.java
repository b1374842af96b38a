/*
 * Starts the game. onCreate restores three purchase flags from the private "pay" preferences,
 * builds Games with a UI_SMS as its current screen, and shows the game's view with focus so that
 * view gets key presses. smsDialog asks the player to confirm a billing point and hands it to
 * Billing.pay. When the point is paid it calls the matching UI_SMS grant, and either way it queues
 * a success or failure alert. loadPay and savePay reach preferences through instance, so onCreate
 * sets instance first.
 */
package com.obvator.vampire;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import cmcc.sms.Billing;
import yc.Dialog;
import yc.Games;
import yc.UI_SMS;

public class GameActivity extends Activity {
	static GameActivity instance;
	public static boolean isPayForFly, isPayForLevel, isPayForGold;
	public Games game;
	UI_SMS sms;

	public static GameActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		instance = this;
		loadPay();
		game = new Games(this);
		game.ui = sms = new UI_SMS(game);
		setContentView(game.disp);
		game.disp.requestFocus();
	}

	public static void savePay() {
		// The gold flag is stored under the key "god", the same key loadPay reads back, so the two
		// keys must stay equal.
		instance.getSharedPreferences("pay", MODE_PRIVATE).edit().putBoolean("fly", isPayForFly).putBoolean("level", isPayForLevel)
				.putBoolean("god", isPayForGold).commit();
	}

	public static void loadPay() {
		SharedPreferences p = instance.getSharedPreferences("pay", MODE_PRIVATE);
		isPayForFly = p.getBoolean("fly", false);
		isPayForLevel = p.getBoolean("level", false);
		isPayForGold = p.getBoolean("god", false);
	}

	public void smsDialog(int point, String[] detail) {
		new AlertDialog.Builder(this).setMessage(detail[point]).setNegativeButton("取消", null)
				.setPositiveButton("确定", (d, w) -> Billing.pay(this, point, paid -> {
					if (paid) {
						// Points 3, 4, 5 and 7 each pick their own grant, and any other point,
						// such as 11, grants longhun.
						if (point == 3)
							sms.payForFly();
						else if (point == 4)
							sms.payForLevel();
						else if (point == 5)
							sms.payForGold();
						else if (point == 7)
							sms.payForHalfPrice();
						else
							sms.payForLonghun();
					}
					Dialog.getInstance(game).alert(paid ? "购买成功" : "购买失败", null, 2);
				})).show();
	}
}
