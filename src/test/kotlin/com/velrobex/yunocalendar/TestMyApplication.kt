package com.velrobex.yunocalendar

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Robolectric starts this in place of MyApplication (its "Test" name). After each test it runs what is still
 * queued on the main looper before Robolectric clears it: Compose's dispatcher, whose queued dispatch was cleared,
 * would wait for it for good, and every later Compose test in the same JVM would never get idle.
 */
class TestMyApplication : MyApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) = shadowOf(Looper.getMainLooper()).idle()
}
