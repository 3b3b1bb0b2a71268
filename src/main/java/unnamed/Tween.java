/*
 * Interpolates an int from startValue to endValue over durationMs, timed from the call to start.
 * linear gives a straight line and easeOut an accelerate-then-decelerate curve computed with
 * Fraction arithmetic; both return endValue once isFinished. Without start, startTime is 0, so
 * these modes already read as finished.
 */
package unnamed;

public final class Tween {

  private int startValue;
  private int endValue;
  private int durationMs;
  private long startTime;
  private int mode;

  private Tween(int i, int j, int k) {
    startValue = i;
    endValue = j;
    durationMs = k;
  }

  public static Tween linear(int i, int j, int k) {
    Tween t = new Tween(i, j, k);
    t.mode = 0;
    return t;
  }

  public static Tween easeOut(int i, int j, int k) {
    Tween t = new Tween(i, j, k);
    t.mode = 1;
    return t;
  }

  public final void start() {
    startTime = System.currentTimeMillis();
  }

  /**
   * Still false at exactly durationMs; true only after it.
   */
  public final boolean isFinished() {
    return (System.currentTimeMillis() > startTime + durationMs);
  }

  public final int getValue() {

    if (this.mode == 1) {
      if (isFinished()) {
        return this.endValue;
      }
      // accelerates over the first half of the duration, decelerates over the second
      Fraction t = new Fraction(this.durationMs);
      Fraction u = new Fraction(System.currentTimeMillis() - this.startTime);
      Fraction v = Fraction.min(u, t);
      int j = Math.abs(this.endValue - this.startValue);
      Fraction bb = t.divide(2L);
      // m scales the curve so half the time covers half the distance: duration 1000 and distance
      // 100 give bb 500 and m 100/250000, and at v 500 the value is m*500*500/2, which is 50.
      Fraction m = new Fraction(j).divide(bb.multiply(bb));
      Fraction negHalfSquared = bb.multiply(bb).negate();
      Fraction linearPart = bb.multiply(v).multiply(2L);
      Fraction squarePart = v.multiply(v).divide(2L);
      int w;
      if (this.startValue < this.endValue) {
        // After the midpoint the curve decelerates: at v 1000 it gives m*(-250000+1000000-500000),
        // which is 100, the full distance.
        if (v.isGreaterThan(bb)) {
          w = this.startValue + (int) negHalfSquared.add(linearPart).subtract(squarePart).multiply(m).toLong();
        } else {
          w = this.startValue + (int) m.multiply(v).multiply(v).divide(2L).toLong();
        }
      } else {
        // A falling tween mirrors the curve by measuring the remaining time x from endValue.
        Fraction x = t.subtract(v);
        if (x.isGreaterThan(bb)) {
          w = this.endValue + (int) negHalfSquared.add(bb.multiply(x).multiply(2L)).subtract(x.multiply(x).divide(2L)).multiply(m).toLong();
        } else {
          w = this.endValue + (int) m.multiply(x).multiply(x).divide(2L).toLong();
        }
      }
      return w;
    }
    if (this.mode == 2) {
      int i = (int)(System.currentTimeMillis() - this.startTime);
      Fraction x = new Fraction(i);
      int w = (int) Fraction.abs(null).multiply(i).subtract(x.multiply(x).divide(new Fraction(2L)).multiply(null)).toLong();
      if (((Fraction) null).isLessThan(Fraction.ZERO)) {
        w = -w;
      }
      return w + this.startValue;
    }
    if (isFinished()) {
      return this.endValue;
    }

    // w = v * (endValue - startValue) + startValue
    
    Fraction t = new Fraction(this.durationMs);
    Fraction u = new Fraction(System.currentTimeMillis() - this.startTime);
    int i = this.endValue - this.startValue;
    // From 0 to 200 over 1000 ms, 250 ms gives v 1/4 and 50; the min and max below keep the value
    // from passing endValue.
    Fraction v = u.divide(t);
    int w = (int)(this.startValue + v.multiply(i).toLong());

    if (this.endValue < this.startValue) {
      return Math.max(this.endValue, w);
    }
    return Math.min(this.endValue, w);
  }
}
