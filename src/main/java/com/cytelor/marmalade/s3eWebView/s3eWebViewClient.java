/*
 * Handles a page's request to show a full-screen view, such as video, for one CustomWebView. If
 * setContainer was called first, the view goes into that container and the web view is hidden.
 * Otherwise s3eWebViewActivity receives the view and this client through static setters and is
 * started from the activity LoaderAPI returns. m_CustomView marks whether a full-screen view is
 * up. onHideCustomView undoes the container case and reports back through the saved callback, and
 * clean drops every reference.
 */
package com.cytelor.marmalade.s3eWebView;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.RelativeLayout;

import com.cytelor.marmalade.LoaderAPI;

class s3eWebViewClient extends WebChromeClient
{
    private CustomWebView m_WebView = null;
    private RelativeLayout m_Container = null;
    private View m_CustomView = null;
    private CustomViewCallback m_CustomViewCallback = null;

    public s3eWebViewClient(CustomWebView webView)
    {
        m_WebView = webView;
    }

    public void setContainer(RelativeLayout container)
    {
        m_Container = container;
    }

    public boolean isInCustomView()
    {
        return (m_CustomView != null);
    }

    // Full screen view of the page (video)
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)
    {
        // Kept so onHideCustomView can remove this exact view and answer this callback.
        m_CustomView = view;
        m_CustomViewCallback = callback;

        if (m_Container != null)
        {
            // Show it over the WebView, in the container
            m_WebView.setVisibility(View.GONE);
            m_Container.addView(view);
            m_Container.setVisibility(View.VISIBLE);
        }
        else
        {
            // No container: the activity shows it as its main view
            s3eWebViewActivity.setMainView(view);
            // Handed over through static setters before startActivity, since an Intent cannot
            // carry a View.
            s3eWebViewActivity.setWebViewClient(this);
            Intent intent = new Intent(LoaderAPI.getActivity(), s3eWebViewActivity.class);
            LoaderAPI.getActivity().startActivity(intent);
        }
    }

    @Override
    public void onHideCustomView()
    {
        // A hide with no view showing does nothing, so a second hide is ignored.
        if (m_CustomView == null)
        {
            return;
        }

        if (m_Container != null)
        {
            m_Container.removeView(m_CustomView);
            m_Container.setVisibility(View.GONE);
            m_WebView.setVisibility(View.VISIBLE);
        }

        // The fields are cleared before the callback runs, so isInCustomView is already false if
        // the callback leads back into this client.
        CustomViewCallback callback = m_CustomViewCallback;
        m_CustomView = null;
        m_CustomViewCallback = null;
        callback.onCustomViewHidden();
    }

    public void clean()
    {
        m_WebView = null;
        m_Container = null;
        m_CustomView = null;
        m_CustomViewCallback = null;
    }
}
