/*
 * Checks date arithmetic and string round trips in DialogUtils and DateFormatter: whole-day counts
 * from a stored stamp to a later midnight, and a stored timestamp string split into date parts and
 * reformatted into 12-hour patterns.
 */
package com.belreto.en.QBitsToDo.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DateRulesTest {

    /**
     * Milliseconds in one day (24 × 60 × 60 × 1000). Long division by it truncates, so any part of
     * a day counts as nothing.
     */
    private static final long DAY = 86400000L;

    @Test
    public void trackingStampCountsWholeDaysToTodaysMidnight() {
        // The two task screens divide (today at midnight - stored stamp) by one day.
        Date stamp = DialogUtils.parseDate("10-03-2024 18:00:00");
        // From 10-03 18:00 to 12-03 00:00 is 30 hours, and integer division by DAY drops the 6
        // spare hours, leaving 1.
        assertEquals(1, (DialogUtils.parseDate("12-03-2024").getTime() - stamp.getTime()) / DAY);
        // From 11-03 09:00 to 12-03 00:00 is 15 hours, which divides to 0: a stamp from the day
        // before still counts as no whole day.
        assertEquals(0, (DialogUtils.parseDate("12-03-2024").getTime()
                - DialogUtils.parseDate("11-03-2024 09:00:00").getTime()) / DAY);
    }

    @Test
    public void storedDateSplitsIntoYearMonthDayAndShowsInOtherPatterns() {
        Date start = DateFormatter.parseDate("2024-02-27 21:45", "yyyy-MM-dd HH:mm");
        String stored = DateFormatter.format(start);
        assertEquals("2024-02-27T21:45:00.000Z", stored);
        assertEquals(start, DateFormatter.parse(stored));
        // The day strip keeps the first two characters of the third part as the day.
        String[] parts = DateFormatter.toDateString(DateFormatter.addDays(start, 3)).split("-");
        // Adding 3 days to 27 February 2024 crosses the leap day (28, 29, then 1 March), so the
        // parts are 2024, 03 and 01.
        assertArrayEquals(new String[]{"2024", "03", "01"}, new String[]{parts[0], parts[1], parts[2].substring(0, 2)});
        // In the pattern hh:mm a, 21:45 reads 09:45 PM.
        assertEquals("09:45 PM", DateFormatter.format(stored, "hh:mm a"));
        // Writing the date in a 12-hour pattern and reformatting it back must give the stored
        // string again, so the AM/PM marker has to carry the hour through.
        assertEquals(stored, DateFormatter.reformat(DateFormatter.format(start, "yyyy-MM-dd hh:mm aa"), "yyyy-MM-dd hh:mm aa"));
    }
}
