import android.content.Context;

import com.cytelor.marmalade.LoaderAPI;

import it.partytrack.sdk.Track;

/**
 * Passes tracking calls straight through to the static Track API. The only additions are an
 * application context lookup when starting and a string-to-float price conversion for payments.
 */
class s3ePartyTrackSDK
{
	public void PartyTrackStart(int nApp, String sCode) 
	{
	    Context ctx = LoaderAPI.getActivity().getApplicationContext();
	    Track.start(ctx, nApp, sCode);
	}
	
	public void openPartyTrackDebugInfo() 
	{
		Track.setDebugMode(true);
	}

	public void setPartyTrackConfigure(String key, String value) 
	{	
		Track.setOptionalparam(key, value);    
	}

	public void sendPartyTrackEventWithId(int nEventId) 
	{
	    Track.event(nEventId);
	}

	public void sendPartyTrackEventWithName(String sEventName) 
	{
	    Track.event(sEventName);
	}

	public void setPartyTrackCustomEventParameter(String sParamName, String value) 
	{
		// No-op on Android
	}

	public void sendPartyTrackPaymentData(String sProductId, int quantity, String sCurrency, String sPrice) 
	{
	    // Float.parseFloat turns "1.99" into 1.99f, but throws on text such as "1,99" or on null.
	    // Track.payment takes the price before the currency and the quantity last, unlike this
	    // method's parameters.
	    float price = Float.parseFloat(sPrice);
	    Track.payment(sProductId, price, sCurrency, quantity);
	}

	public void disablePartyTrackAdvertisementOptimize() 
	{
		Track.disableAdvertisementOptimize();
	}
}
