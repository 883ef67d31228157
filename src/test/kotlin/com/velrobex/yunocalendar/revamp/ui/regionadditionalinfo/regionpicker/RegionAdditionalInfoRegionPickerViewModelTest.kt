/*
 * Tests the region picker view model directly, using region data from the data manager and a
 * recording Screen as the navigator. Attached with index -1, it exposes every region's name,
 * titles the toolbar with the info's name and does not navigate. Attached with index 0, it exposes
 * the names of that region's zones instead. Each case uses a fresh view model and Screen.
 */
package com.velrobex.yunocalendar.revamp.ui.regionadditionalinfo.regionpicker

import android.content.DialogInterface
import androidx.test.core.app.ApplicationProvider
import a3.e_2
import app.datamanager.DataManagerImpl
import app.di.AppComponent
import com.velrobex.yunocalendar.MyApplication
import com.velrobex.yunocalendar.model.GalleryItem
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import picker.RegionAdditionalInfoRegionPickerView

@RunWith(RobolectricTestRunner::class)
class RegionAdditionalInfoRegionPickerViewModelTest {
    /**
     * The shared data manager from the app's component supplies both the region data and the view
     * model's dependency.
     */
    private val dataManager: DataManagerImpl =
        (ApplicationProvider.getApplicationContext<MyApplication>().generatedComponent() as AppComponent).dataManagerProvider.get()

    /**
     * Records only the toolbar title and the info passed to navigateToRegionPicker. Every other
     * callback does nothing.
     */
    private class Screen : RegionAdditionalInfoRegionPickerView {
        var title: String? = null
        // Stays null unless navigateToRegionPicker is called, which the -1 case asserts does not
        // happen.
        var openedOnly: RegionAdditionalInfo? = null
        override fun setToolbarTitle(toolbarTitle: String) { title = toolbarTitle }
        override fun navigateToRegionPicker(regionAdditionalInfo: RegionAdditionalInfo) { openedOnly = regionAdditionalInfo }
        override fun navigateToRegionPickerAt(selectedRegionIndex: Int, regionAdditionalInfo: RegionAdditionalInfo) {}
        override fun openPhotoViewer(list: ArrayList<GalleryItem>, index: Int) {}
        override fun showErrorDialog(throwable: Throwable?, onClickListener: DialogInterface.OnClickListener?) {}
        override fun showErrorMessage(messageId: Int) {}
        override fun showTwoButtonDialog(title: String?, message: String?, positiveButton: String?, negativeButton: String?, positiveAction: DialogInterface.OnClickListener?, negativeAction: DialogInterface.OnClickListener?) {}
        override fun showLoading() {}
        override fun openUrl(url: String) {}
        override fun hideKeyboard() {}
        override fun handleError(e: Throwable?) {}
        override fun showAlertDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?) {}
        override fun navigateToMainActivity() {}
        override fun showMessage(title: String?, message: String?) {}
        override fun finishSafely() {}
        override fun dismissLoading() {}
    }

    @Test
    fun withoutARegionTheRegionsAreListedAndWithOneItsZones() {
        // The same info object feeds both view models, so the expected names come from the data
        // the view model sees.
        val info = runBlocking { dataManager.getRegionAdditionalInfo() }

        val all = RegionAdditionalInfoRegionPickerViewModel(dataManager, e_2())
        val screen = Screen()
        // navigator is set before onAttach, so the title callback lands in this Screen.
        all.navigator = screen
        // -1 selects no region, so the names listed are those of the regions.
        all.onAttach(info, -1)
        assertEquals(info.regions.map { it.name }, all.regionNames.toList())
        assertEquals(info.name, screen.title)
        assertNull(screen.openedOnly)

        val north = RegionAdditionalInfoRegionPickerViewModel(dataManager, e_2())
        north.navigator = Screen()
        north.onAttach(info, 0)
        // The first name must equal a fixed zone name from region 0. Together with the size check
        // against region 0's zones, this shows that index 0 lists zones rather than regions.
        assertEquals("เชียงใหม่", north.regionNames[0])
        assertEquals(info.regions[0].zones.size, north.regionNames.size)
    }
}
