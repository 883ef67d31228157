package app.almanac2

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import app.base.fragment.BaseHiltFragment
import app.ui.base.BaseAdsViewModel2
import ui.base.BaseViewModel

/**
 * Base of an almanac day page: its layout and view model come from [layoutResId] and
 * [lunarViewModel]; [onViewReady] runs once the view model is bound to the view.
 */
abstract class LunarDisplayBaseFragment<V : BaseAdsViewModel2<*>, T : ViewDataBinding> : BaseHiltFragment<T, V>() {

    abstract val layoutResId: Int

    abstract val lunarViewModel: BaseViewModel<*, *>

    abstract fun onViewReady()

    val viewBinding: T?
        get() = binding

    override fun getLayoutId(): Int = layoutResId

    @Suppress("UNCHECKED_CAST")
    override fun createViewModel(): V = lunarViewModel as V

    override fun setupBinding() {}

    override fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }
}
