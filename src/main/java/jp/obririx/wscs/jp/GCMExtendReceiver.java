/*
 * Shows the local notification set by GCMExtend_AddLocalNotify when its alarm fires, then notifies
 * native code.
 */
package jp.obririx.wscs.jp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GCMExtendReceiver extends BroadcastReceiver {
    private static int INVALID_ID = -1;
    public GCMExtendReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Missing extras fall back to id -1 and the manual boot type, although AddLocalNotify
        // always sets all three.
        GCMExtend.pushNotify(
                context,
                intent.getStringExtra(GCMExtendConst.PACKAGE+GCMExtendConst.NOTIFY_MSG),
                intent.getIntExtra(GCMExtendConst.PACKAGE+GCMExtendConst.NOTIFY_ID, INVALID_ID ),
                GCMExtendConst.NOTIFY_ICON,
                intent.getIntExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_TYPE, GCMExtendConst.BOOT_FROM_MANUAL)
        );

        GCMExtend.safe_CBRecvLocal();
    }
}
