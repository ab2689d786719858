/*
 * Passes each refreshed Firebase token to GCMExtend.setRegistId, which forwards a non-null token
 * to native code.
 */
package jp.obririx.wscs.jp;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GCMExtendInstanceIDListenerService  extends FirebaseInstanceIdService{
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId inst = FirebaseInstanceId.getInstance();
        GCMExtend.setRegistId(inst.getToken());
    }
}
