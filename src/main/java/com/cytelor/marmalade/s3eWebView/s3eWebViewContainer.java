/*
 * Holds one CustomWebView with its client and pauses or resumes the view on app suspend and resume
 * events. Init creates both and registers the listener, and Release clears them and unregisters
 * it. Events are ignored while the client shows a custom view. For a container initialised on the
 * main thread, events are posted to the OS thread; otherwise they are handled on the calling
 * thread.
 */
package com.cytelor.marmalade.s3eWebView;

import android.os.Looper;

import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.SuspendResumeEvent;
import com.cytelor.marmalade.SuspendResumeListener;

class s3eWebViewContainer implements SuspendResumeListener
{
    public CustomWebView m_WebView = null;
    public s3eWebViewClient m_Client = null;
    public boolean m_CreatedOnUiThread = false;

    public void Init()
    {
        m_WebView = new CustomWebView(LoaderAPI.getActivity());
        m_Client = new s3eWebViewClient(m_WebView);

        LoaderAPI.getListenerManager().addSuspendResumeListener(this);

        // Records whether Init ran on the main thread, which decides how events are dispatched
        // later.
        if(Looper.getMainLooper().getThread() == java.lang.Thread.currentThread()){
            m_CreatedOnUiThread = true;
        }
    }

    @Override
    public void onSuspendResumeEvent(final SuspendResumeEvent event)
    {
        // If we're custom viewing, defer event handling to client
        if (m_Client.isInCustomView())
        {
            return;
        }

        if(m_CreatedOnUiThread){
            LoaderAPI.getActivity().LoaderThread().runOnOSThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Handle suspend / resume on main thread
                    onSuspendResume_real(event);
                }
            });
        }
        else{
            onSuspendResume_real(event);
        }
    }

    private void onSuspendResume_real(SuspendResumeEvent event)
    {
        // Released before a deferred event ran
        if (m_WebView == null)
        {
            return;
        }
        if (event.eventType == SuspendResumeEvent.EventType.SUSPEND)
        {
            m_WebView.onPause();
        }
        else if (event.eventType == SuspendResumeEvent.EventType.RESUME)
        {
            m_WebView.onResume();
        }
    }

    public void Release()
    {
        m_WebView = null;
        m_Client = null;
        LoaderAPI.getListenerManager().removeSuspendResumeListener(this);
    }
}
