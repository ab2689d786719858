/*
 * Tests s3eWebView from handle creation to release, through page callbacks, modal pages and
 * full-screen video. Each test starts from a freshly set-up Main and an empty NativeLibrary.calls,
 * so callback lists compare exactly. The helpers mirror the engine and Android: create calls the
 * private creator reflectively, shownWebView digs the web view out of Main's content, and
 * nextStartedActivity advances the main looper until an activity launch appears. Modal tests run
 * s3eWebViewCreateModal on its own thread because it blocks until the modal closes.
 */
package com.cytelor.marmalade.s3eWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jp.obririx.common.NativeLibrary;
import jp.obririx.wscs.jp.Main;
import jp.obririx.wscs.jp.R;

@RunWith(RobolectricTestRunner.class)
public class s3eWebViewTest {
	ActivityController<Main> main;
	s3eWebView api;
	/**
	 * A one-element array lets the anonymous callback set a flag that the test reads.
	 */
	final boolean[] callbackTold = new boolean[1];
	/**
	 * Shared callback whose only effect is setting callbackTold[0]; the full-screen tests check
	 * that flag to see that hiding answered the page.
	 */
	final WebChromeClient.CustomViewCallback callback = new WebChromeClient.CustomViewCallback() {
		public void onCustomViewHidden() { callbackTold[0] = true; }
	};

	@Before
	public void launch() {
		main = Robolectric.buildActivity(Main.class).setup();
		api = new s3eWebView();
		// Cleared after setup so callbacks made while Main starts are not in any expected list.
		NativeLibrary.calls.clear();
	}

	/** The native code calls the private s3eWebViewCreate through JNI. */
	int create() throws Exception {
		Method create = s3eWebView.class.getDeclaredMethod("s3eWebViewCreate", boolean.class);
		create.setAccessible(true);
		// Method.invoke boxes the returned int handle, hence the Integer cast.
		return (Integer) create.invoke(api, false);
	}

	CustomWebView shownWebView() {
		ViewGroup content = main.get().findViewById(android.R.id.content);
		// Takes the last child of the content frame and then its first child, which assumes
		// s3eWebViewShow adds a container holding the web view after Main's own views.
		return (CustomWebView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
	}

	Intent nextStartedActivity() {
		Intent started = null;
		// Up to 500 steps of 10 ms of looper time, about five seconds, because the launch may come
		// from another thread later; returns null if nothing starts.
		for (int i = 0; i < 500 && started == null; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			started = shadowOf(main.get()).getNextStartedActivity();
		}
		return started;
	}

	@Test
	public void engineWebViewFromCreateToRelease() throws Exception {
		int handle = create();
		// Show returns 0 on success; after release the same call returns 1, as the end of this
		// test checks.
		assertEquals(0, api.s3eWebViewShow(handle, 10, 20, 300, 400));
		CustomWebView view = shownWebView();
		assertTrue(api.s3eWebViewIsVisible(handle));
		assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, view.getSettings().getMixedContentMode());
		// Resize sets margins and size, so 5, 6, 100, 200 become leftMargin 5, topMargin 6, width
		// 100 and height 200.
		assertEquals(0, api.s3eWebViewResize(handle, 5, 6, 100, 200));
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		assertEquals("5 6 100 200", params.leftMargin + " " + params.topMargin + " " + params.width + " " + params.height);

		api.s3eWebViewNavigate(handle, "http://127.0.0.1/news");
		assertEquals("http://127.0.0.1/news", shadowOf(view).getLastLoadedUrl());
		api.s3eWebViewNavigate(handle, "rom://help/index.html");
		assertEquals("file:///android_asset/help/index.html", shadowOf(view).getLastLoadedUrl());
		api.s3eWebViewNavigate(handle, "ram://save.html");
		assertEquals("file:///data/data/jp.obririx.wscs.jp/files/save.html", shadowOf(view).getLastLoadedUrl());
		// From the engine's thread the script is loaded on the UI thread
		FutureTask<Integer> send = new FutureTask<Integer>(() -> api.s3eWebViewSendJavaScript(handle, "start()"));
		Thread engine = new Thread(send);
		engine.start();
		// The join is bounded because the main looper is idled on this thread only afterwards, so
		// the engine thread may still be running.
		engine.join(500);
		// Before the looper idles the script has not loaded, which shows the call posts its work
		// to the main thread rather than loading directly.
		assertNotEquals("javascript:start()", shadowOf(view).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Integer.valueOf(0), send.get(5, TimeUnit.SECONDS));
		assertEquals("javascript:start()", shadowOf(view).getLastLoadedUrl());

		assertEquals(1, api.s3eWebViewGetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_ZOOMING));
		// Setting zooming answers 12 and still changes the value, as the next read shows;
		// scrolling and property 99 give -1.
		assertEquals(12, api.s3eWebViewSetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_ZOOMING, 0));
		assertEquals(0, api.s3eWebViewGetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_ZOOMING));
		assertEquals(-1, api.s3eWebViewSetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_SCROLLING, 1));
		assertEquals(-1, api.s3eWebViewGetHandleProperty(handle, 99));
		assertEquals(0, api.s3eWebViewClearCache(handle));
		assertTrue(shadowOf(view).wasClearCacheCalled());

		assertEquals(0, api.s3eWebViewHide(handle));
		assertFalse(api.s3eWebViewIsVisible(handle));
		// Release pauses the web view; a second release and each handle call after it report 1,
		// and property calls report -1.
		assertEquals(0, api.s3eWebViewRelease(handle));
		assertTrue(shadowOf(view).wasOnPauseCalled());
		assertEquals(1, api.s3eWebViewRelease(handle));
		assertEquals(1, api.s3eWebViewSendJavaScript(handle, "start()"));
		assertEquals(1, api.s3eWebViewClearCache(handle));
		assertEquals(1, api.s3eWebViewShow(handle, 0, 0, 0, 0));
		assertEquals(1, api.s3eWebViewNavigate(handle, "http://127.0.0.1/news"));
		assertEquals(-1, api.s3eWebViewGetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_ZOOMING));
		assertEquals(-1, api.s3eWebViewSetHandleProperty(handle, s3eWebView.S3E_WEBVIEW_ZOOMING, 1));
	}

	@Test
	public void pageEventsAndJavaScriptExecReachNative() throws Exception {
		// The first handle in this test is 1, and the expected callback list below depends on it.
		assertEquals(1, create());
		api.s3eWebViewShow(1, 0, 0, 0, 0);
		CustomWebView view = shownWebView();
		WebViewClient client = shadowOf(view).getWebViewClient();

		assertFalse(client.shouldOverrideUrlLoading(view, "http://127.0.0.1/next"));
		assertTrue(client.shouldOverrideUrlLoading(view, "app://close"));
		client.onPageFinished(view, "http://127.0.0.1/next");
		client.onReceivedError(view, -2, "host lookup", "http://127.0.0.1/gone");
		((s3eWebView.WMJavaScriptInterface) shadowOf(view).getJavascriptInterface("s3e")).exec("{\"cmd\":\"buy\"}");
		assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=x"));
		assertEquals(Intent.ACTION_VIEW, nextStartedActivity().getAction());

		assertEquals("[s3eWebView.Loading 1 http://127.0.0.1/next, s3eWebView.Loading 1 app://close, "
				+ "s3eWebView.Loaded 1 http://127.0.0.1/next, s3eWebView.Failed 1 http://127.0.0.1/gone, "
				+ "s3eWebView.Exec 1 {\"cmd\":\"buy\"}]", NativeLibrary.calls.toString());
	}

	@Test
	public void modalBlocksItsCallerUntilBackClosesIt() throws Exception {
		// Runs off the test thread because CreateModal blocks its caller until the modal closes,
		// then returns 0.
		FutureTask<Integer> modal = new FutureTask<Integer>(() -> api.s3eWebViewCreateModal("rom://terms.html"));
		new Thread(modal).start();
		Intent started = nextStartedActivity();
		// A second modal while one is open returns 2 without blocking.
		assertEquals(2, api.s3eWebViewCreateModal("rom://other.html"));

		// Built from the captured Intent, since Robolectric records launched activities but does
		// not start them.
		ActivityController<s3eWebViewActivity> activity = Robolectric.buildActivity(s3eWebViewActivity.class, started).setup();
		CustomWebView view = activity.get().findViewById(R.id.webView);
		assertEquals("file:///android_asset/terms.html", shadowOf(view).getLastLoadedUrl());
		// The caller is still blocked: a loaded page alone does not release it.
		assertFalse(modal.isDone());
		shadowOf(view).getWebViewClient().onPageFinished(view, "file:///android_asset/terms.html");
		assertEquals("[s3eWebView.Loaded 1 file:///android_asset/terms.html]", NativeLibrary.calls.toString());

		activity.get().onBackPressed();
		assertEquals(Integer.valueOf(0), modal.get(5, TimeUnit.SECONDS));
		assertTrue(activity.get().isFinishing());
		assertTrue(s3eWebViewActivity.HasFinished());
	}

	@Test
	public void modalRecreatedAfterTheProcessDiedCloses() {
		// With no web view set, as after the process was recreated, the activity finishes itself
		// on create.
		s3eWebViewActivity.setWebView(null);
		assertTrue(Robolectric.buildActivity(s3eWebViewActivity.class).setup().get().isFinishing());
	}

	@Test
	public void webViewPausesOnSuspendAndResumesOnResume() throws Exception {
		int handle = create();
		api.s3eWebViewShow(handle, 0, 0, 0, 0);
		CustomWebView view = shownWebView();
		// Pausing Main pauses the shown web view, and onResume comes only once Main resumes.
		main.pause();
		assertTrue(shadowOf(view).wasOnPauseCalled());
		assertFalse(shadowOf(view).wasOnResumeCalled());
		main.resume();
		assertTrue(shadowOf(view).wasOnResumeCalled());
	}

	@Test
	public void fullScreenViewInTheModalsContainer() throws Exception {
		FutureTask<Integer> modal = new FutureTask<Integer>(() -> api.s3eWebViewCreateModal("http://127.0.0.1/video"));
		new Thread(modal).start();
		s3eWebViewActivity activity = Robolectric.buildActivity(s3eWebViewActivity.class, nextStartedActivity()).setup().get();
		CustomWebView view = activity.findViewById(R.id.webView);
		RelativeLayout container = activity.findViewById(R.id.customViewContainer);
		View video = new View(activity);

		// Inside a modal the client has a container, so the video goes there and the web view
		// hides.
		shadowOf(view).getWebChromeClient().onShowCustomView(video, callback);
		assertSame(video, container.getChildAt(0));
		assertEquals(View.VISIBLE, container.getVisibility());
		assertEquals(View.GONE, view.getVisibility());

		// The first Back only leaves full screen and answers the callback, and the modal stays
		// open; the second Back closes it.
		activity.onBackPressed();
		assertTrue(callbackTold[0]);
		assertEquals(0, container.getChildCount());
		assertEquals(View.GONE, container.getVisibility());
		assertEquals(View.VISIBLE, view.getVisibility());
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		assertEquals(Integer.valueOf(0), modal.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void fullScreenViewOfAnEngineWebViewShowsInItsOwnActivity() throws Exception {
		int handle = create();
		api.s3eWebViewShow(handle, 0, 0, 0, 0);
		CustomWebView view = shownWebView();
		WebChromeClient client = shadowOf(view).getWebChromeClient();
		View video = new View(main.get());

		// An engine web view has no container, so the video opens in a new s3eWebViewActivity.
		client.onShowCustomView(video, callback);
		s3eWebViewActivity activity = Robolectric.buildActivity(s3eWebViewActivity.class, nextStartedActivity()).setup().get();
		assertSame(video, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		// While the video is up, pausing Main does not pause the web view.
		main.pause();
		assertFalse(shadowOf(view).wasOnPauseCalled());

		// Back hides the view through the client and also finishes the activity, so isInCustomView
		// turns false.
		activity.onBackPressed();
		assertTrue(callbackTold[0]);
		assertTrue(activity.isFinishing());
		assertFalse(((s3eWebViewClient) client).isInCustomView());
	}
}
