/*
 * Turns each incoming Firebase message into a shown notification and a native receive callback
 * through GCMExtend.
 */
package jp.obririx.wscs.jp;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class GCMExtendListenerService  extends FirebaseMessagingService{
    public GCMExtendListenerService() {
    }

    @Override
    public void onDeletedMessages() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();
        String msg = data.get("message");
        // notifyType becomes the notification id, so messages that share it replace each other. If
        // it is missing the id is 0, and text that is not a decimal integer makes Integer.valueOf
        // throw NumberFormatException.
        String notifyId = data.get("notifyType");

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // The message value from the data payload takes precedence over the notification body.
        if (msg == null && notification != null) {
            msg = notification.getBody();
        }

        // A null message reaches native code as the text "null", because generateNotification
        // joins it to a string.
        generateNotification(this, msg, notifyId == null ? 0 : Integer.valueOf(notifyId));
    }

    ///////////////////////////////////////////////////////////////////////////////////

    /**
     * Create a notification to inform the user that server has sent a message.
     */
    private static void generateNotification(Context context, String message, int notifyId) {

        // プッシュ通知を表示
        GCMExtend.pushNotify(context, message, notifyId, GCMExtendConst.NOTIFY_ICON,GCMExtendConst.BOOT_FROM_REMOTE);

        // プッシュ通知が来たことを登録
        GCMExtend.safe_CBRecv("" + message);
    }
}
