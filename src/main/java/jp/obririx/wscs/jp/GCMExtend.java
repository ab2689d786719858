/*
 * Connects Firebase messaging and local alarms to native code through static state shared by every
 * instance and by the receiver and services in this package. Initialize runs setup, which records
 * how the activity was launched, reads any existing token and creates the notification channel.
 * Tokens from setup or a refresh go through setRegistId, which notifies native code and marks the
 * module initialized; unregist reverses that. Incoming pushes and fired alarms end in pushNotify
 * and the safe_CB methods, which forward to native code only while smIsBoot is set and drop the
 * call when the native method is not linked.
 */
package jp.obririx.wscs.jp;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.cytelor.marmalade.LoaderActivity;

public class GCMExtend {

	// コンストラクタ
	GCMExtend() {
	}

	///////////////////////////////////////////////////////////////////////////////////
	// キャッシュデータ

	// RegistID
	private static String smRegistId = null;
	// 初期化済みフラグ
	private static boolean smInitialized = false;
	// 起動フラグ
	private static boolean smIsBoot = false;
	// 有効フラグ
	private static boolean smIsValid = true;
	// 起動種別
	private static int smBootType = GCMExtendConst.BOOT_FROM_MANUAL;
	// 起動時ノティフィケーションID
	private static int smBootNotifyId = 0;

	///////////////////////////////////////////////////////////////////////////////////
	// セットアップ

	void setup(Intent intent) {
		// 起動フラグをセット
		smIsBoot = true;
		// AlarmManager経由で呼ばれたかチェック
		if (intent != null) {
			// Extra keys carry the package prefix, e.g. "jp.obririx.wscs.jp.bootType"; a plain
			// launch has neither extra, so the type stays manual and the id 0.
			smBootType = intent.getIntExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_TYPE,GCMExtendConst.BOOT_FROM_MANUAL);
			smBootNotifyId = intent.getIntExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_NOTIFY_ID,0);
		}
		// getToken returns null until a token exists. setRegistId then only stores null, and a
		// later token reaches it through GCMExtendInstanceIDListenerService.
		FirebaseInstanceId inst = FirebaseInstanceId.getInstance();
		if (inst != null ) {
			// すでに取得済みならばレジストIDをセット
			GCMExtend.setRegistId(inst.getToken());
		}
		// AndroidOS8以上ならNotificationChannel生成
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// On Android 8 and later, notifications are posted to this channel id. pushNotify
			// repeats the creation because the receiver or messaging service can call it without
			// setup having run.
			NotificationChannel defaultCh = new NotificationChannel(
					GCMExtendConst.NOTIFY_CHANNEL_ID,
					GCMExtendConst.NOTIFY_CHANNEL_NAME,
					NotificationManager.IMPORTANCE_DEFAULT);
			NotificationManager manager = LoaderActivity.m_Activity.getApplicationContext().getSystemService(NotificationManager.class);
			manager.createNotificationChannel(defaultCh);
		}
	}

	///////////////////////////////////////////////////////////////////////////////////
	// native からコールバック

	// 初期化要求を発行する（できなければサポートしていないと判断して（platformに存在しない）処理は何もしない）
	public boolean GCMExtend_Initialize() {
		boolean rc = true;
		try {
			// Any Exception from setup, including a null activity, marks the module unsupported
			// for the rest of the process, because nothing sets smIsValid back to true.
			setup(LoaderActivity.m_Activity.getIntent());
		} catch( Exception e ) {
			// 初期化エラーが発生
			smIsValid = false;
			rc = false;
		}
		return rc;
	}

	// 停止
	public boolean GCMExtend_Terminate() {
		// Only the boot state is reset. The cached token and boot type are kept, so
		// GetRegistrationID and GetBootType still return the earlier values, while safe_CBRecv
		// stops forwarding.
		smIsBoot = false;
		smInitialized = false;
		smBootNotifyId = 0;
		return true;
	}

	// 初期化状態の取得(初期化されているか)
	public boolean GCMExtend_IsInitialized() {
		return smInitialized;
	}

	// サポート状態の取得(リソースがある：有効フラグが真)
	public boolean GCMExtend_IsSupported() {
		return smIsValid;
	}

	// レジストIDの取得
	public String GCMExtend_GetRegistrationID() {
		return smRegistId;
	}

	// 現在のActivityがプッシュ通知から起動されたか check
	public boolean GCMExtend_IsBootFromNotify() {
		// Local (1) and remote (2) launches both count as coming from a notification; only the
		// plain-launch default 0 gives false.
		return smBootType != GCMExtendConst.BOOT_FROM_MANUAL;
	}

	// 起動方法の取得
	public int GCMExtend_GetBootType() {
		return smBootType;
	}

	// ローカル通知要求
	public void GCMExtend_AddLocalNotify(String msg, long start_time, int notify_id) {

		// コンテキストを取得
		Context cont = LoaderActivity.m_Activity.getApplicationContext();
		AlarmManager alarmMgr = (AlarmManager)cont.getSystemService(Context.ALARM_SERVICE);
		// receiverに引き渡すIntentを準備
		Intent intentOnAlarm = new Intent(cont, GCMExtendReceiver.class);
			// 表示に使用するメッセージとIDを設定
		intentOnAlarm.putExtra(GCMExtendConst.PACKAGE + GCMExtendConst.NOTIFY_MSG, msg);
		intentOnAlarm.putExtra(GCMExtendConst.PACKAGE + GCMExtendConst.NOTIFY_ID, notify_id);
		// GCMExtendReceiver reads these three extras back, and the boot type makes a tap on its
		// notification launch with BOOT_FROM_LOCAL. start_time is wall-clock milliseconds for
		// RTC_WAKEUP. The PendingIntent matches by target and the fixed REQUEST_CODE, not by
		// extras, so each call replaces any alarm set before it and at most one local notification
		// is pending.
		intentOnAlarm.putExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_TYPE, GCMExtendConst.BOOT_FROM_LOCAL);

		// 実行設定(FLAG_CANCEL_CURRENTかFLAG_UPDATE_CURRENT指定しないとextraの更新がされない)
		alarmMgr.set(AlarmManager.RTC_WAKEUP, start_time,
				PendingIntent.getBroadcast(cont, GCMExtendConst.REQUEST_CODE, intentOnAlarm, PendingIntent.FLAG_CANCEL_CURRENT));
	}

	// ローカル通知削除要求
	public void GCMExtend_DeletelLocalNotify(int notify_id) {
		// コンテキストを取得
		Context cont = LoaderActivity.m_Activity.getApplicationContext();
		// 登録された通知を削除
		AlarmManager alarmMgr = (AlarmManager)cont.getSystemService(Context.ALARM_SERVICE);
		Intent intentOnAlarm = new Intent(cont, GCMExtendReceiver.class);
		// Because matching ignores extras, this cancels the single pending local alarm whatever
		// notify_id is. notify_id only selects which shown notification to remove.
		alarmMgr.cancel(PendingIntent.getBroadcast(cont, GCMExtendConst.REQUEST_CODE, intentOnAlarm, PendingIntent.FLAG_CANCEL_CURRENT));
		// 現在表示されているNotificationを削除
		NotificationManager notificationManager = (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(notify_id);
	}

	// ローカル通知全削除要求
	public void GCMExtend_DeleteAllNotify() {
		// コンテキストを取得
		Context cont = LoaderActivity.m_Activity.getApplicationContext();
		// 登録された通知を削除
		AlarmManager alarmMgr = (AlarmManager)cont.getSystemService(Context.ALARM_SERVICE);
		Intent intentOnAlarm = new Intent(cont, GCMExtendReceiver.class);
		// Cancels the same pending alarm as the single delete, then removes every notification
		// this app is showing.
		alarmMgr.cancel(PendingIntent.getBroadcast(cont, GCMExtendConst.REQUEST_CODE, intentOnAlarm, PendingIntent.FLAG_CANCEL_CURRENT));
		// 現在表示されているNotificationを削除
		NotificationManager notificationManager = (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}

	// notifyIDの取得
	public int GCMExtend_GetNotifyId() {
		// Set from the launching intent in setup and reset to 0 by Terminate.
		return smBootNotifyId;
	}

	// レジストID削除
	public void GCMExtend_Unregist() {
		// Only the cached state and the native callback change here; no Firebase call is made.
		unregist(smRegistId);
	}

	// リスナから呼ばれる場合に有効にするか
	public void GCMExtend_SetAutoInitFlag(boolean enable) {
		FirebaseMessaging.getInstance().setAutoInitEnabled(enable);
	}

	//トピックの購読有効/無効
	public void GCMExtend_EnableTopic(String str, boolean enable) {
		//トピックはwscs_[str]_and
		//例)wscs_general_and
		final String subject = "wscs_" + str + "_and";
		// Both branches run asynchronously and return before the request finishes. A failure is
		// only logged with the topic name.
		if (enable) {
			FirebaseMessaging.getInstance().subscribeToTopic(subject)
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (!task.isSuccessful()) {
								Log.w(GCMExtendConst.TAG,"subscribe topic failed:"+subject);
							}
						}
					});
		} else {
			Log.v(GCMExtendConst.TAG,"disable topic:"+subject);
			FirebaseMessaging.getInstance().unsubscribeFromTopic(subject)
					.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (!task.isSuccessful()) {
								Log.w(GCMExtendConst.TAG,"unsubscribe topic failed:"+subject);
							}
						}
					});
		}
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Java から native にコールバック

	// 初期化完了コールバック
	protected static void setRegistId(String regid) {
		// RegistId設定
		smRegistId = regid;

		// A null token clears the cache without calling native code or setting smInitialized. Each
		// non-null token, even a repeat of the same value, sends a new init callback.
		if (smRegistId != null) {
			safe_CBInit(true, smRegistId, "init success");

			// 初期化完了
			smInitialized = true;
		}
	}

	// 削除要求時に呼ばれる
	protected static void unregist(String regid) {
		// 削除コールバック
		safe_CBUnregist(smRegistId);

		// 初期化フラグ&レジストID解除
		smRegistId = null;			// コールバック済みだが安全のため差し替え
		// The callback got the cached id before it was cleared. After this, GetRegistrationID
		// returns null until setRegistId receives a new token.
		smInitialized = false;
	}

	// プッシュ通知
	// application -> notificationとして表示
	protected static void pushNotify(Context context, CharSequence message, int notifyId, int notifyIcon, int bootType) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();

		Intent notificationIntent = new Intent();
		// Names the Main activity as an explicit component. The two extras are what setup reads
		// back as smBootType and smBootNotifyId when the tap launches it.
		notificationIntent.setClassName(GCMExtendConst.PACKAGE,GCMExtendConst.PACKAGE+GCMExtendConst.CLASS_NAME);
		notificationIntent.setAction(Intent.ACTION_MAIN);
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.putExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_TYPE, bootType);
		notificationIntent.putExtra(GCMExtendConst.PACKAGE + GCMExtendConst.BOOT_NOTIFY_ID, notifyId);
		// CLEAR_TOP with SINGLE_TOP reuses an existing Main at the top of the task instead of
		// stacking a new one.
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Using notifyId as the request code keeps one PendingIntent per id. UPDATE_CURRENT
		// refreshes the extras for an id already in use, and ONE_SHOT lets it fire only once.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		Uri ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		Notification n = new NotificationCompat.Builder(context,GCMExtendConst.NOTIFY_CHANNEL_ID)
				.setSmallIcon(notifyIcon)
				.setContentTitle(GCMExtendConst.TITLE)
				.setContentText(message)
				.setTicker(message)
				.setWhen(when)
				.setAutoCancel(true)
				.setSound(ringtone)
				.setContentIntent(contentIntent).build();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel ch = new NotificationChannel(
					GCMExtendConst.NOTIFY_CHANNEL_ID,
					GCMExtendConst.NOTIFY_CHANNEL_NAME,
					NotificationManager.IMPORTANCE_DEFAULT);
			nm.createNotificationChannel(ch);
		}

		// Posting with an id that is already shown replaces that notification, so pushes with the
		// same notifyType, or local notifies with the same id, overwrite one another.
		nm.notify(notifyId, n);
	}

	///////////////////////////////////////////////////////////////////////////////////
	// Java から native に対するイベント呼び出し (main callback)

	// 初期化完了コールバック (Java => native)
	private static void safe_CBInit(boolean result, String registId, String msg) {
		try {
			InitResult ir = new InitResult();
			ir.isSuccess = result;
			ir.errMsg = msg;
			ir.registId = registId;

			// Catching UnsatisfiedLinkError lets the Java side go on when the native method is not
			// registered; the callback is then dropped without notice.
			native_INIT_CALLBACK(ir);
		} catch(java.lang.UnsatisfiedLinkError ule) {
		}
	}

	// 削除完了コールバック (Java => native)
	private static void safe_CBUnregist(String registId) {
		try {
			native_UNREGIST_CALLBACK(registId);
		} catch(java.lang.UnsatisfiedLinkError ule) {
		}
	}

	// プッシュ通知イベントコールバック (Java => native)
	protected static void safe_CBRecv(String msg) {
		try {
			// onMessageがデバイスロック状態で呼ばれる場合があるので、起動していない場合はコールバックをスキップ
			if( smIsBoot ) {
				// When smIsBoot is false, the message is still shown by pushNotify but never
				// reaches native code.
				RecvResult rr = new RecvResult();
				rr.message = msg;

				native_RECV_CALLBACK(rr);
			}
		} catch(java.lang.UnsatisfiedLinkError ule) {
		}
	}

	// プッシュ通知イベントコールバック (Java => native)
	protected static void safe_CBRecvLocal() {
		try {
			// onMessageがデバイスロック状態で呼ばれる場合があるので、起動していない場合はコールバックをスキップ
			if( smIsBoot ) {
				native_RECV_LOCAL_CALLBACK();
			}
		} catch(java.lang.UnsatisfiedLinkError ule) {
		}
	}

	///////////////////////////////////////////////////////////////////////////////////
	// native からの受け取り用構造体定義

	public static class InitResult {
		/**
		 * Filled only by safe_CBInit, where isSuccess is always true, errMsg holds a fixed text
		 * and registId holds the non-null token.
		 */
		boolean isSuccess;
		String errMsg;
		String registId;
	}

	public static class RecvResult {
		String message;
	}

	///////////////////////////////////////////////////////////////////////////////////
	// コールバック (native)

	public static native void native_INIT_CALLBACK(InitResult ir);
	public static native void native_UNREGIST_CALLBACK(String registId);
	public static native void native_RECV_CALLBACK(RecvResult rr);
	public static native void native_RECV_LOCAL_CALLBACK();
}
