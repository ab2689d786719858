/*
 * Launcher activity Android can build without arguments; it hands a fresh OnActivityCreate to
 * MainActivityBase.
 */
package com.BackKeyOverWrite;

import jp.obririx.activityex.OnActivityCreate;
import jp.obririx.common.MainActivityBase;

/**
 * Androidが引数なしで生成するための起動Activity
 */
public class BackKeyOverWrite extends MainActivityBase {
	public BackKeyOverWrite() {
		super(new OnActivityCreate());
	}
}
