/*
 * A ListView for use inside a parent that also handles vertical drags. While the list is scrolled
 * away from its top, each intercepted or handled touch asks the parent not to intercept, so the
 * list keeps the gesture. At its top, the parent is free to take the drag.
 */
package com.norsano.reseller.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.nmd.utility.DebugLog;

public class BottomSheetListView extends ListView {
    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A null parent throws inside the try and is only logged, and normal dispatch still
        // continues.
        if (canScrollVertically(this)) {
            try {
                getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (canScrollVertically(this)) {
            try {
                getParent().requestDisallowInterceptTouchEvent(true);
            } catch (Exception e) {
                DebugLog.loge(e);
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Overloads the platform's canScrollVertically(int) rather than overriding it. It returns true
     * only when the list is not at its top, because atEnd can only be true when notAtTop already
     * is.
     */
    public boolean canScrollVertically(AbsListView absListView) {
        if (absListView != null && absListView.getChildCount() > 0) {
            // Not at the top when the first visible row isn't position 0 or when row 0 is partly
            // scrolled off.
            boolean notAtTop = absListView.getFirstVisiblePosition() != 0 || absListView.getChildAt(0).getTop() != 0;
            boolean atEnd = notAtTop && absListView.getLastVisiblePosition() == absListView.getChildCount();
            if (notAtTop || atEnd) {
                return true;
            }
        }
        return false;
    }

}
