/*
 * A full-screen activity that shows a modal web view, or a view injected for video streaming.
 * s3eWebView sets the static fields before it starts the activity. onCreate finishes at once if no
 * API is set. Otherwise it either shows the injected view or builds a web view, fills it through
 * s3eWebView and navigates. The final back press releases the handle and clears s_WebViewAPI,
 * which ends the wait in s3eWebViewCreateModal through HasFinished.
 */
package com.cytelor.marmalade.s3eWebView;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cytelor.marmalade.ResourceUtility;

public class s3eWebViewActivity extends FragmentActivity
{
    private static s3eWebView s_WebViewAPI = null;
    private static String s_URL = null;
    private static View s_view = null;
    private static s3eWebViewClient s_Client = null;
    private CustomWebView m_WebView = null;
    private RelativeLayout m_Container = null;
    private s3eWebViewClient m_Client = null;

    private int m_WebViewHandle = -1;
    private s3eWebViewContainer m_WebViewContainer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // An injected view takes precedence; m_WebView stays null, so onPause and onResume skip
        // the web view calls.
        if (s_view != null)
        {
            m_Client = s_Client;

            FrameLayout.LayoutParams layoutParameters = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
            setContentView(s_view, layoutParameters);
        }
        else if (s_WebViewAPI == null)
        {
            // Recreated after the process was killed: no caller waits for this modal any more
            finish();
        }
        else
        {
            // Inflate our main view
            LayoutInflater inflater =  LayoutInflater.from(this);
            View layoutView = inflater.inflate(ResourceUtility.getResId("layout", "webview_main"), null);
            setContentView(layoutView);

            // Retrieve the view's resources
            m_WebView = (CustomWebView) findViewById(ResourceUtility.getResId("id", "webView"));
            m_Container = (RelativeLayout) findViewById(ResourceUtility.getResId("id", "customViewContainer"));

            //Create & bind the client
            m_Client = new s3eWebViewClient(m_WebView);
            m_Client.setContainer(m_Container);

            // Construct a WebView container
            m_WebViewContainer = new s3eWebViewContainer();
            m_WebViewContainer.m_WebView = m_WebView;
            m_WebViewContainer.m_Client = m_Client;

            // Fill it through main of the new API
            m_WebViewHandle = s_WebViewAPI.s3eWebViewFill(-1, m_WebViewContainer, false);

            // Navigate the newly created WebView
            s_WebViewAPI.s3eWebViewNavigate_webview(m_WebView, s_URL, true);
        }
    }


    public static void setURL(String url)
    {
        s3eWebViewActivity.s_URL = url;
    }

    public static void setWebView(s3eWebView api)
    {
        s3eWebViewActivity.s_WebViewAPI = api;
    }

    public static boolean HasFinished()
    {
        // s_WebViewAPI is cleared only in onBackPressed, so this stays false from setWebView until
        // the user backs out.
        return (s_WebViewAPI == null);
    }



    // Special case used for video streaming
    public static void setMainView(View view)
    {
        s3eWebViewActivity.s_view = view;
    }
    public static void setWebViewClient(s3eWebViewClient client)
    {
        s3eWebViewActivity.s_Client = client;
    }

    @Override
    protected void onPause()
    {
        //Inner video & layouts require care..
        if(m_WebView != null && !m_Client.isInCustomView())
        {
            m_WebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        //Inner video & layouts require care..
        if(m_WebView != null && !m_Client.isInCustomView())
        {
            m_WebView.onResume();
        }
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // Injected main view: hide it and close the activity
        if (s_view != null)
        {
            // The static injected view and client are cleared so that the next launch builds a web
            // view.
            m_Client.onHideCustomView();
            s_view = null;
            s_Client = null;
            super.onBackPressed();
            finish();
        }
        else
        {
            // The first back press only leaves the custom view; the next one closes the activity.
            if (m_Client != null && m_Client.isInCustomView())
            {
                // Leave the full screen custom view
                m_Client.onHideCustomView();
            }
            else
            {
                //Destroy the current WebView
                s_WebViewAPI.s3eWebViewRelease_handle(m_WebViewHandle);
                m_WebView.onPause();
                m_Client.clean();
                super.onBackPressed();
                finish();

                m_WebView = null;
                // Clearing this makes HasFinished true and releases the blocked caller.
                s_WebViewAPI = null;
                s_URL = null;
                m_WebViewContainer.m_WebView = null;
                m_WebViewContainer.m_Client = null;
                m_WebViewContainer = null;
            }
        }
    }

}
