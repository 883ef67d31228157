/*
 * Turns a BaseDialogFragment into a bottom sheet by returning a BottomSheetDialog built with this
 * fragment's theme, which getTheme fixes to R.style.BottomSheetDialogTheme.
 */
package ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velrobex.thailandcalendar.R

abstract class BottomSheetFragment<T : ViewDataBinding, V : BaseViewModel<*, *>> :
    BaseDialogFragment<T, V>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
