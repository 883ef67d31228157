/*
 * Encodes text into bytes once, in the constructor, with the charset from se0.g(contentType) or
 * a_2.b when that is null. contentLength is the byte count, which exceeds text.length for
 * characters that encode to several bytes.
 */
package http.body

import com.google.android.gms.internal.ads.se0
import fz.a_2
import fz.q
import mu.e_2
import mu.v_2

public class TextBody(
    private val text: String,
    override val contentType: e_2
) : HttpBody.ByteArrayContent() {
    private val bytes: ByteArray

    init {
        val charset = se0.g(contentType) ?: a_2.b
        val encoder = charset.newEncoder()
        bytes = wu.a_2.c(encoder, text, text.length)
    }

    override val contentLength: Long
        get() = bytes.size.toLong()

    override val trailers: v_2? = null

    override fun getBytes(): ByteArray = bytes

    override fun toString(): String = "TextContent[${contentType}] \"${q.f1(30, text)}\""
}
