/*
 * A WebView that corrects scroll steps which move against the direction of the finger.
 * dispatchTouchEvent records the last two vertical touch positions of the current gesture. For
 * each scroll step, onScrollChanged compares the sign of that touch movement with the sign of the
 * step, and when they disagree it scrolls to the mirror of the step around the old position.
 * resetAdjustParam clears this state; AccessWebClient in s3eWebView calls it when a URL load is
 * intercepted and when a page finishes.
 */
package com.cytelor.marmalade.s3eWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

class CustomWebView extends WebView {
    static final String TAG = "WebView";

    /**
     * Zero means no scroll step has been handled since the last touch down or reset, so the next
     * step skips the time check.
     */
    private long mPrevTime = 0;
    private float mPrevTouchedY = 0;
    private float mTouchedY = 0;
    private boolean mIsAdjustScroll = false;

    /**
     * Handled steps are at least this many milliseconds apart. A step that comes sooner returns
     * before super.onScrollChanged, so it is not passed on at all.
     */
    static final int SCROLLING_MINIMUM_DURATION = 10; // in millisecond

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // A new gesture starts with both positions equal, so the touch delta is zero until the
            // first move.
            mTouchedY = mPrevTouchedY = event.getY();
            mIsAdjustScroll = false;
            mPrevTime = 0;
            break;
        case MotionEvent.ACTION_MOVE:
            // Shifts the window of positions so that each move compares only the latest two
            // samples.
            mPrevTouchedY = mTouchedY;
            mTouchedY = event.getY();
            break;
        default:
            break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override 
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        long currTime = System.currentTimeMillis();

        if (mPrevTime != 0 && (currTime - mPrevTime) < SCROLLING_MINIMUM_DURATION)
            return;

        mPrevTime = currTime;

        // Example: the finger moves from y=200 to y=210, giving -10, while t goes from 100 to 130
        // (+30). The signs differ, so the step is mirrored to 100-130+100=70.
        float deltaTouch = mPrevTouchedY - mTouchedY;
        // A zero delta has signum 0, which would never match a nonzero scroll step, so it is
        // handled here as "no adjustment".
        if (deltaTouch == 0)
            mIsAdjustScroll = false;
        else if (Math.signum(deltaTouch) != Math.signum(t - oldt))
            mIsAdjustScroll = true;
        else
            mIsAdjustScroll = false;

        if (mIsAdjustScroll) {
            int adjustedScrollY = oldt - t + oldt;

            //compute max vertical scroll position
            int maxVerticalScroll = computeVerticalScrollRange() - computeVerticalScrollExtent();

            // Clamps the mirrored value to 0..range-extent. Example: oldt=10 and t=40 give -20,
            // which becomes 0.
            if (adjustedScrollY < 0)
                adjustedScrollY = 0;
            else if (adjustedScrollY > maxVerticalScroll)
            	adjustedScrollY = maxVerticalScroll;
            
            scrollTo(l, adjustedScrollY);
        }
	    super.onScrollChanged(l, t, oldl, oldt);
    }

    public void resetAdjustParam() {
        mPrevTouchedY = 0;
        mTouchedY = 0;
        mIsAdjustScroll = false;
        mPrevTime = 0;
    }
}
