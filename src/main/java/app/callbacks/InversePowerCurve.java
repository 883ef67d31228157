/*
 * Raises non-negative input to the power 1 / exponent, which undoes PowerCurve for the same
 * exponent.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class InversePowerCurve implements DoubleFunction {

        public final double exponent;

        public InversePowerCurve(double exponent) {
            this.exponent = exponent;
        }

        @Override
        public final double invoke(double x) {
            // Negative input is clamped to zero.
            double val = x < 0 ? 0 : x;
            // With exponent 2, 0.25 gives 0.5 and -1 gives 0.
            return Math.pow(val, 1.0 / exponent);
        }
}
