/*
 * Adds nothing to BaseAdsFragment; subclasses inherit its error handling and lifecycle unchanged.
 */
package app.ui.base

import androidx.databinding.ViewDataBinding

abstract class BaseAdsFragmentImpl<T : ViewDataBinding, V : BaseAdsViewModel2<*>>:BaseAdsFragment<T,V>() {
}
