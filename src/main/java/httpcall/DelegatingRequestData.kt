/*
 * Forwards headers, attributes, method, url and coroutine context to the wrapped request. Each
 * getter reads through to the delegate on every access, so the values always match the delegate's
 * current state.
 */
package httpcall

import http.Headers
import http.HttpMethod
import http.Url
import kotlin.coroutines.CoroutineContext
import request.HttpRequest
import util.Attributes

internal class DelegatingRequestData(call: SavedHttpCall, private val delegate: HttpRequest) : HttpRequest {
    override val headers: Headers get() = delegate.headers
    override val attributes: Attributes get() = delegate.attributes
    override val method: HttpMethod get() = delegate.method
    override val url: Url get() = delegate.url
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext
}
