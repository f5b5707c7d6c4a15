/*
 * Stand-in for the native game library, the C++ side of SdkManager's native methods. Robolectric
 * (instrumentedPackages=org.cocos2dx.cpp) turns those natives into no-ops; this shadow also
 * records the purchase results that the game receives, so a run can see them.
 */
package org.cocos2dx.cpp;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SdkManager.class)
public class ShadowSdkManager {
	public static final List<String> received = new ArrayList<String>();

	@Implementation
	protected static void BuySuccess() {
		received.add("BuySuccess");
	}

	@Implementation
	protected static void BuyFailure() {
		received.add("BuyFailure");
	}
}
