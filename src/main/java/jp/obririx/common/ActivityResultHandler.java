package jp.obririx.common;

import android.content.Intent;

/**
 * ActivityResult用イベントハンドラ
 *
 */
public interface ActivityResultHandler {
	/**
	 * ActivityResult発生時に実行する
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	public void handleOnActivityResult(int requestCode, int resultCode, Intent data);
}
