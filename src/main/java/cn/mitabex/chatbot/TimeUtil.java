/*
 * countBetween returns the signed number of whole minutes from one date to another. It orders the
 * two dates, then steps a Calendar forward one minute at a time until it passes the later date.
 * The static Fractions built by cinitclone feed only switch branches that the fixed field never
 * reaches. clears nulls them again.
 */
package cn.mitabex.chatbot;

import java.util.Calendar;
import java.util.Date;

import unnamed.Fraction;
import unnamed.Static;

public final class TimeUtil {

    private static Fraction day;
    private static Fraction week;
    private static Fraction month;
    private static Fraction year;
    
    static {
        Static.regClass(12);
        cinitclone();
    }
    
    /**
     * week is seven times day and year is week times yearDays. day and month both scale the same
     * one-hour millisecond base. countBetween does not use these values because its switch never
     * matches.
     */
    public static void cinitclone() {
        Fraction oneHour = new Fraction(3600000L);
        Fraction temp = new Fraction(240015L, -4L);
        day = oneHour.multiply(temp);
        week = day.multiply(7L);
        temp = new Fraction(3043675L, -5L);
        month = day.multiply(temp);
        Fraction yearDays = new Fraction(522L, -1L);
        year = week.multiply(yearDays);
    }

    /**
     * The result is positive when endDate is later, negative when it is earlier, and 0 for dates
     * under a minute apart. The loop runs once per elapsed minute, so a one-year span takes about
     * half a million steps.
     */
    public static int countBetween(int unitType, Date startDate, Date endDate) {
        Date actualStart = startDate;
        Date actualEnd = endDate;
        boolean isNegative = false;
        Calendar startCal = Calendar.getInstance();
        startCal.setTime(startDate);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(endDate);
        // Dates are swapped so the loop always walks forward, and isNegative restores the sign at
        // the end. Equal dates are not swapped.
        if (startCal.after(endCal)) {
            actualStart = endDate;
            actualEnd = startDate;
            isNegative = true;
        }
        // the count is always taken in Calendar.MINUTE steps; unitType is not consulted
        int field = Calendar.MINUTE;
        // Used only by the unmatched switch branches.
        long diffMs = actualEnd.getTime() - actualStart.getTime();
        int unitCount = 0;
        // With field fixed at Calendar.MINUTE, no case matches, so unitCount stays 0 and the
        // stepping loop does all the counting.
        switch (field) {
            case Calendar.DATE: {
                Fraction diffFrac = new Fraction(diffMs);
                Fraction daysInDiff = diffFrac.divide(day);
                daysInDiff = daysInDiff.add(new Fraction(5L, -1L));
                unitCount = (int) daysInDiff.toLong();
                break;
            }
            case Calendar.MONTH: {
                Fraction diffFrac = new Fraction(diffMs);
                Fraction monthsInDiff = diffFrac.divide(month);
                monthsInDiff = monthsInDiff.add(new Fraction(5L, -1L));
                unitCount = (int) monthsInDiff.toLong();
                break;
            }
            case Calendar.YEAR: {
                Fraction diffFrac = new Fraction(diffMs);
                Fraction yearsInDiff = diffFrac.divide(year);
                yearsInDiff = yearsInDiff.add(new Fraction(5L, -1L));
                unitCount = (int) yearsInDiff.toLong();
                break;
            }
            default:
                // nothing for other types
                break;
        }
        int startIndex = unitCount;
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(actualStart);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(actualEnd);
        // With unitCount 0, this moves the start back two minutes. The lenient Calendar carries
        // any underflow into the hour.
        startCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE) + unitCount - 2);
        // Trace for an end 90 seconds after the start: i=-1 gives start-1min, i=0 gives start, i=1
        // gives start+60s, none after the end. At i=2 the calendar reaches start+120s, which is
        // after the end, so the method returns 1.
        for (int i = startIndex - 1; ; i++) {
            startCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE) + 1);
            if (startCalendar.after(endCalendar)) {
                if (isNegative) {
                    // For the same 90-second gap with the dates reversed, i reaches 2 and this
                    // returns -1.
                    return 1 - i;
                }
                return i - 1;
            }
        }
    }

    public static void clears() {
        day = null;
        week = null;
        month = null;
        year = null;
    }
}
