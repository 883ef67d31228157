/*
 * Holds the headers and a dispose callback for a body whose contentType and contentDisposition are
 * computed on first access and then cached. The lazies use LazyThreadSafetyMode.NONE, so first
 * access must not race across threads. The subclasses carry a provider, a string, or no content.
 */
package http.body

import mu.d_2
import mu.e_2
import mu.l_2
import mu.n
import yu.p_2

abstract class LazyBody(
    val dispose: () -> Unit,
    headers: n
) {
    val headers: l_2 = headers

    val contentDisposition: d_2? by lazy(
        LazyThreadSafetyMode.NONE,
        ContentDispositionProvider(this)
    )

    val contentType: e_2? by lazy(
        LazyThreadSafetyMode.NONE,
        ContentTypeProvider(this)
    )

    class ProviderBody(
        val provider: () -> p_2,
        dispose: () -> Unit,
        headers: n
    ) : LazyBody(dispose, headers)

    class StringBody(
        val value: String,
        dispose: () -> Unit,
        headers: n
    ) : LazyBody(dispose, headers)

    class EmptyBody(
        dispose: () -> Unit,
        headers: n
    ) : LazyBody(dispose, headers)
}
