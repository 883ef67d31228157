package httpcall

import androidx.compose.ui.platform.toByteArray
import client.HttpClient
import app.reminder.ByteReadChannel

internal class SavedHttpCall(client: HttpClient) : HttpClientCall(client) {
    private var cachedResponse: ByteReadChannel? = null
    override val replayable = true

    override suspend fun getResponseContent(): ByteReadChannel {
        // The first call takes the original response channel; later calls reuse the bytes saved by
        // the previous call.
        if (cachedResponse == null) {
            val owner = responseData
            val content = owner.content
            cachedResponse = content
        }
        val original = cachedResponse!!
        // the content is read fully once, then kept and handed out as fresh channels over the same bytes
        val responseBytes = original.toByteArray()
        // The cache and the caller each get their own channel, so reading the returned one leaves
        // the cached bytes unread.
        cachedResponse = buffer.ByteReadChannel(responseBytes)
        return buffer.ByteReadChannel(responseBytes)
    }
}
