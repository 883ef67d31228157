/*
 * Makes a replayable copy of a call by reading the whole response body into memory. It then wraps
 * the original request and response data around that copy.
 */
package httpcall

import buffer.readBytes
import com.google.android.gms.internal.ads.readRemaining

suspend fun HttpClientCall.save(): HttpClientCall {
    val response = SavedHttpCall(client)
    val responseContent = responseData.content.readRemaining()

    response.requestData = DelegatingRequestData(response, requestData)
    response.responseData = SavedResponse(response, responseContent.readBytes(), responseData)

    return response
}
