/*
 * Listener for an ad being loaded and for an ad being closed.
 */
package ads

interface AdsListener {
    fun onAdClosed()
    fun onAdLoaded()
}
