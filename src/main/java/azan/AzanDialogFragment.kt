package azan

import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ads3.BaseAdsDialogFragment
import app.databinding.AzanFragmentBinding
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.azan.AzanViewModel
import kotlinx.coroutines.launch

/**
 * Prayer (azan) times at the device's location, shown by the home screen once location permission
 * is granted: the arrows move a day, the list picks the calculation method.
 */
class AzanDialogFragment : BaseAdsDialogFragment<AzanFragmentBinding, AzanViewModel>() {

    /** Built by the host activity's factory (the app's view-model factories), kept in this dialog's store. */
    val azanViewModel: AzanViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override val layoutId: Int = R.layout.dialog_fragment_azan

    override fun createViewModel(): AzanViewModel = azanViewModel

    override fun setupViews() {
        val methods = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_item,
            resources.getStringArray(R.array.azan_method_names)
        )
        methods.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinner.adapter = methods
        binding.spinner.setSelection(viewModel.methodIndex)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position != viewModel.methodIndex) viewModel.selectMethod(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        lifecycleScope.launch { viewModel.loadPrayerTimes() }
    }

    override fun initData() {}
}
