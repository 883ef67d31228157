package app.network

import du.j0_2
import du.n
import gu.i_2

import app.network.HttpClientConfig

import kotlinx.serialization.json.Json

// Configure the HttpClient
class ApiHttpClientConfig(private val loggingEnabled: Boolean = false) :
    (HttpClientConfig<*>) -> Unit {
    override fun invoke(client: HttpClientConfig<*>) {
        client.install(eu.d_2.d) {
        }
        client.install(j0_2.d) {
        }
        // Logging plugins are installed only when loggingEnabled is true; by default they are
        // skipped.
        if (loggingEnabled) {
            client.install(i_2.e) {
            }
            client.install(hu.d_2.b) {
            }
        }
        // Unknown keys are ignored, so extra response fields do not fail decoding.
        val json = Json { ignoreUnknownKeys = true
        }
        client.install(n.d) {
        }
    }
}
