/*
 * Applies a curve that is symmetric in sign: above a small threshold it uses a power of 0.41666…,
 * the reciprocal of the 2.4 in TransportContextLoader.evaluate, and below it a straight division.
 * This undoes that method.
 */
package app.callbacks;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import tasks.OnFailureListener;

public final class SrgbEncoder implements DoubleFunction, OnFailureListener {
    @Override
    public final double invoke(double channelValue) {
        double absVal = channelValue < 0.0 ? -channelValue : channelValue;
        double encoded = absVal >= 0.0031308049535603718D ? (Math.pow(absVal, 0.4166666666666667D) - 0.05213270142180095D) / 0.9478672985781991D : absVal / 0.07739938080495357D;
        // copySign restores the sign, so -0.001 gives about -0.0129.
        return Math.copySign(encoded, channelValue);
    }

    @Override
    public final void onFailure(Exception error) {
        // Failures are ignored.
    }
}
