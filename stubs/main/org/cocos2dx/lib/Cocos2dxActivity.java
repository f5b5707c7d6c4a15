/*
 * Stand-in for the cocos2d-x engine's Cocos2dxActivity, which can't be had here. It only creates
 * the game view; no engine, renderer or native library runs behind it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new Cocos2dxGLSurfaceView(this));
	}
}
