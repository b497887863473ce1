/*
 * Filters touch events using static state shared by every caller: events from extra pointers are
 * rejected, and so is a down event that comes within 300 ms of the last accepted down.
 */
package honda.logistics.com.honda.utils;

import android.view.MotionEvent;

/**
 * 滤除多触控和快速点击动作
 */
public class TouchFilter {

    private static long lastDownTime = 0L;

    /**
     * 滤除多触控和快速击事件
     *
     * @param e 触摸事件
     * @return 是否为有效触摸
     */
    public static boolean isValidTouch(MotionEvent e) {

        // Pointer indexes 0 and 1 pass; index 2 and above are rejected.
        if(e.getActionIndex() > 1) { //多触控
            return false;
        }

        if(e.getActionMasked() == MotionEvent.ACTION_DOWN) { //down事件
            long time = e.getDownTime();
            // lastDownTime changes only on accepted downs: after an accepted down at 1000 ms, a
            // down at 1250 is rejected and one at 1320 is accepted.
            if(Math.abs(time - lastDownTime) < 300) { //快速击
                return false;
            }
            lastDownTime = e.getDownTime();
        }

        // Events other than down always pass when their pointer index is 0 or 1.
        return true;
    }
}
