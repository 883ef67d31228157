package app.prefs2

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Set the display of pelranex buttons.
 */
class PelraNexButtonsSetter(
  private val repository: AccountSettingsRepositoryImpl,
  private val enabled: Boolean,
) {
  /**
   * Set the display of pelranex buttons.
   *
   * @param accountPreferences MutablePreferences.
   */
  suspend operator fun invoke(
    accountPreferences: MutablePreferences,
  ) {
    // The key depends on the context; the value replaces any earlier setting.
    val context = repository.context
    accountPreferences[
      PrefKeyFactory.pelraNexDialogKey(
        context = context,
      ),
    ] = enabled
  }
}
