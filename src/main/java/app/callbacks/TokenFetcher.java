/*
 * Turns a registration Bundle from a task into a token string or an IOException. Separately,
 * evaluate inverts a TransferCurve that has no offsets. source must be a RegistrationRpc for then
 * and a TransferCurve for evaluate.
 */
package app.callbacks;

import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.internal.Intrinsics;
import listeners.Listeners;
import topics.RegistrationRpc;

import java.io.IOException;

public final class TokenFetcher implements AdsViewModel, Continuation, Listeners.Callback {
    public final Object source;

    public TokenFetcher(Object source) {
        this.source = source;
    }

    @Override
    public final Object then(Task task) {
        try {
            ((RegistrationRpc) source).getClass();
            // getResult(IOException.class) rethrows an IOException from the task as itself. A null
            // bundle is reported as SERVICE_NOT_AVAILABLE.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String string = bundle.getString("registration_id");
            // The keys are checked in the order registration_id, unregistered, error, so a bundle
            // with both a token and an error still yields the token.
            if (string != null) {
                return string;
            }
            String string2 = bundle.getString("unregistered");
            if (string2 != null) {
                return string2;
            }
            String string3 = bundle.getString("error");
            // "RST" becomes INSTANCE_ID_RESET and any other error string becomes the message. A
            // bundle with none of the keys falls through to SERVICE_NOT_AVAILABLE.
            if ("RST".equals(string3)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (string3 != null) {
                throw new IOException(string3);
            }
            bundle.toString();
            new Throwable();
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable th) {
            // Nothing is wrapped: IOException and unchecked throwables leave then exactly as they
            // were thrown.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final double evaluate(double x) {
        TransferCurve curve = (TransferCurve) source;
        Intrinsics.checkNotNullParameter(curve, "$function");
        // The branch test uses threshold * linearSlope, the value the linear piece of
        // PurchaseDateCallback.evaluate reaches at its break point. With threshold 0.1 and
        // linearSlope 2, x = 0.1 is below 0.2 and gives 0.05, which undoes that method.
        return x >= curve.threshold * curve.linearSlope ? (Math.pow(x, 1.0 / curve.gamma) - curve.offset) / curve.scale : x / curve.linearSlope;
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked because of erasure, so no runtime check happens. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
