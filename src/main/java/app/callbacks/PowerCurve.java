package app.callbacks;

public final class PowerCurve implements AdsViewModel {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double evaluate(double x) {
        double val = x < 0 ? 0 : x;
        // With exponent 2, 3 gives 9. Negative input is clamped, so -3 gives 0.
        return Math.pow(val, exponent);
    }
}
