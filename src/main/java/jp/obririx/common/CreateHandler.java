package jp.obririx.common;

/**
 * アプリ起動用イベントハンドラ
 *
 */
public interface CreateHandler {
	/**
	 * アプリ起動時に実行する
	 */
	public void handleOnCreate();
}
