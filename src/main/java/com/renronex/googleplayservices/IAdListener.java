package com.renronex.googleplayservices;

/**
 * The ad events that an {@link AdListenerProxy} hands on to the app.
 */
public interface IAdListener
{

	/**
	 * Called when a click on the ad leaves the app.
	 */
	void onAdLeftApplication();

	/**
	 * Called when an ad is displayed as a popup in front of the app.
	 */
	void onAdOpened();

	/**
	 * Called when the user returns to the app from the ad.
	 */
	void onAdClosed();

	/**
	 * Called when an ad request has successfully loaded an ad.
	 */
	void onAdLoaded();

	/**
	 * Called when an ad request fails.
	 * 
	 * @param code the error code
	 */
	void onAdFailedToLoad(int code);

}
