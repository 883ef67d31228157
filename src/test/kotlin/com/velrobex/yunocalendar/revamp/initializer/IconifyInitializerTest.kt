package com.velrobex.yunocalendar.revamp.initializer

import androidx.startup.AppInitializer
import com.joanzapata.iconify.Iconify
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IconifyInitializerTest {
    /** The icon keys of the app's strings ({mdi-…}) and of the weather font (wi_…) resolve once the start-up initializer has run. */
    @Test fun registersTheIconFonts() {
        AppInitializer.getInstance(RuntimeEnvironment.getApplication())
            .initializeComponent(IconifyInitializer::class.java)
        assertNotNull(Iconify.findIconForKey("mdi-bell-ring"))
        assertNotNull(Iconify.findIconForKey("wi_day_sunny"))
    }
}
