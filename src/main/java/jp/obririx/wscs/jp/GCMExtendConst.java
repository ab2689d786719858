/*
 * Constants shared by the push and local notification classes: channel settings, the extra key
 * suffixes joined to PACKAGE, boot type codes and the alarm request code.
 */
package jp.obririx.wscs.jp;

public final class GCMExtendConst {

    // 固定値
    protected static final String TAG="GCMExtend";
    protected static final String NOTIFY_CHANNEL_ID ="wscs_fcm_default_ch";
    protected static final String NOTIFY_CHANNEL_NAME ="デフォルト";
    protected static final String PRODUCT_NUMBER ="000000000000";
    protected static final String TITLE ="ワサコレS";
    /**
     * Used as the component package and as the prefix of every extra key; with CLASS_NAME it names
     * "jp.obririx.wscs.jp.Main".
     */
    protected static final String PACKAGE ="jp.obririx.wscs.jp";
    protected static final String CLASS_NAME =".Main";
    protected static final String NOTIFY_MSG =".msg";
    protected static final String NOTIFY_ID =".notifyId";
    protected static final String BOOT_TYPE =".bootType";
    protected static final String BOOT_NOTIFY_ID =".bootNotifyId";
    protected static final int NOTIFY_TYPE_INVALID = 0;
    protected static final int NOTIFY_ICON = R.drawable.a0_notify_icon;
    /**
     * Boot type codes are 0 for a plain launch, 1 for a tap on a local alarm notification and 2
     * for a tap on a push notification; they travel in the bootType extra.
     */
    protected static final int BOOT_FROM_MANUAL = 0;
    protected static final int BOOT_FROM_LOCAL = 1;
    protected static final int BOOT_FROM_REMOTE = 2;
    /**
     * Every alarm PendingIntent uses this code, so scheduling and cancelling match the same one.
     */
    protected static final int REQUEST_CODE = 0x80001103;//AlarmManagerからのIntentでid等識別する
}
