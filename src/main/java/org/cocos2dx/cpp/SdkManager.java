/*
 * Bridges the native game layer and the billing code through one message handler. Sdk_Init must
 * run first: it captures AppActivity.activity, creates PayHandler and pushes fixed settings into
 * native code. A purchase flows from SetSMS(index) to MSG_DOBILLING to Order, which formats the
 * index as a three-digit pay code and calls SDK_Cmgame.pay. The billing result comes back through
 * OrderSuccess or OrderFailed as MSG_SUCCESS or MSG_FAIL. PayHandler then queues the native
 * BuySuccess or BuyFailure onto the GL thread, and chargeSMSId is the state carried from SetSMS to
 * Order.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class SdkManager{
	/**
	 * Null until Sdk_Init runs. sendHandleMsg dereferences it, so any message sent before then
	 * throws a NullPointerException.
	 */
	public static Handler handler = null;
	public static Context context = null;
	/**
	 * These are the values used for Message.what. PayHandler has no case for MSG_MOREGAMES or
	 * MSG_EXITGAME, so those fall to its default branch and do nothing.
	 */
	public static final int MSG_DOBILLING = 0;
	public static final int MSG_MOREGAMES = 1;  
	public static final int MSG_REDEEMCODE = 2;  
	public static final int MSG_SUCCESS = 3;
	public static final int MSG_FAIL = 4;
	public static final int MSG_EXITGAME = 999;
	/**
	 * Set by SetSMS and read by Order only when MSG_DOBILLING is handled. If SetSMS is called
	 * twice before that message is processed, both resulting orders use the later index.
	 */
	public static int chargeSMSId = 0;
	
	/**
	 * Runs on the looper of the thread that creates it in Sdk_Init. It turns each message code
	 * into the matching billing or native call.
	 */
	public static class PayHandler extends Handler { 
		WeakReference<AppActivity> mActivity; 
		PayHandler(AppActivity activity) { 
		mActivity = new WeakReference<AppActivity>(activity); 
		} 
		@Override 
		public void handleMessage(Message msg) { 
			switch (msg.what) { 
			case MSG_DOBILLING: 
				SdkManager.Order(); 
				break; 
			case MSG_SUCCESS: 
				// BuySuccess is native game code, so it is queued onto the GL thread rather than
				// called from the handler's thread.
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
		            @Override
		            public void run() {
		            	SdkManager.BuySuccess();
		            }
		        });
				AppActivity.activity.runOnUiThread(new Runnable(){
		            @Override
		            public void run() {
		            }
		        });
				break;
			case MSG_FAIL: 
				// Failure follows the same route as success: the native BuyFailure is queued onto
				// the GL thread.
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
		            @Override
		            public void run() {
		            	SdkManager.BuyFailure();
		            }
		        });
				AppActivity.activity.runOnUiThread(new Runnable() { 
					@Override 
					public void run() {
					}
				});
				break; 
			case MSG_REDEEMCODE:
				Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
		            @Override
		            public void run() {
		            }
		        });
				break;
			default: 
				break;
			}
		}
	} 
	/**
	 * Call this after AppActivity.activity is set, and on a thread that has a looper, because
	 * PayHandler's no-argument Handler constructor uses the current thread's looper.
	 */
	public static void Sdk_Init() { 
        context = AppActivity.activity;
        handler = new PayHandler((AppActivity)context);
		// Pushes fixed start-up values to the native layer, then the plan flags. Each line is a
		// direct native call with the value shown.
		SetButtonType(1);
		SetGiftBtnBig(0);
		SetQuitPackage(0);
		SetReward(false);
		SetKey(false);
		SetShowMoreGames(false);
		SetOperators(1);//运营商
		setPlan(); // 方案
	} 
	/**
	 * Sets all seventeen audit package flags, from 0 through G2, to 0.
	 */
	public static void setPlan() {
		SetAuditPackage0(0);
		SetAuditPackageA1(0);
		SetAuditPackageA2(0);
		SetAuditPackageB1(0);
		SetAuditPackageB2(0);
		SetAuditPackageC1(0);
		SetAuditPackageC2(0);
		SetAuditPackageD1(0);
		SetAuditPackageD2(0);
		SetAuditPackageE1(0);
		SetAuditPackageE2(0);
		SetAuditPackageF01(0);
		SetAuditPackageF02(0);
		SetAuditPackageF1(0);
		SetAuditPackageF2(0);
		SetAuditPackageG1(0);
		SetAuditPackageG2(0);
	}
	
	public static void sendHandleMsg(int msgType)
	{
		// A new Message is used for each call. The handler processes messages in the order they
		// were sent, so order, success and failure events reach PayHandler in sequence.
		Message msg = new Message(); 
		msg.what = msgType; 
		handler.sendMessage(msg); 
	}
	
	/**
	 * Only stores the index and queues MSG_DOBILLING. The purchase itself starts later, when
	 * PayHandler handles that message.
	 */
	public static void SetSMS(int Index) { 
		chargeSMSId = Index;
		System.out.println(Index);
		sendHandleMsg(MSG_DOBILLING);
		return;
	} 
	
	
	public static native void BuySuccess();
	public static native void BuyFailure();
	public static native void SetKey(boolean bKey);
	public static native void SetAuditPackage0(int ver);
	public static native void SetAuditPackageA1(int ver);
	public static native void SetAuditPackageA2(int ver);
	public static native void SetAuditPackageB1(int ver);
	public static native void SetAuditPackageB2(int ver);
	public static native void SetAuditPackageC1(int ver);
	public static native void SetAuditPackageC2(int ver);
	public static native void SetAuditPackageD1(int ver);
	public static native void SetAuditPackageD2(int ver);
	public static native void SetAuditPackageE1(int ver);
	public static native void SetAuditPackageE2(int ver);
	public static native void SetAuditPackageF01(int ver);
	public static native void SetAuditPackageF02(int ver);
	public static native void SetAuditPackageF1(int ver);
	public static native void SetAuditPackageF2(int ver);
	public static native void SetAuditPackageG1(int ver);
	public static native void SetAuditPackageG2(int ver);
	public static native void SetOperators(int Operators);
	public static native void SetReward(boolean bReward);
	public static native void SetQuitPackage(int ver);
	public static native void SetGiftBtnBig(int ver);
	public static native void SetButtonType(int ver);
	public static native void SetAboutType(int ver);
	public static native void SetVersion(String ver);
	public static native void SetShowMoreGames(boolean bMoreGames);
	public static native void SetOpenTwiceLibao(int ver);
	
	public static void Order() { //游戏计费
		// Zero-pads to at least three digits. For example, index 7 becomes "007" and 12 becomes
		// "012", while 1234 keeps all four digits as "1234".
		String payCode = String.format("%03d", chargeSMSId);
		SDK_Cmgame.pay(AppActivity.activity, payCode); //启动计费
	}
	/**
	 * Called from the billing callback. It only posts MSG_SUCCESS, and BuySuccess runs later when
	 * PayHandler handles that message.
	 */
	public static void OrderSuccess() { 
		sendHandleMsg(MSG_SUCCESS);
	} 
	/**
	 * Mirrors OrderSuccess: it posts MSG_FAIL, which leads to the native BuyFailure on the GL
	 * thread.
	 */
	public static void OrderFailed() { 
		sendHandleMsg(MSG_FAIL);
	} 
	
	
	public static void MoreGames() { 
		return ;
	} 
	public static void C2JsendRedeemCode(String code) { 
		return;
	} 
	public static void C2JsendInfo(String info) { 
		return;
	} 
	public static void C2JsendLottery() { 
		return;
	} 
	public static int GetMoreGame() { 
		return 1;
	} 
	/**
	 * Lets the user pick success or failure by hand, then calls the native BuySuccess or
	 * BuyFailure directly on the UI thread. This bypasses both billing and the GL-thread queue.
	 * Because the dialog cannot be cancelled, one of the two buttons must be pressed to close it.
	 */
	public static void payTest() { 
		AppActivity.activity.runOnUiThread(new Runnable() { 
        	@Override 
        	public void run() { 
        		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AppActivity.activity);
        		alertBuilder.setTitle("测试");
        		alertBuilder.setCancelable(false);
        		alertBuilder.setMessage("请选择");
        		alertBuilder.setPositiveButton("成功", new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				SdkManager.BuySuccess();
        				dialog.dismiss();
        			}
        		});
        		alertBuilder.setNegativeButton("失败", new DialogInterface.OnClickListener() {
        			@Override
        			public void onClick(DialogInterface dialog, int which) {
        				SdkManager.BuyFailure();
        				dialog.dismiss();
        			}
        		});
        		alertBuilder.create().show();
        	}
		});
	} 
	/**
	 * Unlike exitGame_Game, this hands shutdown to the billing library through SDK_Cmgame.exit on
	 * the UI thread.
	 */
	public static void QuitGame() { 
        Log.e("","app_QuitGame()");
 
  	  	AppActivity.activity.runOnUiThread(new Runnable() { 
        	@Override 
        	public void run() { 
        		SDK_Cmgame.exit(AppActivity.activity);
        	}
		});
	} 
	
    public static void exitGame_Game(){
        Log.e("","app_exitGame_Game()");
        
		// The dialog is built and shown without runOnUiThread, so this method needs to be called
		// from the UI thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(AppActivity.activity);
		builder.setTitle("确定要退出游戏吗?");
		builder.setCancelable(false);
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 隐藏DialogInterface
				dialog.dismiss();
				try {
					Log.e("", "apple-退出-ExitApp");
					// finish alone would leave the process running. killProcess on the app's own
					// pid ends it immediately after the activity is asked to finish.
					AppActivity.activity.finish();
					android.os.Process.killProcess(android.os.Process.myPid());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
    }

}
