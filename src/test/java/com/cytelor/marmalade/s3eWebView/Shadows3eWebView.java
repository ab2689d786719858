/*
 * Each method turns one callback into a line of the form "s3eWebView.<event> <handle> <argument>"
 * and passes it to NativeLibrary.called; tests read these lines back from NativeLibrary.calls.
 * s3eWebViewLoading answers false and s3eWebViewLoaded answers true for every URL.
 */
package com.cytelor.marmalade.s3eWebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.obririx.common.NativeLibrary;

/** Receives s3eWebView's native callbacks in the native library's place; it loads every page itself. */
@Implements(s3eWebView.class)
public class Shadows3eWebView {
	@Implementation
	protected boolean s3eWebViewLoading(int handle, String url) {
		NativeLibrary.called("s3eWebView.Loading " + handle + " " + url);
		return false;
	}

	@Implementation
	protected boolean s3eWebViewLoaded(int handle, String url) {
		NativeLibrary.called("s3eWebView.Loaded " + handle + " " + url);
		return true;
	}

	@Implementation
	protected void s3eWebViewFailed(int handle, String url) {
		NativeLibrary.called("s3eWebView.Failed " + handle + " " + url);
	}

	@Implementation
	protected void s3eWebViewExec(int handle, String message) {
		NativeLibrary.called("s3eWebView.Exec " + handle + " " + message);
	}
}
