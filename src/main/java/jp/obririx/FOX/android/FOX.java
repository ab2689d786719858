/*
 * Forwards install, lifetime-value, deep-link and analytics events to the ad-measurement SDK, each
 * call building a fresh AdManager around the activity held in LoaderActivity.m_Activity. The
 * constructor registers the instance with MainActivityBase for pause/resume notification and Term
 * removes it again, so Term must run before the instance is dropped or the registry keeps calling
 * it. Each resume resends the current activity's intent as a deep-link conversion, while pausing
 * does nothing.
 */
package jp.obririx.FOX.android;

import android.app.Activity;
import android.content.Intent;

import com.cytelor.marmalade.LoaderActivity;

import jp.appAdForce.android.AdManager;
import jp.appAdForce.android.AnalyticsManager;
import jp.appAdForce.android.LtvManager;
import jp.obririx.common.MainActivityBase;
import jp.obririx.common.PauseResumeHandler;

public class FOX implements PauseResumeHandler {
    private static final String TAG = "FOX";

    /**
     * コンストラクタ
     */
    FOX() {
        // 一時停止/再開管理に登録
        MainActivityBase.addPauseResumeHandler( this );
    }

    /**
     * 終了処理
     */
    public void Term() {
        MainActivityBase.removePauseResumeHandler( this );
    }

    /**
     * アプリインストール通知
     * @param cv_label コンバージョン用に指定させたラベル
     * @param cv_protect AdForceから払い出された値
     */
    public void InstallNotify(String cv_label, String cv_protect) {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        AdManager manager = new AdManager(nowActivity);
        manager.registerDeeplinkCallback();
        // A null cv_protect selects the one-argument overload; cv_label is passed as it is either
        // way, even when null.
        if ( cv_protect != null ) {
            manager.sendConversion(cv_label, cv_protect);
        } else {
            manager.sendConversion(cv_label);
        }
    }

    /**
     * LTVコンバージョン
     */
    public void LTVConversion(final int amount, final String currency, final String key, final String value )
    {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        AdManager manager = new AdManager(nowActivity);
        LtvManager ltvmanager = new LtvManager(manager);
        // The extra parameter is attached only when both key and value are non-null, so one
        // without the other is silently dropped.
        if ( key != null && value != null ) {
            ltvmanager.addParam(key, value);
        }
        // A null currency selects the amount-only overload of the conversion.
        if ( currency != null ) {
            ltvmanager.sendLtvConversion(amount,currency);
        } else {
            ltvmanager.sendLtvConversion(amount);
        }

    }

    /**
     * 行動分析イベント送信
     */
    public void AnalyticsEvent( String category, String action, String label, int value )
    {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        // Null label and action become empty strings before sending, but category is passed
        // through unchanged and may still be null.
        if( label == null )
        {
            label = "";
        }
        if( action == null )
        {
            action = "";
        }
        AnalyticsManager.sendEvent( nowActivity, category, action, label, value );
    }

    /**
     * 行動分析起動データ送信
     */
    public void AnalycsBoot()
    {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        AnalyticsManager.sendStartSession( nowActivity );
    }


    /**
     * Also called by handleOnResume, so this runs on every resume as well as on explicit calls
     * from outside.
     */
    public void NotifyFromUrlScheme(Intent intent) {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        AdManager manager = new AdManager(nowActivity);
        manager.sendDeeplinkConversion(intent);
    }

    // ここから PauseResumeHandlerインターフェイス実装

    /**
     * 一時停止ハンドラ
     */
    @Override
    public void handleOnPause() {
    }

    /**
     * 再開ハンドラ：一時停止からの再開時に呼び出される
     */
    @Override
    public void handleOnResume() {
        final Activity nowActivity  = LoaderActivity.m_Activity;
        // The intent is read from m_Activity at resume time, so the same intent is sent again on
        // each resume unless the activity's intent has been replaced.
        Intent intent = nowActivity.getIntent();
        NotifyFromUrlScheme( intent );
    }

}
