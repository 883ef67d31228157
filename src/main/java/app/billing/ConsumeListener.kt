package app.billing

/**
 * Told how consuming the remove-ads product ended.
 */
interface ConsumeListener {
    fun onConsumeFailed(throwable: Throwable)

    fun onConsumeSuccess()
}
