/*
 * Raises its input to exponent after mapping negative values to zero; with exponent 2, 0.5 gives
 * 0.25 and -3 gives 0.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerCurve implements DoubleFunction {
    public final double exponent;

    public PowerCurve(double exponent) {
        this.exponent = exponent;
    }

    @Override
    public final double invoke(double x) {
        double val = x < 0 ? 0 : x;
        return Math.pow(val, exponent);
    }
}
