/*
 * Quintic easing curves that map time t over duration d to a value moving from b to b + c.
 */
package unnamed;

/**
 * A quintic easing function corresponds to raising t to the 5th power:
 * pow(t,5)
 */
public class QuintEasing implements Easing {

    @Override
    public double easeIn(double t, double b, double c, double d) {
        t/=d;
        return c*t*t*t*t*t + b;
    }

    @Override
    public double easeInOut(double t, double b, double c, double d) {
        // Halving d splits the curve at its midpoint: t = d/2 becomes 1, so the second branch
        // yields c/2 + b.
        t/=d/2;
        if (t < 1) return c/2*t*t*t*t*t + b;
        t -= 2;
        return c/2*(t*t*t*t*t + 2) + b;
    }

    @Override
    public double easeOut(double t, double b, double c, double d) {
        t = t/d-1;
        return c*(t*t*t*t*t + 1) + b;
    }
}
