/*
 * Splits a count of seconds into days, hours, minutes and seconds and joins the parts selected by
 * four flags into a string with Chinese unit labels. Every part except days is padded to two
 * digits. Each enabled part ends with a space, so the result has a trailing space, and with all
 * flags off it is empty.
 */
package honda.logistics.com.honda.utils;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Locale;

public final class DurationFormatter implements Serializable {

    /** serialVersionUID. */
    private static final long serialVersionUID = -3098985139095632110L;


    /** 默认地区 */
    private static Locale defaultLocale = Locale.getDefault();

    /**
     *
     * 将秒转换成String
     *
     *
     * @param totalSeconds 总秒数
     * @param hasDay 是否显示天
     * @param hasHour 是否显示小时
     * @param hasMinute 是否显示分钟
     * @param hasSecond 是否显示秒
     * @return duration
     */
    public static String formatDuration(long totalSeconds, boolean hasDay, boolean hasHour, boolean hasMinute,
            boolean hasSecond) {

        final long ONE_DAY = 24 * 60 * 60;
        long day = totalSeconds / ONE_DAY;
        // Hours are taken modulo a day and minutes modulo an hour, so a disabled larger unit is
        // dropped, not folded into the next one: 90061 seconds gives 1 day, 1 hour, 1 minute and 1
        // second, and with hasDay false the output still shows 01 小时.
        long hour = totalSeconds % ONE_DAY / (60 * 60);
        long minute = totalSeconds % (60 * 60) / 60;
        long second = totalSeconds % 60;
        // "00" pads to at least two digits, so 5 prints as 05.
        DecimalFormat twoBitsFormat = new DecimalFormat("00");

        StringBuilder duration = new StringBuilder();
        if (hasDay) {
            duration.append(String.valueOf(day) + " 天 ");
        }
        if (hasHour) {
            duration.append(twoBitsFormat.format(hour) + " 小时 ");
        }
        if (hasMinute) {
            duration.append(twoBitsFormat.format(minute) + " 分 ");
        }
        if (hasSecond) {
            duration.append(twoBitsFormat.format(second) + " 秒 ");
        }

        return duration.toString();
    }
}
