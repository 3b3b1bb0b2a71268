/*
 * Immutable decimal arithmetic on a long mantissa and an int power-of-ten exponent. The
 * constructor normalises every result, so equal values share one form and zero is always (0, 0).
 * add and subtract align exponents, multiply and divide cut operands so products and quotients fit
 * in a long, and the comparisons read the sign of a subtraction. The trigonometry goes through
 * double and back.
 */
package unnamed;

/**
 * Decimal number: a mantissa times a power of ten. Results keep at most 17 digits; digits beyond
 * that are cut off, never rounded.
 */
public final class Fraction {
    /**
     * 10^17; every stored mantissa stays strictly inside ±LIMIT.
     */
    private static final long LIMIT = 100000000000000000L;
    public static final Fraction ONE = new Fraction(1L);
    public static final Fraction ZERO = new Fraction(0L);
    private final long mantissa;
    private final int exp;

    public Fraction(long v) {
        this(v, 0L);
    }

    /**
     * Example: (104, -2) is 1.04. Trailing zeros are folded into the exponent.
     */
    public Fraction(long mantissa, long exp10) {
        int e = (int) exp10;
        // Java's integer division cuts toward zero. Example: an 18-digit mantissa loses its last
        // digit here and the exponent rises by one.
        while (mantissa >= LIMIT || mantissa <= -LIMIT) {
            mantissa /= 10;
            e++;
        }
        while (mantissa != 0 && mantissa % 10 == 0) {
            mantissa /= 10;
            e++;
        }
        this.mantissa = mantissa;
        // Any zero gets exponent 0, so all zeros have the same fields.
        this.exp = mantissa == 0 ? 0 : e;
    }

    /**
     * Brings both mantissas to one exponent: the larger exponent is scaled up while that fits,
     * otherwise the other mantissa loses its last digits.
     */
    private static long[] align(Fraction a, Fraction b) {
        long am = a.mantissa, bm = b.mantissa;
        int ae = a.exp, be = b.exp;
        while (ae > be) {
            // Staying under LIMIT / 10 means the ×10 keeps the mantissa under LIMIT. Example: a =
            // (5, 3) and b = (7, 0) give [5000, 7, 0], and add makes 5007.
            if (am < LIMIT / 10 && am > -LIMIT / 10) {
                am *= 10;
                ae--;
            } else {
                bm /= 10;
                be++;
            }
        }
        while (be > ae) {
            if (bm < LIMIT / 10 && bm > -LIMIT / 10) {
                bm *= 10;
                be--;
            } else {
                am /= 10;
                ae++;
            }
        }
        return new long[]{am, bm, ae};
    }

    public Fraction add(Fraction f) {
        long[] r = align(this, f);
        // Two aligned mantissas under LIMIT sum without overflowing a long; the constructor
        // shrinks a sum that reaches LIMIT.
        return new Fraction(r[0] + r[1], r[2]);
    }

    public Fraction subtract(Fraction f) {
        return add(f.negate());
    }

    public Fraction negate() {
        return new Fraction(-mantissa, exp);
    }

    public Fraction multiply(Fraction f) {
        long am = mantissa, bm = f.mantissa;
        int e = exp + f.exp;
        // Each factor keeps at most 9 digits so the product fits in a long.
        while (am > 999999999L || am < -999999999L) {
            am /= 10;
            e++;
        }
        while (bm > 999999999L || bm < -999999999L) {
            bm /= 10;
            e++;
        }
        // Example: 1.5 × 2 is (15, -1) × (2, 0) = (30, -1), which normalises to (3, 0).
        return new Fraction(am * bm, e);
    }

    public Fraction multiply(long n) {
        return multiply(new Fraction(n));
    }

    public Fraction divide(Fraction f) {
        if (f.mantissa == 0)
            throw new ArithmeticException("/ by zero");
        long am = mantissa, bm = f.mantissa;
        int e = exp - f.exp;
        // The dividend is widened as far as LIMIT allows, to keep digits through integer division.
        // Example: 1 / 3 becomes 10^16 / 3 at exponent -16, which is sixteen threes after the
        // point.
        while (am != 0 && am < LIMIT / 10 && am > -LIMIT / 10) {
            am *= 10;
            e--;
        }
        // Cutting the divisor raises its exponent, so the quotient's exponent drops by one for
        // each cut.
        while (bm > 999999999L || bm < -999999999L) {
            bm /= 10;
            e--;
        }
        return new Fraction(am / bm, e);
    }

    public Fraction divide(long n) {
        return divide(new Fraction(n));
    }

    private int signOfDifference(Fraction f) {
        // Comparisons inherit the truncation of align and subtract.
        long d = subtract(f).mantissa;
        return d > 0 ? 1 : d < 0 ? -1 : 0;
    }

    public boolean isGreaterThan(Fraction f) {
        return signOfDifference(f) > 0;
    }

    public boolean isLessThan(Fraction f) {
        return signOfDifference(f) < 0;
    }

    public boolean isGreaterOrEqual(Fraction f) {
        return signOfDifference(f) >= 0;
    }

    public boolean lessOrEqual(Fraction f) {
        return signOfDifference(f) <= 0;
    }

    /** Truncates toward zero. */
    public long toLong() {
        long m = mantissa;
        for (int e = exp; e > 0; e--)
            m *= 10;
        // The m != 0 test stops early once every digit has been cut away.
        for (int e = exp; e < 0 && m != 0; e++)
            m /= 10;
        return m;
    }

    public static Fraction min(Fraction a, Fraction b) {
        // On a tie b is returned.
        return a.isLessThan(b) ? a : b;
    }

    public static Fraction abs(Fraction f) {
        return f.mantissa < 0 ? f.negate() : f;
    }

    public static Fraction floor(Fraction f) {
        Fraction whole = new Fraction(f.toLong());
        // toLong cuts toward zero, so only a negative non-integer lands above f. Example: -1.5
        // gives -1, which is greater, so the result is -2; 1.5 gives 1.
        return whole.isGreaterThan(f) ? whole.subtract(ONE) : whole;
    }

    public static Fraction ceil(Fraction f) {
        Fraction whole = new Fraction(f.toLong());
        // Example: 1.5 gives 1, which is less, so the result is 2; -1.5 gives -1.
        return whole.isLessThan(f) ? whole.add(ONE) : whole;
    }

    public static Fraction toRadians(Fraction degrees) {
        // Multiplies by π to 15 significant digits, then divides by 180.
        return degrees.multiply(new Fraction(314159265358979L, -14L)).divide(180L);
    }

    private double toDouble() {
        double d = mantissa;
        for (int e = exp; e > 0; e--)
            d *= 10;
        for (int e = exp; e < 0; e++)
            d /= 10;
        return d;
    }

    private static Fraction ofDouble(double d) {
        // Keeps 12 decimal places; the cast to long drops any further digits toward zero. Example:
        // 0.5 becomes 500000000000 × 10^-12, which normalises to (5, -1).
        return new Fraction((long) (d * 1000000000000L), -12L);
    }

    public static Fraction cosineOf(Fraction radians) {
        return ofDouble(Math.cos(radians.toDouble()));
    }

    public static Fraction sineOf(Fraction radians) {
        return ofDouble(Math.sin(radians.toDouble()));
    }
}
