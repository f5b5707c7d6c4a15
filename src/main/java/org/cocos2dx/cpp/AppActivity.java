/*
 * Creates the engine's view through its superclass, then hands start-up to SdkManager and
 * SDK_Cmgame. activity keeps the latest instance and is never cleared.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's launcher activity. SdkManager and SDK_Cmgame reach it through activity, which is set
 * before either of them starts.
 */
public class AppActivity extends Cocos2dxActivity {
	public static AppActivity activity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		SdkManager.Sdk_Init();
		SDK_Cmgame.onCreate(this);
	}
}
