/*
 * Checks Fraction arithmetic through toLong, which truncates toward zero. The checks use
 * TimeUtil's period lengths and count rounding, then floor, ceil, abs, min and comparisons.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FractionTest {

    /** TimeUtil's constants: a day of 3600000 x 24.0015 ms, a week, a month and a year. */
    @Test
    public void timeUtilConstantsAndRoundedCounts() {
        // Fraction(240015, -4) is 24.0015, so a day is 3600000 x 24.0015 = 86405400 ms.
        Fraction day = new Fraction(3600000L).multiply(new Fraction(240015L, -4L));
        Fraction week = day.multiply(7L);
        Fraction month = day.multiply(new Fraction(3043675L, -5L));
        // The year is the week times 52.2: 604837800 x 52.2 = 31572533160.
        Fraction year = week.multiply(new Fraction(522L, -1L));
        assertEquals(86405400L, day.toLong());
        assertEquals(604837800L, week.toLong());
        assertEquals(2629899558L, month.toLong());
        assertEquals(31572533160L, year.toLong());
        // countBetween's rounding: units = diff / unit + 0.5, truncated.
        Fraction half = new Fraction(5L, -1L);
        // 40000000 / 86405400 is about 0.46, and adding 0.5 stays below 1, so the count is 3.
        // 50000000 gives about 0.58, which rounds up to 4.
        assertEquals(3L, new Fraction(3 * 86405400L + 40000000L).divide(day).add(half).toLong());
        assertEquals(4L, new Fraction(3 * 86405400L + 50000000L).divide(day).add(half).toLong());
    }

    @Test
    public void truncationFloorCeilAndComparisons() {
        // The value is -4.5: toLong gives -4, floor gives -5 and ceil gives -4.
        Fraction x = new Fraction(-45L, -1L);
        assertEquals(-4L, x.toLong());
        assertEquals(-5L, Fraction.floor(x).toLong());
        assertEquals(-4L, Fraction.ceil(x).toLong());
        assertEquals(45L, Fraction.abs(x).multiply(10L).toLong());
        assertTrue(Fraction.ONE.divide(2).isLessThan(Fraction.ONE));
        assertTrue(new Fraction(9L).divide(new Fraction(2L)).subtract(new Fraction(4L)).isGreaterOrEqual(Fraction.ONE.divide(2)));
        assertTrue(new Fraction(104L, -2L).lessOrEqual(new Fraction(104L, -2L)));
        assertEquals(x, Fraction.min(x, Fraction.ZERO));
    }
}
