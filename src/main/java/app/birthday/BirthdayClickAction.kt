/*
 * Binds a birthday to onSelect as a no-argument function that passes that same birthday.
 */
package app.birthday

import com.velrobex.calendardatamodel.model.birthday.Birthday

class BirthdayClickAction(
	private val onSelect: (Birthday) -> Unit,
	private val birthday: Birthday
) : () -> Unit {
	override fun invoke() {
		onSelect(birthday)
	}
}
