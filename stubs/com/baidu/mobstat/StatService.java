// Stand-in for Baidu mobile stat: the stat host is not reached, so nothing is sent.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
    public static void start(Context context) {
    }

    public static void autoTrace(Context context) {
    }
}
