/*
 * A test screen that fires three kinds of requests through Manager: a lottery draw, a contact-info
 * submission and a redeem-code submission. It shows each returned string in tv. Each request takes
 * a ResultInterface callback. The callback wraps the result in a Message and posts it to hand, and
 * hand's handleMessage then writes the text into tv.
 */
package com.wz.senddata.cj;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynelio.superstar.CMGame.R;

@SuppressLint("HandlerLeak")
public class MainActivity extends Activity {
	private Button isOpne;
	private TextView tv;
	private Button code;
	private Button choujiang;
	private Button sendInfo;
	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the activity. Posting results through it means tv is updated on that thread, whatever
	 * thread a callback runs on.
	 */
	private Handler hand = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cast expects msg.obj to be a String, and each callback in this class puts its
			// result string there.
			tv.setText((String) msg.obj);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv = findViewById(R.style.Theme_billing_dialog);

		isOpne = findViewById(R.style.Theme_transparent_dialog);
		isOpne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		choujiang = findViewById(R.style.Dialog_Fullscreen);
		choujiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the activity as context along with a fixed argument. The result ends up
				// in tv through hand.
				Manager.sendLotteryRequest(MainActivity.this, "000000",
						new ResultInterface() {
							public void result(String result) {
								Message msg = new Message();
								msg.obj = result;
								hand.sendMessage(msg);
							}
						});
			}

		});
		sendInfo = findViewById(R.style.Theme_leaderboard_dialog);
		sendInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Same pattern as the lottery button, with a second fixed argument added before
				// the callback.
				Manager.sendContactInfoRequest(MainActivity.this, "000000", "13000000000", new ResultInterface() {
					public void result(String result) {
						Message msg = new Message();
						msg.obj = result;
						hand.sendMessage(msg);
					}
				});
			}
		});
		code = findViewById(R.id.button1);
		code.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The redeem request takes a single string argument before the callback. Its
				// result text is routed to tv like the others.
				Manager.sendRedeemcodeRequest(MainActivity.this, "4353453", new ResultInterface() {
					public void result(String result) {
						Message msg = new Message();
						msg.obj = result;
						hand.sendMessage(msg);
					}
				});
			}
		});
	}
}
