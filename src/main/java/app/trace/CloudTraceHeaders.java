/*
 * Interceptor subclass exposing a one-element list that names the X-Cloud-Trace-Context header.
 */
package app.trace;

import tracing.TraceContextKeys;

import interceptors.BaseInterceptor;

import java.util.Collections;
import java.util.List;

public final class CloudTraceHeaders extends BaseInterceptor {
    /**
     * Collections.singletonList is immutable, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> TRACE_HEADERS = Collections.singletonList("X-Cloud-Trace-Context");

    static {
        new TraceContextKeys.Value(TraceContextKeys.Value.DEFAULT);
    }
}
