/*
 * Converts dp to pixels using the application's display density, rounding to the nearest pixel: 10
 * dp at density 1.5 gives 15.0 + 0.5, which truncates to 15.
 */
package honda.logistics.com.honda.utils;

import honda.logistics.com.honda.HondaApp;

/**
 * @description 主要用于尺寸单位转换
 */
public class DensityUtil {

    /**
     * dp转 px
     */
    public static int dpToPx(float dp) {
        float scale = HondaApp.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5);
    }

}
