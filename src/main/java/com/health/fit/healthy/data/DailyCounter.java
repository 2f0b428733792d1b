/*
 * Keeps each project's progress through a 21-day plan, plus one app-wide counter, in PrefUtils. A
 * project's key is its id followed by a fixed suffix, so each project gets its own slot.
 */
package com.health.fit.healthy.data;

import com.health.fit.healthy.StringDecoder;
import com.health.fit.healthy.utils.PrefUtils;

public class DailyCounter {

    private static String dayKeyPrefix = StringDecoder.decode("") + int.class;
    private static String countKey = StringDecoder.decode("") + int.class;

    // Out of 21 days; a missing value counts as none done.
    public static int daysLeft(int projectId) {
        int days = getDayValue(projectId);
        if(days == -1){
            return 21;
        }
        return 21 - days;
    }

    public static int getDayValue(int projectId) {
        // -1 marks a project with no stored day; daysLeft and setDayValue both rely on that value.
        return PrefUtils.getInt(projectId + dayKeyPrefix, -1);
    }

    // Only ever moves the stored value forward.
    public static void setDayValue(int projectId, int dayIndex) {
        // Because a missing value reads as -1, the first index of 0 or more is stored. After that,
        // e.g. with 5 stored, an index of 3 is ignored.
        if (dayIndex > getDayValue(projectId)) {
            PrefUtils.putInt(projectId + dayKeyPrefix, dayIndex);
        }
    }

    public static int getCount() {
        return PrefUtils.getInt(countKey,0);
    }

    public static void incrementCount(){
        PrefUtils.putInt(countKey, PrefUtils.getInt(countKey, 0) + 1);
    }
}
