/*
 * Holds the observable values one birthday row binds to: its content and a date string built by
 * f0_2.v from the context and calendar. It also keeps the row position and a listener, which
 * extends FooterView.BirthdayActionListener.
 */
package app.birthday.ui

import android.content.Context
import androidx.databinding.ObservableField
import androidx.transition.f0_2
import com.velrobex.calendardatamodel.model.birthday.Birthday
import footer.FooterView
import java.util.Calendar

/**
 * The state of a birthday item view.
 *
 */
class BirthdayItemState(
    context: Context,
    @JvmField val birthday: Birthday,
    calendar: Calendar,
    @JvmField val position: Int,
    @JvmField val listener: BirthdayClickListener
) {
    /**
     * Starts from birthday.content, which may be null.
     */
    @JvmField val content: ObservableField<String?> = ObservableField(birthday.content)
    @JvmField val dateText: ObservableField<String> = ObservableField(f0_2.v(birthday, context, calendar))

    interface BirthdayClickListener : FooterView.BirthdayActionListener {
        fun onBirthdayClicked(position: Int, birthday: Birthday)
    }

}
