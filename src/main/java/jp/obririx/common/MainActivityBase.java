/*
 * Activity base that runs one per-instance create hook after the superclass onCreate, and passes
 * activity results, pauses and resumes to listener sets held in static fields. Because those sets
 * are static, a listener added through the add methods gets callbacks from whichever instance of
 * this activity is live, and it stays registered until it is removed. Each set is created on the
 * first add, so dispatch treats a null set the same as an empty one.
 */
package jp.obririx.common;

import android.content.Intent;
import android.os.Bundle;

import com.cytelor.marmalade.LoaderActivity;

import java.util.HashSet;
import java.util.Set;

/**
 * MainActivityの雛形
 */
public class MainActivityBase extends LoaderActivity {
	// ResultHandler群
	private static Set<ActivityResultHandler> m_resultHandler = null;
	// CreateHandler
	protected CreateHandler m_createHandler = null;
	// PauseResumeHandler群
	private static Set<PauseResumeHandler> m_pauseHandler = null;

	/**
	 * Subclasses pass the hook here. A null hook makes onCreate do nothing beyond the superclass.
	 */
	public MainActivityBase(CreateHandler createHandler) {
		m_createHandler = createHandler;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (m_createHandler != null) {
			m_createHandler.handleOnCreate();
		}
	}
	
	/**
	 * Intent復帰を受けたとき
	 */
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (null == m_resultHandler || m_resultHandler.isEmpty()) return;

        /** リスナをすべて実行 */
        for (ActivityResultHandler handler : m_resultHandler) {
        	// HashSet iteration order is unspecified. A handler that adds or removes result
        	// handlers while this loop runs makes the iterator throw
        	// ConcurrentModificationException.
        	handler.handleOnActivityResult(requestCode, resultCode, data);
        }
		return;
	}
	
	/**
	 * 非アクティブになるとき
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		if (null == m_pauseHandler || m_pauseHandler.isEmpty()) return;
		
		for (PauseResumeHandler handler : m_pauseHandler) {
			handler.handleOnPause();
		}
		return;
	}
	
	/**
	 * アクティブな状態に戻るとき
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (null == m_pauseHandler || m_pauseHandler.isEmpty()) return;

		for (PauseResumeHandler handler : m_pauseHandler) {
			handler.handleOnResume();
		}
		return;
	}
	
	public static void addResultHandler(ActivityResultHandler handler) {
		// リスナ追加
		if (null == m_resultHandler) {
			m_resultHandler = new HashSet<ActivityResultHandler>();
		}
		m_resultHandler.add(handler);
	}
	
	public static void removeResultHandler(ActivityResultHandler handler) {
		// リスナ削除
		if (null == m_resultHandler) return;

		m_resultHandler.remove(handler);
	}
	
	public static void addPauseResumeHandler(PauseResumeHandler handler) {
		// リスナ追加
		if (null == m_pauseHandler) {
			m_pauseHandler = new HashSet<PauseResumeHandler>();
		}
		m_pauseHandler.add(handler);
	}
	
	public static void removePauseResumeHandler(PauseResumeHandler handler) {
		// リスナ削除
		if (null == m_pauseHandler) return;

		m_pauseHandler.remove(handler);
	}
}
