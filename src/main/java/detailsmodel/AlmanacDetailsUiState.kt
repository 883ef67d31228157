package detailsmodel

import almanac.AlmanacDetailsEventHandler
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

/**
 * What the almanac details dialog shows: its title, its description (when it has one) and its rows.
 */
class AlmanacDetailsUiState {
    val observableTitle = ObservableField("")
    val hasDescription = ObservableBoolean(false)
    var title = ""
    var description = ""
    val items = MutableLiveData<ArrayList<DetailsItem>?>()
    var eventHandler: AlmanacDetailsEventHandler? = null
}
