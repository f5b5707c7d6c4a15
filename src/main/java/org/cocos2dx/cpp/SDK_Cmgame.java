/*
 * Wraps the billing library's GameInterface. onCreate initializes it with the activity and shows a
 * toast for the login result. pay starts a purchase for a three-digit pay code on the UI thread
 * and reports the outcome to SdkManager, and exit hands shutdown to the library. names and prices
 * map the same twenty codes, "001" through "020", to a display name and an integer price.
 * mAcitivity is shared state: each pay call overwrites it, and the callbacks use whatever value it
 * holds when they run.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.wz.senddata.cj.Log;

import java.util.HashMap;
import java.util.Map;

public class SDK_Cmgame {

	/**
	 * The last activity passed to onCreate or pay. Toasts and doBilling use it, so it must be set
	 * before any callback fires.
	 */
	static Activity mAcitivity = null;
	public static Map<String, String> names = new HashMap<String, String>(){
		{
			put("001", "召唤老李");
			put("002", "伽马粒子枪");
			put("003", "狂怒脉冲枪");
			put("004", "月神之守护");
			put("005", "光子浮游枪");
			put("006", "新人礼包");
			put("007", "联盟会员");
			put("008", "复活");
			put("009", "一键满级");
			put("010", "200能量");
			put("011", "30万金币");
			put("012", "200钻石");
			put("013", "2500钻石");
			put("014", "星探贝好礼");
			put("015", "赏金猎人宝藏");
			put("016", "小星探大礼包");
			put("017", "星际联盟福袋");
			put("018", "钻石大礼包");
			put("019", "星际缉捕包");
			put("020", "银河之礼");
		}
	};
	/**
	 * Keyed by the same codes as names. The values are plain integers with no unit given in the
	 * code.
	 */
	public static Map<String, Integer> prices = new HashMap<String, Integer>(){
		{
			put("001", 2000);
			put("002", 500);
			put("003", 500);
			put("004", 500);
			put("005", 500);
			put("006", 10);
			put("007", 3000);
			put("008", 300);
			put("009", 1500);
			put("010", 1000);
			put("011", 2000);
			put("012", 200);
			put("013", 2500);
			put("014", 1500);
			put("015", 2500);
			put("016", 800);
			put("017", 3000);
			put("018", 3000);
			put("019", 800);
			put("020", 1000);
		}
	};
	/**
	 * gamecode : 游戏分配的code
	 */
	public static void onCreate(Activity acitvity) {
		mAcitivity = acitvity;
		String gamecode = "YOUR_GAME_CODE"; 
		GameInterface.initializeApp(mAcitivity, gamecode, new GameInterface.ILoginCallback() {
			// Result codes 1 and 2 both count as a successful login. Any other value shows the
			// failure toast.
			public void onResult(int resultCode, String operatorId, Object extraInfo) {
				String msg = null;
				switch(resultCode) {
				
				case 1:
				case 2:
					msg = "登陆成功!";
					break;
					
				default:
					msg = "登陆失败!";
					
					break;
				}
				Toast.makeText(mAcitivity, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public static void pay(final Activity act,final String payCode) {
		mAcitivity = act;
		// doBilling is always issued from the UI thread, whatever thread pay is called on.
		// SdkManager.Order reaches this method from PayHandler.
		act.runOnUiThread(new Runnable() {
			public void run() {
				GameInterface.doBilling(mAcitivity, 1, payCode,
						"0123456789012345",
						new GameInterface.IPayCallback() {
							public void onResult(int resultCode, String arg1, Object arg2) {
								switch (resultCode) {
								// Code 1 is a success unless the extra info reads "10", which is
								// shown as a billing timeout and reported as a failure. Every
								// other code, including 2, reports failure and logs the code and
								// arg1.
								case 1:
									if("10".equals(arg2.toString())){
										Toast.makeText(mAcitivity, "短信计费超时", Toast.LENGTH_SHORT).show();
										SdkManager.OrderFailed();
									}
									else{
										SdkManager.OrderSuccess();
									}
									break;
								case 2:
									SdkManager.OrderFailed();
									Log.e(TAG, "app-"+resultCode+"-"+arg1);	
									break;
								default:
									SdkManager.OrderFailed();
									Log.e(TAG, "app-"+resultCode+"-"+arg1);
								}
							}
						});
			}
		});
	}

	static String TAG = "* SDK_Cmgame";
	
	
	/*
	 * 游戏的真正退出请使用下列的接口。
	 */
	public static void exit(Context mContext) {
		GameInterface.exit(mContext);
	}
}
