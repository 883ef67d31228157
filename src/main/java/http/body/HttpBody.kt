/*
 * Base of body types, each subclass family delivering content one way: writing to a channel,
 * exposing a read channel, or returning a byte array. NoContent delivers none. By default, headers
 * is g_2.b and contentType, contentLength and trailers are null.
 */
package http.body

import mu.e_2
import mu.g_2
import mu.l_2
import mu.v_2
import uu.m_2
import uu.p_2

abstract class HttpBody {
    abstract class NoContent : HttpBody()

    open val headers: l_2
        get() = g_2.b

    open val contentType: e_2?
        get() = null

    open val contentLength: Long?
        get() = null

    open val trailers: v_2?
        get() = null

    abstract class WriteableContent : HttpBody() {
        abstract suspend fun writeTo(channel: p_2)
    }

    abstract class ChannelContent : HttpBody() {
        abstract fun getReadChannel(): m_2
    }

    abstract class ByteArrayContent : HttpBody() {
        abstract fun getBytes(): ByteArray
    }
}
