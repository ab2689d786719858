/*
 * Activity that notification taps launch; it adds nothing to its superclass.
 */
package jp.obririx.wscs.jp;

import com.BackKeyOverWrite.BackKeyOverWrite;

public class Main extends BackKeyOverWrite {
}
