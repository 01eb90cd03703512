/*
 * Drives an AdListenerProxy through the ads SDK's callbacks the way the SDK would, then checks
 * what reached a recording app listener and the last log line under the "ads" tag. Each test
 * builds its own proxy around the shared recorder. It reads the log after every call, because only
 * the newest entry is checked.
 */
package com.renronex.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;

/**
 * Plays the ads SDK's part against a proxy around an app's listener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdListenerProxyTest
{

	private final List<String> heard = new ArrayList<>();
	/**
	 * Records each method name, with the first argument appended when there is one, so
	 * onAdFailedToLoad(2) is heard as "onAdFailedToLoad2".
	 */
	private final IAdListener app = (IAdListener) Proxy.newProxyInstance(getClass().getClassLoader(),
		new Class<?>[] {IAdListener.class}, (p, method, args) -> heard.add(method.getName() + (args == null ? "" : args[0])));

	private void assertLastLog(final int level, final String message)
	{
		final List<LogItem> logs = ShadowLog.getLogsForTag("ads");
		final LogItem last = logs.get(logs.size() - 1);
		// Level and text are joined so one assert checks both, e.g. Log.WARN (5) gives "5Failed to
		// load ad (internal error).".
		assertEquals(level + message, last.type + last.msg);
	}

	@Test
	public void wrapsListenerAndRefusesNull()
	{
		new AdListenerProxy(app, "ads");
		assertLastLog(Log.DEBUG, "Started listening to ad events.");
		assertEquals("Missing listener implementation.",
			assertThrows(IllegalArgumentException.class, () -> new AdListenerProxy(null, "ads")).getMessage());
	}

	@Test
	public void relaysAdLife()
	{
		// Typed as the SDK's AdListener, so the calls go through the same methods the SDK uses.
		final AdListener sdkSide = new AdListenerProxy(app, "ads");
		sdkSide.onAdLoaded();
		assertLastLog(Log.DEBUG, "Next ad is downloaded.");
		sdkSide.onAdOpened();
		assertLastLog(Log.DEBUG, "Ad is displaying as popup.");
		sdkSide.onAdLeftApplication();
		assertLastLog(Log.DEBUG, "User clicked ad - leaving app.");
		sdkSide.onAdClosed();
		assertLastLog(Log.DEBUG, "User returned from the ad.");
		assertEquals(List.of("onAdLoaded", "onAdOpened", "onAdLeftApplication", "onAdClosed"), heard);
	}

	@Test
	public void relaysFailedLoadAtItsLevel()
	{
		final AdListener sdkSide = new AdListenerProxy(app, "ads");
		sdkSide.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
		assertLastLog(Log.WARN, "Failed to load ad (internal error).");
		sdkSide.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertLastLog(Log.INFO, "Failed to load ad (network error).");
		sdkSide.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
		assertLastLog(Log.INFO, "Failed to load ad (no fill).");
		sdkSide.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		assertLastLog(Log.ERROR, "Failed to load ad (unknown error).");
		// The recorded numbers are the constants' values: internal error 0, invalid request 1,
		// network 2, no fill 3.
		assertEquals(List.of("onAdFailedToLoad0", "onAdFailedToLoad2", "onAdFailedToLoad3", "onAdFailedToLoad1"), heard);
	}

}
