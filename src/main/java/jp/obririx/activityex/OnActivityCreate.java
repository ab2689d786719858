/*
 * Implements the create hook with an empty handler, so activity creation triggers nothing here.
 */
package jp.obririx.activityex;

import jp.obririx.common.CreateHandler;

public class OnActivityCreate implements CreateHandler {
    public void handleOnCreate() {
    }
}
