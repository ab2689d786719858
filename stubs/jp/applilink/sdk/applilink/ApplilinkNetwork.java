/*
 * Stand-in for the reward-ad SDK's entry point (an ad service, not rebuilt here). With no ad
 * server, initialize succeeds with an id made for this install when the app id is not empty; until
 * it has, every query fails.
 */
package jp.applilink.sdk.applilink;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.UUID;

import jp.applilink.sdk.common.ApplilinkConsts;
import jp.applilink.sdk.common.ApplilinkListenerContainer;
import jp.applilink.sdk.common.ApplilinkWebViewListener2;
import jp.applilink.sdk.common.network.ApplilinkNetworkHandler;

public class ApplilinkNetwork
{
	private static final String TAG = "ApplilinkNetwork";
	private static final String INSTALL_ID = UUID.randomUUID().toString();

	private static boolean s_Initialized = false;

	public static void initialize(Context context, String appId, ApplilinkConsts.Environment env, ApplilinkNetworkHandler handler)
	{
		Log.d(TAG, "initialize " + appId + " " + env);
		s_Initialized = appId != null && !appId.isEmpty();
		if (s_Initialized)
		{
			handler.onSuccess(INSTALL_ID);
		}
		else
		{
			handler.onFailure(new IllegalArgumentException("app id is empty"));
		}
	}

	/**
	 * Hands the failure to the handler and gives false while initialize has not succeeded.
	 */
	public static boolean checkInitialized(String tag, String call, ApplilinkNetworkHandler handler)
	{
		Log.d(tag, call + (s_Initialized ? "" : ": not initialized"));
		if (!s_Initialized)
		{
			handler.onFailure(new IllegalStateException("not initialized"));
		}
		return s_Initialized;
	}

	/**
	 * A screen opens and loads; with nothing to show it closes at once unless it stays (an ad area).
	 */
	public static void showScreen(String tag, String call, ApplilinkWebViewListener2 listener, boolean stays)
	{
		Log.d(tag, call);
		ApplilinkListenerContainer container = new ApplilinkListenerContainer();
		listener.onOpened(container);
		listener.onLoaded(container);
		if (!stays)
		{
			listener.onClosed(container);
		}
	}

	public static void setDebug(boolean debug)
	{
		Log.d(TAG, "setDebug " + debug);
	}

	public static void setUserId(String userId)
	{
		Log.d(TAG, "setUserId " + userId);
	}

	public static void resume()
	{
		Log.d(TAG, "resume");
	}

	public static String getSdkVersion()
	{
		return "stand-in-1.0";
	}

	public static void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "handleActivityResult " + requestCode + " " + resultCode + " " + data);
	}
}
