/*
 * Checks the launch path through the loader and MainActivityBase's static handler registries.
 * Recorder appends to the shared heard list from its pause, resume and activity-result hooks.
 * RecordingMain passes a CreateHandler that notes whether onCreate has already set
 * LoaderActivity.m_Activity. Because heard is static and shared, each test that reads it clears it
 * first.
 */
package jp.obririx.wscs.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cytelor.marmalade.LoaderAPI;
import com.cytelor.marmalade.LoaderActivity;
import com.cytelor.marmalade.SuspendResumeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import jp.obririx.common.ActivityResultHandler;
import jp.obririx.common.CreateHandler;
import jp.obririx.common.MainActivityBase;
import jp.obririx.common.PauseResumeHandler;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
	/**
	 * Static so the nested handler classes can write to it without a test instance.
	 */
	static final List<String> heard = new ArrayList<String>();

	static class Recorder implements PauseResumeHandler, ActivityResultHandler {
		final String name;
		Recorder(String name) { this.name = name; }
		public void handleOnPause() { heard.add(name + " pause"); }
		public void handleOnResume() { heard.add(name + " resume"); }
		public void handleOnActivityResult(int requestCode, int resultCode, Intent data) { heard.add(name + " result " + requestCode); }
	}

	/** A launcher built on MainActivityBase whose create handler sees what the loader set up. */
	public static class RecordingMain extends MainActivityBase {
		public RecordingMain() {
			super(new CreateHandler() {
				// Runs during create(); true means the loader's onCreate assigned m_Activity
				// before this handler.
				public void handleOnCreate() { heard.add("create, loader activity set: " + (LoaderActivity.m_Activity != null)); }
			});
		}
	}

	@Test
	public void androidStartsMainThroughTheLoader() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		assertSame(main, LoaderActivity.m_Activity);
		assertSame(main, LoaderAPI.getActivity());
	}

	@Test
	public void createHandlerRunsAfterOnCreate() {
		heard.clear();
		Robolectric.buildActivity(RecordingMain.class).create();
		assertEquals("[create, loader activity set: true]", heard.toString());
	}

	@Test
	public void lifecycleReachesEveryRegisteredHandler() {
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class).setup();
		Recorder a = new Recorder("a"), b = new Recorder("b");
		MainActivityBase.addPauseResumeHandler(a);
		MainActivityBase.addPauseResumeHandler(b);
		// a is added twice yet is heard once per event, so registering a handler again does not
		// duplicate it.
		MainActivityBase.addPauseResumeHandler(a);
		MainActivityBase.addResultHandler(a);
		// This engine listener is never removed, so the final pause still reaches it as a second
		// SUSPEND.
		LoaderAPI.getListenerManager().addSuspendResumeListener(new SuspendResumeListener() {
			public void onSuspendResumeEvent(com.cytelor.marmalade.SuspendResumeEvent event) { heard.add("engine " + event.eventType); }
		});
		heard.clear();

		controller.pause().resume();
		shadowOf(controller.get()).callOnActivityResult(7, 0, null);
		MainActivityBase.removePauseResumeHandler(a);
		MainActivityBase.removePauseResumeHandler(b);
		MainActivityBase.removeResultHandler(a);
		// After the removals, this pause and the result with code 8 reach only the engine
		// listener.
		controller.pause();
		shadowOf(controller.get()).callOnActivityResult(8, 0, null);

		// Sorted because the order among handlers and the engine listener is not what the test
		// checks.
		heard.sort(null);
		assertEquals("[a pause, a result 7, a resume, b pause, b resume, engine RESUME, engine SUSPEND, engine SUSPEND]", heard.toString());
	}
}
