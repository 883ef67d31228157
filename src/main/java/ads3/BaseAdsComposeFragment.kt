package ads3

import androidx.databinding.ViewDataBinding

/**
 * Ads fragment whose errors go through showError: the errors its screen is handed come here, and
 * the plain display is the base fragment's.
 */
abstract class BaseAdsComposeFragment<T : ViewDataBinding, V : AdsViewModel<*, *>> : BaseAdsFragment<T, V>() {

    open fun showError(throwable: Throwable?) = super.handleError(throwable)

    override fun handleError(e: Throwable?) = showError(e)

    abstract fun setupViewModel()
}
