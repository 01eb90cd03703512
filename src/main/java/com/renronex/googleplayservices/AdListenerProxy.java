package com.renronex.googleplayservices;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Logs each ad event under the given tag, then forwards it to the wrapped IAdListener.
 */
public class AdListenerProxy extends AdListener implements IAdListener
{

	protected IAdListener implementation;
	protected final String logTag;
	
	/**
	 * Creates a new instance based on the given parameters.
	 * 
	 * @param pImplementation an implementation of the {@link IAdListener} interface that performs the actions required and defined in the interface
	 * @param name an identifier for the {@link AdListener}'s instance that is used for logging
	 */
	public AdListenerProxy(final IAdListener pImplementation, final String name)
	{
		// Rejecting null here is what lets every callback call the implementation without its own
		// check.
		if (pImplementation == null)
		{
			throw new IllegalArgumentException("Missing listener implementation.");
		}
		
		this.implementation = pImplementation;
		this.logTag = name;
		
		Log.d(this.logTag, "Started listening to ad events.");
	}
	
    /**
     * Called when an ad is clicked and going to start a new {@link Activity} that will
     * leave the application (e.g. breaking out to the Browser or Market).
     */
    @Override
    public void onAdLeftApplication()
    {
    	Log.d(this.logTag, "User clicked ad - leaving app.");
    	this.implementation.onAdLeftApplication(); 
    }
    
	/**
	 * Called when an ad is displayed as a popup in front of the app.
	 */
	@Override
	public void onAdOpened()
	{
    	Log.d(this.logTag, "Ad is displaying as popup.");
		this.implementation.onAdOpened();
	}
	
	/**
	 * Called when the user returns to the app from the ad.
	 */
	@Override
	public void onAdClosed()
	{
		Log.d(this.logTag, "User returned from the ad.");
		this.implementation.onAdClosed();
	}
	
	/**
	 * Called when an ad request has successfully loaded an ad.
	 */
	@Override
	public void onAdLoaded()
	{
    	Log.d(this.logTag, "Next ad is downloaded.");
		this.implementation.onAdLoaded();
	}
	
	/**
	 * Called with the error code if an ad request fails. Typically this will
	 * happen if your client does not have Internet access or if no fill is
	 * found for the ad request.
	 * 
	 * @param code the error code
	 */
	@Override
	public void onAdFailedToLoad(final int code)
	{
		// Log level follows how expected the failure is: network trouble and no fill are routine
		// and logged as info, an internal error as a warning, and any unrecognised code as an
		// error.
		switch(code)
		{
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				Log.w(this.logTag, "Failed to load ad (internal error).");
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				Log.i(this.logTag, "Failed to load ad (network error).");
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				Log.i(this.logTag, "Failed to load ad (no fill).");
				break;
			// TODO: Handle all possible ERROR_CODEs of class AdRequest.
			default:
				Log.e(this.logTag, "Failed to load ad (unknown error).");
		}
		
		// The code is forwarded unchanged for every case, including unrecognised ones, so the
		// implementation always hears about the failure.
		this.implementation.onAdFailedToLoad(code);
	}
	
}
