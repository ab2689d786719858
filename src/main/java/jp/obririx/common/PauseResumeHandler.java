package jp.obririx.common;

/**
 * Pause/Resume用イベントハンドラ
 *
 */
public interface PauseResumeHandler {
	/**
	 * 非アクティブになるときに実行する
	 */
	public void handleOnPause();

	/**
	 * アクティブな状態に戻るときに実行する
	 */
	public void handleOnResume();
}
