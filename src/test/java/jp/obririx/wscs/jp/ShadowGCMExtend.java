/*
 * Records GCMExtend's native callbacks in NativeLibrary.calls as a GCMExtend label followed by the
 * callback's data. Init adds its success flag, token and message; unregister adds the token; a
 * remote push adds its text; a local one adds nothing.
 */
package jp.obririx.wscs.jp;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.obririx.common.NativeLibrary;

/** Receives GCMExtend's native callbacks in the native library's place. */
@Implements(GCMExtend.class)
public class ShadowGCMExtend {
	@Implementation
	protected static void native_INIT_CALLBACK(GCMExtend.InitResult ir) {
		NativeLibrary.called("GCMExtend.INIT " + ir.isSuccess + " " + ir.registId + " " + ir.errMsg);
	}

	@Implementation
	protected static void native_UNREGIST_CALLBACK(String registId) {
		NativeLibrary.called("GCMExtend.UNREGIST " + registId);
	}

	@Implementation
	protected static void native_RECV_CALLBACK(GCMExtend.RecvResult rr) {
		NativeLibrary.called("GCMExtend.RECV " + rr.message);
	}

	@Implementation
	protected static void native_RECV_LOCAL_CALLBACK() {
		NativeLibrary.called("GCMExtend.RECV_LOCAL");
	}
}
