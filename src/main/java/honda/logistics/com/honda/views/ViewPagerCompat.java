/*
 * ViewPager whose paging can be locked. setViewTouchMode(true) starts a fake drag and sets locked,
 * which stops touch interception and arrow-key paging; false ends the drag and restores both.
 */
package honda.logistics.com.honda.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 兼容viewPager的滑动
 */

public class ViewPagerCompat extends ViewPager {

    private boolean locked = false;

    public ViewPagerCompat( Context context,  AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewTouchMode(boolean lock) {
        if (lock) {
            // The isFakeDragging checks keep repeated calls from beginning or ending a fake drag
            // twice.
            if (!isFakeDragging()) {
                beginFakeDrag();
            }
        } else {
            if (isFakeDragging()) {
                endFakeDrag();
            }
        }
        locked = lock;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        if (locked) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        try {
            // Any exception thrown by ViewPager's touch handling is caught, and the event is
            // reported as unhandled.
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean arrowScroll(int direction) {
        if (locked) {
            return false;
        }
        // Up and down keys never page.
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            return super.arrowScroll(direction);
        } else {
            return false;
        }
    }

}
