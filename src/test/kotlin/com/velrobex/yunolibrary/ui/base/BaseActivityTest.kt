/*
 * Starts a minimal activity on top of BaseActivity under Robolectric and checks which text its
 * handleError puts in a toast: the cause's message when there is one, otherwise the generic error
 * string.
 */
package com.velrobex.yunolibrary.ui.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.datamanager.DataManager
import com.velrobex.thailandcalendar.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ui.base.BaseViewModel
import java.io.IOException
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {
    class TestViewModel(dataManager: DataManager) : BaseViewModel<DataManager, Any>(dataManager, a3.e_2())

    class TestActivity : BaseActivity<ViewDataBinding, TestViewModel>() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }

        override fun getLayoutId() = android.R.layout.simple_list_item_1
        /**
         * A dynamic proxy stands in for DataManager and answers every call with null, so any of
         * its methods with a primitive return type would throw if called.
         */
        override fun createViewModel() = TestViewModel(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DataManager::class.java)) { _, _, _ -> null } as DataManager
        )
        override fun setupObservers() {}
        override fun getScreenName() = "test"
        override fun setupViews() {}
    }

    /**
     * setup() drives the activity through create, start and resume, so the view model and layout
     * exist before handleError is called.
     */
    private fun start() = Robolectric.buildActivity(TestActivity::class.java).setup().get()

    /** A screen's error shows the text of its cause before the wrapper's own message. */
    @Test fun errorShowsTheCauseTextFirst() {
        val activity = start()
        activity.handleError(IllegalStateException("request failed", IOException("No connection")))
        // The toast appears only after posted main-thread work runs, so the looper is drained
        // before reading it.
        ShadowLooper.idleMainLooper()
        assertEquals("No connection", ShadowToast.getTextOfLatestToast())
    }

    /** An error without any text shows the generic error message. */
    @Test fun errorWithoutTextShowsTheGenericMessage() {
        val activity = start()
        activity.handleError(RuntimeException())
        ShadowLooper.idleMainLooper()
        assertEquals(activity.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
    }
}
