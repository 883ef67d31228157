package com.velrobex.yunocalendar.revamp.ui

import com.joanzapata.iconify.internal.HasOnViewAttachListener.OnViewAttachListener
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Iconify 2.2.2 asks the old support library's ViewCompat whether an IconTextView is attached; that
 * library is not served, so under Robolectric a test that inflates an IconTextView runs with this
 * shadow (and `instrumentedPackages = ["com.joanzapata.iconify"]`): the attach listener is told of
 * attach and detach as the view gets them.
 */
@Implements(className = "com.joanzapata.iconify.internal.HasOnViewAttachListener\$HasOnViewAttachListenerDelegate", isInAndroidSdk = false)
class ShadowIconAttachDelegate {
    private var listener: OnViewAttachListener? = null

    @Implementation
    fun setOnViewAttachListener(listener: OnViewAttachListener?) {
        this.listener?.onDetach()
        this.listener = listener
    }

    @Implementation
    fun onAttachedToWindow() {
        listener?.onAttach()
    }

    @Implementation
    fun onDetachedFromWindow() {
        listener?.onDetach()
    }
}
