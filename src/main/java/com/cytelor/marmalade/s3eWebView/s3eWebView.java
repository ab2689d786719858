/*
 * A handle-based web view service for the native engine. Each web view is wrapped in an
 * s3eWebViewContainer and stored in m_Handles under an int handle; every public call looks the
 * handle up through findWebView. s3eWebViewCreate hands out a handle right away and posts the
 * construction to the OS thread. There, s3eWebViewCreate_real builds the container, adds the
 * shared RelativeLayout once, and s3eWebViewFill configures the view and registers the handle.
 * Show, Resize, Hide, Navigate and SendJavaScript post their view work through runOnOSThread.
 * AccessWebClient and WMJavaScriptInterface report page events and page messages back through the
 * native methods. s3eWebViewCreateModal instead starts s3eWebViewActivity and blocks until it
 * clears its static API reference.
 */
package com.cytelor.marmalade.s3eWebView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cytelor.marmalade.LoaderAPI;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class s3eWebView implements View.OnKeyListener, View.OnTouchListener
{
    // Properties
    static final int S3E_WEBVIEW_WIDTH = 1;
    static final int S3E_WEBVIEW_HEIGHT = 2;
    static final int S3E_WEBVIEW_LEFT = 3;
    static final int S3E_WEBVIEW_TOP = 4;
    static final int S3E_WEBVIEW_ZOOMING = 12;
    /**
     * The setter accepts this id only to report -1; the getter ignores it.
     */
    static final int S3E_WEBVIEW_SCROLLING = 11;
    static final int S3E_WEBVIEW_DEBUG_ENABLE = 23;


    /**
     * Maps handle to container. A released handle keeps its key with a null value, so findWebView
     * treats released and unknown handles alike. Reads and writes also lock the map itself.
     */
    private Map<Integer, s3eWebViewContainer> m_Handles = Collections.synchronizedMap(new HashMap<Integer, s3eWebViewContainer>());
    /**
     * The next handle to hand out, starting at 1. It is incremented both by s3eWebViewCreate and
     * by s3eWebViewFill when -1 is passed, and it only grows, so a handle is never given out
     * twice.
     */
    private int m_LastHandle = 1;
    /**
     * -1 means no modal view; onKey releases the stored handle when the back key arrives.
     */
    private int m_ModalHandle = -1;
    /**
     * Created on the first s3eWebViewCreate_real and laid over the activity content. Every view
     * that s3eWebViewShow_real attaches goes into it.
     */
    private RelativeLayout m_Container;

    /**
     * Replaced with a fresh instance on each fill. It is null until the first fill has run.
     */
    private InputHack m_InputHack;

    // User agent string allows you to force desktop web content
    private String m_UAString;

    // Temporarily clears the InputMethodManager singleton while JavaScript is sent
    // Disabled by default
    private class InputHack
    {
        /**
         * Hold the reflected field and its original value between a DisableInputHandler call and
         * the matching EnableInputHandler call.
         */
        private Field m_Field = null;
        private InputMethodManager m_InputMethodManager = null;
        boolean m_Enabled;

        public InputHack () 
        {
            // Read once per instance; the default of 0 leaves both methods doing nothing.
            m_Enabled = (LoaderAPI.s3eConfigGet("AndroidWebViewKeyboardProtect", 0) != 0);
        }

        public void DisableInputHandler()
        {
            if (m_Enabled == true)
            {
                // Cleared first so that a failed attempt cannot leave values from an earlier call
                // for EnableInputHandler to restore.
                m_Field = null;
                m_InputMethodManager = null;

                try
                {
                    m_Field = InputMethodManager.class.getDeclaredField("mInstance");
                    if (m_Field != null)
                    {
                        m_Field.setAccessible(true);
                    }
                    // Static field, so the instance argument is null. The saved value is what
                    // EnableInputHandler puts back.
                    m_InputMethodManager = (InputMethodManager)m_Field.get(null);
                    m_Field.set(null, null);
                }
                catch (Exception e)
                {
                    LoaderAPI.trace("Could not disable InputMethodManager: " + e.getMessage());
                }
            }
        }

        public void EnableInputHandler()
        {
            if (m_Enabled == true)
            {
                // If the disable step failed at the lookup or the read, nothing was saved, so
                // nothing is restored.
                if (m_Field == null || m_InputMethodManager == null)
                {
                    LoaderAPI.trace("m_Field or m_InputMethodManager was null");
                    return;
                }

                try
                {
                    m_Field.set(null, m_InputMethodManager);
                }
                catch (Exception e)
                {
                    LoaderAPI.trace("Could not restore InputMethodManager: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Tied to one handle, so each native callback can tell which view the event came from.
     */
    private class AccessWebClient extends WebViewClient 
    {
        int m_handle = -1;
        
        public AccessWebClient(int handle)
        {
            super();
            m_handle = handle;
        }

		@Override
        public void onPageFinished(WebView view, String url)
        {
            LoaderAPI.trace("onPageFinished: " + url);
            if (view instanceof CustomWebView) {
                CustomWebView customView = (CustomWebView)view;
                // Clears touch and throttle state left over from the previous page.
                customView.resetAdjustParam();
            }
            s3eWebViewLoaded(m_handle, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            LoaderAPI.trace("onPageLoad: " + url);

            boolean loadOverride = false;
            if (url.startsWith("market://"))
            {
                LoaderAPI.trace("Android market request: " + url);
                
                Context context = view.getContext();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
                loadOverride = true;
            } else {
                if (view instanceof CustomWebView) {
                    CustomWebView customView = (CustomWebView)view;
                    customView.resetAdjustParam();
                }

                boolean isLoading = s3eWebViewLoading(m_handle, url);
                if (url.startsWith("app://") || isLoading)
                {
                    loadOverride = true;
                }
            }
            return loadOverride;
        }
        
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
        {
            LoaderAPI.trace("onReceivedError: " + failingUrl);
            // Only the failing URL reaches native code; the error code and description go only to
            // the trace.
            s3eWebViewFailed(m_handle, failingUrl);
        }
    }

    // Create and show the webview
    private void s3eWebViewCreate_real(int handle, boolean transparentBackground)
    {
        LoaderAPI.trace("CreateWebView");

        // Create a new container that will be filled out
        s3eWebViewContainer webView = new s3eWebViewContainer();
        // Init builds the CustomWebView and its client and registers the suspend/resume listener.
        webView.Init();

        // create a relative layout to hold our webview
        if (m_Container == null)
        {
            m_Container =  new RelativeLayout(LoaderAPI.getActivity());
            LoaderAPI.getActivity().addContentView(m_Container,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        }

        // Let the fill route take care of the construction
        s3eWebViewFill(handle, webView, transparentBackground);
    }

    /**
     * -1 asks for a fresh handle; s3eWebViewActivity uses that. Any other value is used as is. The
     * view is configured and registered here, but not attached; s3eWebViewShow_real does that.
     */
    public int s3eWebViewFill(int handle, final s3eWebViewContainer webView, final boolean transparentBackground)
    {
        int thisHandle = handle;
        if (handle == -1)
        {
            thisHandle = m_LastHandle++;
        }

        // Below API 17 this method is looked up by reflection. A failure is only traced and the
        // fill goes on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1){
	        try {
	            // Enable notifications:
	            Method method = WebView.class.getMethod("enablePlatformNotifications" );
	            method.invoke(webView.m_WebView);
	        } catch(Exception ex) {
	            LoaderAPI.trace("Exception calling enablePlatformNotifications via reflection: " + ex.toString());
	        }
        }

		// Enable zoom controls if set to true
	    boolean zoomControlsEnabled = (LoaderAPI.s3eConfigGet("AndroidWebViewZoomControlsEnable", 1) != 0);
	    webView.m_WebView.getSettings().setBuiltInZoomControls(zoomControlsEnabled);
	    webView.m_WebView.getSettings().setJavaScriptEnabled(true);
        webView.m_WebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.m_WebView.setWebViewClient(new AccessWebClient(thisHandle));
        // The chrome client comes from the container, so the activity path can supply its own
        // client.
        webView.m_WebView.setWebChromeClient(webView.m_Client);

	    // Set MixedContentMode to allow HTTP images, but not HTTP scripts, on HTTPS pages on Lollipop
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
	    {
	        webView.m_WebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
	    }

	    // Off by default. When on, geolocation, DOM storage and a database in the app-private
	    // "database" directory are enabled together.
	    boolean enable = (LoaderAPI.s3eConfigGet("AndroidWebViewAPIEnable", 0) != 0);
	    if (enable)
	    {
    	    webView.m_WebView.getSettings().setGeolocationEnabled(true);
    	    webView.m_WebView.getSettings().setDomStorageEnabled(true);
    	    webView.m_WebView.getSettings().setDatabaseEnabled(true);
    	    
    	    String databaseStorePath = LoaderAPI.getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
    	    webView.m_WebView.getSettings().setDatabasePath(databaseStorePath);
	    }

        // White or transparent background
        if (transparentBackground)
        {
            webView.m_WebView.setBackgroundColor(Color.TRANSPARENT);
        }
        else
        {
            webView.m_WebView.setBackgroundColor(Color.WHITE);
        }

        // Routes touches through onTouch below, which gives the view focus.
        webView.m_WebView.setOnTouchListener(this);

        synchronized (m_Handles)
        {
            // From here on, findWebView can resolve this handle.
            m_Handles.put(thisHandle, webView);
        }


        //New JS interface stuff
        WMJavaScriptInterface wmjsi = new WMJavaScriptInterface(thisHandle);

        m_InputHack = new InputHack();

        // Before 17 a page can reach any Java class through the bridge's getClass(), so none is added
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
        {
            // Page script can then call s3e.exec(message), which reaches native code with this
            // handle.
            webView.m_WebView.addJavascriptInterface(wmjsi, "s3e");
        }

        return thisHandle;
    }

    /**
     * The handle is returned before the posted fill runs. It is registered in m_Handles only when
     * s3eWebViewCreate_real runs on the OS thread.
     */
    private int s3eWebViewCreate(final boolean transparentBackground)
    {
        final int handle = m_LastHandle++;

        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {
                s3eWebViewCreate_real(handle, transparentBackground);
            }
        });

        LoaderAPI.trace("WebView creation complete");
        return handle;
    }

    /**
     * Returns 1 for an unknown or hidden view, otherwise 0. s3eWebViewShow_real attaches views
     * with RelativeLayout.LayoutParams, which is what the cast below expects.
     */
    public int s3eWebViewResize_real(int webHandle, int x, int y, int w, int h)
    {
        s3eWebViewContainer webView = findWebView(webHandle);
        if (webView == null || !webView.m_WebView.isShown())
        {
            return 1;
        }

        // Update the layout params and re-layout
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)webView.m_WebView.getLayoutParams();
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        layoutParams.width = w;
        layoutParams.height = h;
        webView.m_WebView.setLayoutParams(layoutParams);
        return 0;
    }

    public int s3eWebViewResize(final int handle, final int x, final int y, final int w, final int h)
    {
        // A one-element array, because the anonymous Runnable cannot assign to a local variable.
        final int [] returnValue = new int[1];

        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {
                returnValue[0] = s3eWebViewResize_real(handle, x, y, w, h);
            }
        });

        return returnValue[0];
    }

    /**
     * Returns 1 for an unknown handle. A view that is already showing is hidden and then added
     * again with the new geometry.
     */
    public int s3eWebViewShow_real(int webHandle, int x, int y, int w, int h)
    {
        s3eWebViewContainer webView = findWebView(webHandle);
        if (webView == null)
        {
            return 1;
        }

        // Check if already showing
        if (webView.m_WebView.isShown())
        {
            // And remove it if it is, as we're about to re-add it
            s3eWebViewHide(webHandle);
        }

        // Set the container view of the WebView
        RelativeLayout.LayoutParams layoutParams;
        // A zero width or height means full screen, and x and y are ignored. Example: (10, 20, 0,
        // 300) fills the parent.
        if (w == 0 || h == 0)
        {
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
        }
        else
        {   // Create with specified params
            layoutParams = new RelativeLayout.LayoutParams(w, h);
            layoutParams.leftMargin = x;
            layoutParams.topMargin = y;
        }
        m_Container.addView(webView.m_WebView, layoutParams);
        return 0;
    }
    
    public int s3eWebViewShow(final int handle, final int x, final int y, final int w, final int h)
    {
        final int [] returnValue = new int[1];

        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {
                returnValue[0] = s3eWebViewShow_real(handle, x, y, w, h);
            }
        });

        return returnValue[0];
    }

    /**
     * The lookup happens on the calling thread and the removal is posted, so 0 means the handle
     * was found and the removal was queued. A view with no parent is left as is.
     */
    public int s3eWebViewHide(final int handle)
    {
        final s3eWebViewContainer view = findWebView(handle);
        if (view == null)
        {
            return 1;
        }
        
        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {
                LoaderAPI.trace("removing WebView");

                ViewGroup parent = (ViewGroup)view.m_WebView.getParent();
                if (parent != null)
                {
                	parent.removeView(view.m_WebView);
                }
            }
        });
        
        return 0;
    }

    /**
     * Runs the script by loading a "javascript:" URL. Example: "f(1)" becomes "javascript:f(1)".
     * Returns 1 for an unknown handle.
     */
    public int s3eWebViewSendJavaScript(int webHandle, String javascript)
    {
        LoaderAPI.trace("s3eWebViewSendJavaScript: "+ javascript);
        s3eWebViewContainer view = findWebView(webHandle);
        if (view == null)
        {
            return 1;
        }
        else
        {
            final WebView webView = view.m_WebView;
            final String url = "javascript:"+javascript;
            LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // The InputMethodManager instance is cleared only for the load; nothing
                    // happens unless the config flag enabled InputHack.
                    m_InputHack.DisableInputHandler();
                    webView.loadUrl(url);
                    m_InputHack.EnableInputHandler();
                }
            });
            return 0;
        }
    }

    // Getters
    public int s3eWebViewGetHandleProperty(int webHandle, int prop)
    {
        // Retrieve the webview
        s3eWebViewContainer webView = findWebView(webHandle);

        // Return an invalid type on error
        int ret = -1;
        // -1 covers both an unknown handle and an unsupported property.
        if (webView == null)
        {
            return ret;
        }

        // Handle conversion
        switch( prop )
        {
            case S3E_WEBVIEW_WIDTH:
                ret = webView.m_WebView.getWidth();
                break;
            case S3E_WEBVIEW_HEIGHT:
                ret = webView.m_WebView.getHeight();
                break;
            case S3E_WEBVIEW_LEFT:
                ret = webView.m_WebView.getLeft();
                break;
            case S3E_WEBVIEW_TOP:
                ret = webView.m_WebView.getTop();
                break;
            case S3E_WEBVIEW_ZOOMING:
                // Reported as 1 or 0 rather than as a boolean.
                ret = webView.m_WebView.getSettings().getBuiltInZoomControls() ? 1 : 0;
                break;
            default:
                break;
        }
        return ret;
    }

    // Setters
    public int s3eWebViewSetHandleProperty(int webHandle, int prop, int value)
    {   
        // Retrieve the webview
        s3eWebViewContainer webView = findWebView(webHandle);
             
        // Is settable?
        switch( prop ) 
        {
            // On success this returns the property id 12, not the value set. Example: setting
            // zooming to 0 returns 12; an unknown handle returns -1.
            case S3E_WEBVIEW_ZOOMING:
                if (webView == null)
                {
                    value = -1;
                    break;
                }
                if (value==0)
                {
                    webView.m_WebView.getSettings().setBuiltInZoomControls(false);
                }
                else
                {
                    webView.m_WebView.getSettings().setBuiltInZoomControls(true);
                }
                value = S3E_WEBVIEW_ZOOMING;
                break;
            case S3E_WEBVIEW_SCROLLING:
                // To do - immediate scrolling on/off for is this possible after load?
                value = -1;
                break;
            case S3E_WEBVIEW_DEBUG_ENABLE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                {
                    // A static, app-wide switch, so the handle is not needed. The caller's value
                    // is returned unchanged, for example 1 to enable. Below KitKat the result is
                    // -1.
                    CustomWebView.setWebContentsDebuggingEnabled(value !=0);
                }
                else
                {
                    value = -1;
                }
                break;
            default:
                value = -1;
                break;
        }
        return value;
    }
    
    public int s3eWebViewClearCache(final int handle)
    {
        final int [] returnValue = new int[1];

        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {        	
                // Unlike Hide, the lookup here runs inside the posted task.
                final s3eWebViewContainer view = findWebView(handle);
                if (view == null)
                {
                    returnValue[0] = 1;
                }
                else
                {
                    // true also clears the disk cache files, not only memory.
                    view.m_WebView.clearCache(true);
                    returnValue[0] = 0;
                }
            }
        });

        return returnValue[0];
    }

    /**
     * Returns 1 for an unknown handle. Otherwise it pauses the view, queues its removal, marks the
     * handle released and detaches the container's view, client and listener.
     */
    public int s3eWebViewRelease(int webHandle)
    {
        //Pause and hide
        s3eWebViewContainer webView = findWebView(webHandle);

        if (webView == null)
        {
            return 1;
        }
        else
        {
        	webView.m_WebView.onPause();

            s3eWebViewHide(webHandle);

            // Remove resources
            s3eWebViewRelease_handle(webHandle);
            webView.Release();

    		return 0;
        }
    }

    public void s3eWebViewRelease_handle(int handle)
    {
        synchronized (m_Handles)
        {
            // Stores null instead of removing the key, so later lookups trace "Invalid handle".
            this.m_Handles.put(handle, null);
        }
    }

    /**
     * Returns 2 if a modal is already up. Otherwise it passes the URL and this API to the activity
     * through static fields and starts it. It then blocks the calling thread in 20 ms yields until
     * the activity clears its API reference, and returns 0.
     */
    public int s3eWebViewCreateModal(final String url)
    {
        if (s3eWebViewActivity.HasFinished() == false)
        {
            // Already have a modal webview up
            return 2;
        }

        s3eWebViewActivity.setURL(url);
        s3eWebViewActivity.setWebView(this);

        LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
        {
            @Override
            public void run()
            {
                // Use a new activity; the caller blocks below until it has finished
                Intent intent = new Intent(LoaderAPI.getActivity(), s3eWebViewActivity.class);
                LoaderAPI.getActivity().startActivity(intent);
            }
        });

        while (s3eWebViewActivity.HasFinished() == false)
        {
            LoaderAPI.s3eDeviceYield(20);
        }
        return 0;
    }

    public int s3eWebViewNavigate(int webHandle, String url)
    {
        s3eWebViewContainer webView = findWebView(webHandle);
        // Queued on the OS thread because immediate is false.
        return s3eWebViewNavigate_webview(webView == null ? null : webView.m_WebView, url, false);
    }

    public int s3eWebViewNavigate_webview(final WebView view, String url, boolean immediate)
    {
        if (view == null)
        {
            return 1;
        }

        // Map rom:// and ram:// to local file URLs
        if (url.startsWith("rom://"))
        {
            url = "file:///android_asset/" + url.substring(6);
        }
        else if (url.startsWith("ram://"))
        {
            url =  "file:///data/data/" + LoaderAPI.getActivity().getPackageName() + "/files/" + url.substring(6);
        }

        LoaderAPI.trace("Navigating to: " + url);

        // When set, it overrides the user agent before every navigation.
        if (m_UAString != null)
        {
            LoaderAPI.trace("UserAgent:" + m_UAString);
            view.getSettings().setUserAgentString(m_UAString);
        }

        // Either load directly or queue the navigation on the OS thread
        if (immediate)
        {
            view.loadUrl(url);
            LoaderAPI.trace("Navigated to: " + url);
        }
        else
        {
            final String target = url;
            LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
            {
                @Override
                public void run()
                {
                    view.loadUrl(target);
                    LoaderAPI.trace("Navigated to: " + target);
                }
            });
        }
        return 0;
    }

    /**
     * Returns false for an unknown or released handle.
     */
    public boolean s3eWebViewIsVisible(int handle)
    {
        s3eWebViewContainer view = findWebView(handle);
        if (view != null)
        {
            if (view.m_WebView.isShown())
            {
                return true;
            }
        }
        return false;
    }


    // Hardware key event
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event)
    {
        // If event is captured and adsorbed by the WebView, return true. Otherwise return false
        boolean eventProcessed = false;

        if ( keyCode == KeyEvent.KEYCODE_BACK )
        {
            if ( m_ModalHandle != -1) {
                // Adsorb this key event and quit the webview that was created modally
                LoaderAPI.trace("Quitting modal WebView");

                int handle = m_ModalHandle;
                m_ModalHandle = -1;
                // The handle is cleared before release, so a repeated back press finds no modal.
                s3eWebViewRelease(handle);

                eventProcessed = true;
            }
        }

        return eventProcessed;
    }

    // Touch event
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Never consume the event, but obtain webview focus on down / up

        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_UP:
            // Focus on both down and up lets key input go to the touched web view.
            if (!v.hasFocus())
            {
                v.requestFocus();
            }
            break;
        }

        // Let the web view have the touch event
        return false;
    }


    // Utility
    private s3eWebViewContainer findWebView(int handle)
    {
        // Returns null for unknown and released handles alike, and traces both.
        synchronized (m_Handles)
        {
            s3eWebViewContainer webView = m_Handles.get(handle);
            if (webView == null)
            {
                LoaderAPI.trace("Invalid handle: " + handle);
            }
            return webView;
        }
    }

    // Native callbacks
    private native boolean s3eWebViewLoading(int handle, String url);
    private native boolean s3eWebViewLoaded(int handle, String url);
    private native void s3eWebViewFailed(int handle, String url);
    private native void s3eWebViewExec(int handle, String strMessage);

    /**
     * One instance per handle; it is exposed to pages only on API 17 and later.
     */
    public class WMJavaScriptInterface
    {
        private int m_Handle;

        public WMJavaScriptInterface(int handle)
        {
            m_Handle = handle;
        }

        /**
         * The annotation is what makes exec callable from page script on API 17 and later.
         */
        @JavascriptInterface
        public void exec(String strMessage) {
            s3eWebViewExec(m_Handle, strMessage);
        }
    }
}
