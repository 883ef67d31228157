package logging

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppLoggerTest {
    /** Debug, info and error lines are written under the AppLogger tag at their own levels. */
    @Test fun writesAtEachLevel() {
        ShadowLog.clear()
        AppLogger.log("loaded")
        AppLogger.info("restored")
        AppLogger.logError("failed")

        val lines = ShadowLog.getLogsForTag("AppLogger").map { it.type to it.msg }
        assertEquals(listOf(Log.DEBUG to "loaded", Log.INFO to "restored", Log.ERROR to "failed"), lines)
    }
}
