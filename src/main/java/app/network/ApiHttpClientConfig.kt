/*
 * Works as a function applied to a Ktor HttpClientConfig, such as the block given when building a
 * client. Each call installs timeout, default-request and JSON features, and adds logging features
 * only when enabled.
 */
package app.network

import io.ktor.client.HttpClientConfig
import io.ktor.client.features.DefaultRequest
import io.ktor.client.features.HttpTimeout
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.Logging
import io.ktor.client.features.observer.ResponseObserver

import kotlinx.serialization.json.Json

// Configure the HttpClient
class ApiHttpClientConfig(private val loggingEnabled: Boolean = false) :
    (HttpClientConfig<*>) -> Unit {
    override fun invoke(client: HttpClientConfig<*>) {
        client.install(HttpTimeout) {
        }
        client.install(DefaultRequest) {
        }
        // Logging and ResponseObserver are installed only when loggingEnabled is true, and it
        // defaults to false.
        if (loggingEnabled) {
            client.install(Logging) {
            }
            client.install(ResponseObserver) {
            }
        }
        // ignoreUnknownKeys lets a response carry fields that the models don't declare without
        // failing deserialization.
        val json = Json { ignoreUnknownKeys = true
        }
        client.install(JsonFeature) {
            serializer = KotlinxSerializer(json)
        }
    }
}
