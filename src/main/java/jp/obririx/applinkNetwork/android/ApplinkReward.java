/*
 * Bridges native game code to the reward, recommend and analysis networks of the applilink SDK:
 * public methods start SDK requests, and each asynchronous result is packed into a small holder
 * object and handed back through a native callback. Initialize records the app id and environment
 * and starts SDK initialization, whose success handler stores the returned id and sets
 * INIT_SUCCESS. The IsEnable* getters return results cached by the matching Query* calls, but only
 * after initialization has succeeded and otherwise APPLIST_STATE_UNKNOWN, so a query must complete
 * before its getter reports anything useful. The constructor registers for activity results, which
 * are forwarded to the SDK, and Terminate unregisters.
 */
package jp.obririx.applinkNetwork.android;

import android.content.Intent;
import android.graphics.Rect;

import com.cytelor.marmalade.LoaderActivity;

import jp.applilink.sdk.analysis.AnalysisNetwork;
import jp.applilink.sdk.applilink.ApplilinkNetwork;
import jp.applilink.sdk.common.ApplilinkConsts;
import jp.applilink.sdk.common.ApplilinkListenerContainer;
import jp.applilink.sdk.common.ApplilinkWebViewListener2;
import jp.applilink.sdk.common.ApplilinkWebViewListener3;
import jp.applilink.sdk.common.network.ApplilinkNetworkHandler;
import jp.applilink.sdk.recommend.RecommendNetwork;
import jp.applilink.sdk.reward.RewardNetwork;
import jp.obririx.common.ActivityResultHandler;
import jp.obririx.common.MainActivityBase;

public class ApplinkReward implements ActivityResultHandler {
    static private final String TAG = "ApplinkReward";
    private final static int INVALID_CAMPAIGN_ID        = -1;
    // 初期化の結果
    private final static int INITIALIZING        = 0; //!< 初期化中
    private final static int INIT_SUCCESS        = 1; //!< 初期化成功
    private final static int INIT_FAILED         = 2; //!< 初期化失敗
    // アプリリスト関係
    private final static int APPLIST_STATE_UNKNOWN   = -1; //!< 不明
    private final static int APPLIST_STATE_OFF       = 0;  //!< アプリリストOFF
    private final static int APPLIST_STATE_ON        = 1;  //!< アプリリストON
    /**
     * Close results share one int space with SDK error codes, because every failure listener
     * passes its errorCode straight through in place of these values.
     */
    private final static int APPLIST_CLOSE_SUCCESS   = 0;  //!< アプリリストが正常に閉じた場合
    private final static int APPLIST_CLOSE_ERROR     = 1;  //!< アプリリストが異常で閉じた場合
    private final static int APPLIST_FAILED_OPEN     = 2;  //!< アプリリストが表示失敗した場合
    // おすすめ広告リスト関係
    private final static int ADMODEL_LIST              = 0; //!< リスト
    private final static int ADMODEL_PERMANENT         = 1; //!< パーマネント
    private final static int ADMODEL_INTERSTATIAL      = 2; //!< インタースティシャル
    private final static int ADMODEL_RECTANGLE         = 3; //!< 矩形エリア
    private final static int ADMODEL_SQUARE            = 4; //!< 正方形エリア
    /**
     * Bounds every adModel range check and sizes mAdAreaState, so the valid model values are 0
     * through 4.
     */
    private final static int ADMODEL_MAX               = 5; //!< 合計数
    //Rewardアプリ
    private final static int REWARD_APP_INSTALL_UNKNOWN             = 0;//!< 不明
    private final static int REWARD_APP_INSTALL_NOT_INSTALLED_YET   = 1;//!< 所定のアプリが未だインストールされていない状態
    private final static int REWARD_APP_INSTALL_ALL_INSTALLED       = 2;//!< 所定のアプリが全てインストール済みの状態

    /**
     * Set from the initialization success result and cleared by Terminate, so it is null until
     * initialization succeeds.
     */
    private String                        mUdid = null;
    private String                        mAppId = "";
    /**
     * Written from SDK callbacks and read by the getters; it is INITIALIZING both before the first
     * result arrives and after Terminate.
     */
    private int                           mInitialized = INITIALIZING;
    /**
     * These caches change only on a successful query with an Integer result; failures leave them
     * alone, so an older value can outlive a failed query.
     */
    private int                           mApplistState = APPLIST_STATE_UNKNOWN;
    private int                           mRecommendListState = APPLIST_STATE_UNKNOWN;
    /**
     * Stays SANDBOX until ApplinkReward_Initialize chooses an environment.
     */
    private ApplilinkConsts.Environment   mEnv = ApplilinkConsts.Environment.SANDBOX;

    /**
     * One cached status per ad model, indexed by the ADMODEL_* values and filled by
     * ApplinkReward_QueryEnableAdModel.
     */
    private int[]                         mAdAreaState;
    /**
     * mIsAdAreaOpened tracks whether an area from OpenAdArea is open; SetAdAreaVisible updates
     * mIsAdAreaVisible only while it is true, so visible can be true only while opened is.
     */
    private boolean                       mIsAdAreaVisible = false;
    private boolean                       mIsAdAreaOpened = false;


    // コアの初期化
    private void initializeCore() {
        //SDKの初期化メソッドを実行する。
        ApplilinkNetwork.initialize(LoaderActivity.m_Activity.getApplicationContext(), mAppId, mEnv, new ApplilinkNetworkHandler() {
            //成功時の処理
            @Override
            public void onSuccess(Object result) {
                // The result's string form is kept as the id returned by GetUdid, and the state is
                // set before the native callback so a getter called from inside that callback
                // already sees INIT_SUCCESS.
                mUdid = result.toString();
                mInitialized = INIT_SUCCESS;
                safe_CBInit( INIT_SUCCESS, "Initialize finished successful." );
            }
            //エラー時の処理
            @Override
            public void onFailure(Throwable error) {
                // Set before the callback for the same reason as on success; mUdid keeps whatever
                // it held before.
                mInitialized = INIT_FAILED;
                safe_CBInit( INIT_FAILED, "Initialize failed." );
            }
        });
    }

    /**
     * コンストラクタ
     */
    ApplinkReward() {
        // アクティビティ処理管理へ登録
        MainActivityBase.addResultHandler(this);

        // 各広告モデルの状態を格納する配列を確保し、不明で初期化する
        mAdAreaState = new int[ADMODEL_MAX];
        // Every slot starts as APPLIST_STATE_UNKNOWN, so IsEnableAdModel reports unknown for a
        // model until its own query succeeds.
        for( int i = 0; i < mAdAreaState.length; i++ )
        {
            mAdAreaState[i] = APPLIST_STATE_UNKNOWN;
        }

    }

    /**
     * Always returns true at once; the outcome comes later through the init callback and
     * ApplinkReward_IsInitialized. mAppId and mEnv are assigned first because initializeCore reads
     * them.
     */
    public boolean ApplinkReward_Initialize(String appId, boolean isRelease) {
        mAppId = appId;
        if (isRelease) {
            mEnv = ApplilinkConsts.Environment.RELEASE;
            ApplilinkNetwork.setDebug(false);
        }
        else {
            mEnv = ApplilinkConsts.Environment.SANDBOX;
            ApplilinkNetwork.setDebug(true);
        }

        initializeCore();

        return true;
    }

    /**
     * Resets only the id, the app id and the state; cached list and ad-model states stay, but the
     * getters hide them until a new initialization succeeds because they check mInitialized.
     */
    public boolean ApplinkReward_Terminate() {
        mUdid = null;
        mAppId = "";
        mInitialized = INITIALIZING;

        //マルマ終了時の処理
        MainActivityBase.removeResultHandler( this );

        return true;
    }

    /**
     * Returns 0 while initializing or after Terminate, 1 on success and 2 on failure.
     */
    public int ApplinkReward_IsInitialized() {
        return mInitialized;
    }

    public void ApplinkReward_SetUserId(String userId) {
        //ユーザー識別文字列の設定
        ApplilinkNetwork.setUserId(userId);
    }

    public void ApplinkReward_Resume() {
        ApplilinkNetwork.resume();
    }

    public boolean ApplinkReward_IsSupported() {
        return true;
    }

    /**
     * Null until initialization succeeds and again after Terminate.
     */
    public String ApplinkReward_GetUdid() {
        //UDID（広告識別子）の取得
        return mUdid;
    }

    public String ApplinkReward_GetSDKVer() {
        //SDKのバージョンを取得する。
        return ApplilinkNetwork.getSdkVersion();
    }

    /**
     * On success an Integer result is cached in mApplistState and reported; any other result type,
     * or a failure, reports APPLIST_STATE_UNKNOWN without touching the cache.
     */
    void ApplinkReward_QueryAppListStatus() {
        //広告の表示状態チェック
        RewardNetwork.getAdStatus(new ApplilinkNetworkHandler() {
            @Override
            public void onSuccess(Object result) {
                if ( result instanceof Integer ) {
                    Integer val = (Integer)result;
                    mApplistState = val.intValue();
                    safe_CBApplistState(val.intValue(), "no error");
                } else {
                    safe_CBApplistState(APPLIST_STATE_UNKNOWN, "result is not Integer");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                safe_CBApplistState(APPLIST_STATE_UNKNOWN, error.getMessage() );
            }
        });

    }

    /**
     * Example: after a successful init and a query that returned 1 this gives 1, while with init
     * still pending it gives -1 whatever the cache holds.
     */
    public int ApplinkReward_IsEnableAppliList() {
        return mInitialized == INIT_SUCCESS ? mApplistState : APPLIST_STATE_UNKNOWN;
    }

    /**
     * Unlike the other queries the SDK result here is a String, parsed with Integer.valueOf and
     * forwarded without caching; for example "2" reaches native code as 2.
     */
    public void ApplinkReward_QueryAllAppInstalled() {
        //対象アプリが全てインストールされた状態かチェック
        RewardNetwork.getAllInstallFlg(new ApplilinkNetworkHandler() {
            //成功時の処理
            @Override
            public void onSuccess(Object result) {
                if ( result instanceof String ) {
                    String val = (String)result;
                    safe_CBQueryAllAppsInstalled( Integer.valueOf(val), "no error");
                } else {
                    safe_CBQueryAllAppsInstalled(REWARD_APP_INSTALL_UNKNOWN, "result is not String");
                }
            }
            //エラー時の処理
            @Override
            public void onFailure(Throwable error) {
                safe_CBQueryAllAppsInstalled(REWARD_APP_INSTALL_UNKNOWN, error.getMessage() );
            }
        });
    }

    // アプリ一覧の表示
    public void ApplinkReward_OpenAppList(String requestCode) {
        //アプリ一覧の表示
        RewardNetwork.openAdScreen(LoaderActivity.m_Activity, "?request code?", requestCode, new ApplilinkWebViewListener2() {
            // Open and load events are ignored; every close or failure path reports through the
            // shared close-list callback, a normal close as APPLIST_CLOSE_SUCCESS and the others
            // with the SDK's own code and message.
            @Override
            public void onOpened(ApplilinkListenerContainer container) {}
            @Override
            public void onLoaded(ApplilinkListenerContainer container) {}

            @Override
            public void onClosed(ApplilinkListenerContainer container) {
                safe_CBCloseList( APPLIST_CLOSE_SUCCESS, "error none" );
            }

            @Override
            public void onFailed(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onClosedWithError(ApplilinkListenerContainer container, int errorCode, String errorMessage) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onFailedOpen(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

        });
    }

    // リコメンドアプリ一覧
    public void ApplinkReward_QueryEnableRecommendList() {
        //広告の表示状態チェック
        RecommendNetwork.getAppListStatus(new ApplilinkNetworkHandler() {
            // Same pattern as the app-list query, but caching into mRecommendListState and
            // reporting through the recommend-list callback.
            @Override
            public void onSuccess(Object result) {
                if ( result instanceof Integer ) {
                    Integer val = (Integer)result;
                    mRecommendListState = val.intValue();
                    safe_CBRcmdListState(val.intValue(), "no error");
                } else {
                    safe_CBRcmdListState(APPLIST_STATE_UNKNOWN, "result is not Integer");
                }
            }

            @Override
            public void onFailure(Throwable error) {
                safe_CBRcmdListState(APPLIST_STATE_UNKNOWN, error.getMessage() );
            }
        });
    }

    public int ApplinkReward_IsEnableRecommendList() {
        return mInitialized == INIT_SUCCESS ? mRecommendListState : APPLIST_STATE_UNKNOWN;
    }

    /**
     * soundSetting is passed to the SDK untouched and sound start and finish events are ignored;
     * as with the other screens, all outcomes share the close-list callback, so native code cannot
     * tell which screen closed.
     */
    public void ApplinkReward_OpenRecommendAppList(String soundSetting) {
        // アプリ一覧の表示
        RecommendNetwork.openAppList(LoaderActivity.m_Activity, soundSetting, new ApplilinkWebViewListener3() {
            @Override
            public void onOpened(ApplilinkListenerContainer container) {}
            @Override
            public void onLoaded(ApplilinkListenerContainer container) {}
            @Override
            public void onClosed(ApplilinkListenerContainer container) {
                safe_CBCloseList(APPLIST_CLOSE_SUCCESS, "error none");
            }

            @Override
            public void onFailed(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onClosedWithError(ApplilinkListenerContainer container, int errorCode, String errorMessage) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onFailedOpen(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onSoundUseStarted(ApplilinkListenerContainer container) {}
            @Override
            public void onSoundUseFinished(ApplilinkListenerContainer container) {}
        });

    }

    /**
     * An out-of-range model is rejected at once with APPLIST_STATE_UNKNOWN through the ad-model
     * callback before any SDK call, and this check also keeps mAdAreaState[eAdModel] in bounds in
     * the success handler.
     */
    public void ApplinkReward_QueryEnableAdModel(final int eAdModel) {
        if (eAdModel < 0 || eAdModel >= ADMODEL_MAX ) {
            safe_CBAdModelState(APPLIST_STATE_UNKNOWN, "Error: Argment 'eAdModel' is out of range!");
            return;
        }

        RecommendNetwork.getAdStatus(ConvertInt2AdModle(eAdModel), new ApplilinkNetworkHandler() {
            //成功時の処理
            @Override
            public void onSuccess(Object result) {
                if ( result instanceof Integer ) {
                    Integer val = (Integer)result;
                    // eAdModel is final so the anonymous handler can write the cache slot of the
                    // model that was queried.
                    mAdAreaState[eAdModel] = val.intValue();
                    safe_CBAdModelState( val.intValue(), "no error" );
                } else {
                    safe_CBAdModelState(APPLIST_STATE_UNKNOWN, "result is not Integer");
                }
            }
            // エラー時の処理
            @Override
            public void onFailure(Throwable error) {
                safe_CBAdModelState(APPLIST_STATE_UNKNOWN, error.getMessage() );
            }
        });
    }


    /**
     * Both checks guard the array index: for example adModel 5 or -1 yields -1 without reading
     * mAdAreaState.
     */
    public int ApplinkReward_IsEnableAdModel(int adModel) {
        return ( mInitialized == INIT_SUCCESS && (adModel >= 0 && adModel < ADMODEL_MAX ))
                ? mAdAreaState[adModel] : APPLIST_STATE_UNKNOWN;
    }
    /**
     * Out-of-range models return silently with no callback, unlike
     * ApplinkReward_QueryEnableAdModel, so native code waiting on a close result gets none.
     */
    public void ApplinkReward_OpenAdScreen(String soundSetting, int adModel) {
        // 有効な広告モデルじゃなければ何もしない
        if ( adModel < 0 || adModel >= ADMODEL_MAX  ) {
            return;
        }
        // 指定した広告モデルの画面表示
        RecommendNetwork.openAdScreen(LoaderActivity.m_Activity, "", ConvertInt2AdModle(adModel), soundSetting, new ApplilinkWebViewListener2() {
            @Override
            public void onOpened(ApplilinkListenerContainer container) {}
            @Override
            public void onLoaded(ApplilinkListenerContainer container) {}

            @Override
            public void onClosed(ApplilinkListenerContainer container) {
                safe_CBCloseList(APPLIST_CLOSE_SUCCESS, "error none");
            }

            @Override
            public void onFailed(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onClosedWithError(ApplilinkListenerContainer container, int errorCode, String errorMessage) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onFailedOpen(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

        });
    }

    /**
     * Out-of-range models return silently; otherwise the four ints build the Rect in left, top,
     * right, bottom order and the area is opened with vertical alignment MIDDLE.
     */
    public void ApplinkReward_OpenAdArea(String soundSetting, int adModel, int left, int top, int right, int bottom) {
        // 有効な広告モデルじゃなければ何もしない
        if ( adModel < 0 || adModel >= ADMODEL_MAX  ) {
            return;
        }
        // 表示領域を指定してビューを追加
        Rect rect = new Rect(left, top, right, bottom);

        RecommendNetwork.openAdArea(LoaderActivity.m_Activity, null, "", rect, ConvertInt2AdModle(adModel), soundSetting, ApplilinkConsts.AdVerticalAlign.MIDDLE, new ApplilinkWebViewListener2() {
            @Override
            public void onOpened(ApplilinkListenerContainer container) {
                // Set true here or by the visibility setter while the area is open. It is set false on
                // close or close-with-error, while onFailed and onFailedOpen leave it unchanged.
                mIsAdAreaVisible = true;
                mIsAdAreaOpened = true;
            }

            @Override
            public void onLoaded(ApplilinkListenerContainer container) {
            }

            @Override
            public void onClosed(ApplilinkListenerContainer container) {
                mIsAdAreaVisible = false;
                mIsAdAreaOpened = false;
                safe_CBCloseList(APPLIST_CLOSE_SUCCESS, "error none");
            }

            @Override
            public void onFailed(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onClosedWithError(ApplilinkListenerContainer container, int errorCode, String errorMessage) {
                mIsAdAreaVisible = false;
                mIsAdAreaOpened = false;
                safe_CBCloseList(errorCode, errorMessage);
            }

            @Override
            public void onFailedOpen(ApplilinkListenerContainer container, int errorCode, String errorMessage, Throwable error) {
                safe_CBCloseList(errorCode, errorMessage);
            }

        });
    }

    /**
     * The SDK call is made whatever the state, but the cached flag follows it only while an area
     * is open, so a call made with no area open leaves ApplinkReward_IsAdAreaVisible returning
     * false.
     */
    public void ApplinkReward_SetAdAreaVisible(boolean isVisible) {
        //広告領域の表示・非表示設定を指定する。
        //指定したアクティビティの広告領域のステータスを変更する。
        RecommendNetwork.setAdAreaVisible(LoaderActivity.m_Activity, null, isVisible);
        //同期をとる
        if ( mIsAdAreaOpened ) mIsAdAreaVisible = isVisible;
    }

    public boolean ApplinkReward_IsAdAreaVisible() {
        return mIsAdAreaVisible;
    }

    /**
     * Does not clear the open or visible flags itself; they change only when the OpenAdArea
     * listener receives onClosed or onClosedWithError.
     */
    public void ApplinkReward_CloaseAdArea() {
        //指定アクティビティに設置されている広告領域を削除する。
        RecommendNetwork.closeAdArea(LoaderActivity.m_Activity, null);
    }

    /**
     * Posts the JSON string as it is; both success and failure results are ignored and nothing is
     * reported back to native code.
     */
    void ApplinkReward_PostAnalysisData(String jsonData) {
        AnalysisNetwork.postReachPointData(jsonData, new ApplilinkNetworkHandler() {
            @Override
            public void onSuccess(Object result) {
                if ( result instanceof String ) {
                    ;
                } else {
                }
            }

            @Override
            public void onFailure(Throwable error) {
            }
        });
    }

    @Override
    public void handleOnActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result passed to this handler goes to the SDK unfiltered, whatever its
        // request code.
        ApplilinkNetwork.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any value without its own case maps to AREA_RECTANGLE: ADMODEL_RECTANGLE (3) takes the
     * default branch, while 4 gives AREA_SQUARE and 0 gives LIST.
     */
    private ApplilinkConsts.AdModel ConvertInt2AdModle( int adModel )
    {
        ApplilinkConsts.AdModel retModel = ApplilinkConsts.AdModel.AREA_RECTANGLE;
        switch ( adModel ) {
            case ADMODEL_LIST:
                retModel = ApplilinkConsts.AdModel.LIST;
                break;
            case ADMODEL_PERMANENT:
                retModel = ApplilinkConsts.AdModel.PERMANENT;
                break;
            case ADMODEL_INTERSTATIAL:
                retModel = ApplilinkConsts.AdModel.INTERSTITIAL;
                break;
            case ADMODEL_SQUARE:
                retModel = ApplilinkConsts.AdModel.AREA_SQUARE;
                break;
            default:
                break;
        }
        return retModel;
    }

    /**
     * Plain holders filled by the safe_CB* helpers and handed to the matching native callback;
     * ApplistState serves the app-list, recommend-list and ad-model callbacks alike.
     */
    public static class InitResult {
        int state;
        String errMsg;
    }
    // コールバック用泛用呼び出し
    static private void safe_CBInit( int state, String errMsg ) {
        // If no native implementation is linked the JVM throws UnsatisfiedLinkError, which is
        // caught so the result is dropped instead of propagating into the SDK handler.
        try {
            InitResult result = new InitResult();
            result.state = state;
            result.errMsg = errMsg;
            native_GET_INIT_RESULT_CALLBACK( result );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_INIT_RESULT_CALLBACK( InitResult result );

    public static class ApplistState {
        int state;
        String errMsg;
    }
    // コールバック用泛用呼び出し
    static private void safe_CBApplistState( int state, String errMsg ) {
        try {
            ApplistState result = new ApplistState();
            result.state = state;
            result.errMsg = errMsg;
            native_GET_QUERY_APPLIST_STATE_CALLBACK( result );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_QUERY_APPLIST_STATE_CALLBACK( ApplistState result );


    public static class InstallInfo {
        int result;
        String errMsg;
    }
    // コールバック用泛用呼び出し
    static private void safe_CBQueryAllAppsInstalled(int result, String errMsg) {
        try {
            InstallInfo stat = new InstallInfo();
            stat.result     = result;
            stat.errMsg     = errMsg;
            native_GET_QUERY_ALLAPPS_INSTALLED_CALLBACK( stat );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_QUERY_ALLAPPS_INSTALLED_CALLBACK( InstallInfo result );

    public static class CloseList {
        int result;
        String errMsg;
    }
    // コールバック用泛用呼び出し
    static private void safe_CBCloseList(int result, String errMsg) {
        // Every screen and area opened by this class reports here, with result either
        // APPLIST_CLOSE_SUCCESS or a raw SDK error code.
        try {
            CloseList stat = new CloseList();
            stat.result = result;
            stat.errMsg = errMsg;
            native_GET_CLOSE_APPLIST_CALLBACK( stat );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_CLOSE_APPLIST_CALLBACK( CloseList result );


    // コールバック用
    static private void safe_CBRcmdListState( int state, String errMsg ) {
        // Reuses the ApplistState holder, so recommend-list results arrive in the same shape as
        // app-list results but through a separate native entry point.
        try {
            ApplistState result = new ApplistState();
            result.state = state;
            result.errMsg = errMsg;
            native_GET_QUERY_RCMDLIST_STATE_CALLBACK( result );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_QUERY_RCMDLIST_STATE_CALLBACK( ApplistState result );


    // コールバック用
    static private void safe_CBAdModelState( int state, String errMsg ) {
        // Also reuses ApplistState; the state carries the per-model value or
        // APPLIST_STATE_UNKNOWN, without saying which model it belongs to.
        try {
            ApplistState result = new ApplistState();
            result.state = state;
            result.errMsg = errMsg;
            native_GET_QUERY_ADMODEL_STATE_CALLBACK( result );
        } catch ( java.lang.UnsatisfiedLinkError ule ) {;}
    }

    static public native void native_GET_QUERY_ADMODEL_STATE_CALLBACK( ApplistState result );


}
