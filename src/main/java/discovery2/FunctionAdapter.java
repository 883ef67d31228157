/*
 * Wraps a Kotlin Function1 so it can act as either a ThrowingFunction or a ThrowingConsumer; both
 * methods call the same function with the given argument.
 */
package discovery2;

import app.functions.ThrowingConsumer;
import app.functions.ThrowingFunction;

import com.velrobex.yunocalendar.revamp.ui.discoverysearch.DiscoverySearchActivity;

import kotlin.jvm.functions.Function1;

public final class FunctionAdapter implements ThrowingFunction, ThrowingConsumer {
    public final Function1 function;

    public FunctionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void accept(Object p0) {
        Function1 function = this.function;
        function.invoke(p0);
    }

    @Override
    public final Object apply(Object p0) {
        Function1 function = this.function;
        DiscoverySearchActivity.Companion companion = DiscoverySearchActivity.Companion;
        // The result is cast to String, so a function that returns any other non-null type throws
        // ClassCastException here.
        return (String) function.invoke(p0);
    }
}
