package jp.obririx.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Plays the game's native library: the shadows of the native_* methods record each call here.
 */
public class NativeLibrary {
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	public static void called(String call) {
		calls.add(call);
	}
}
