package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Theme flow error handler.
 */
class ThemeFlowErrorHandler {

  /**
   * Emits default preferences on IO errors and rethrows any other error.
   *
   * @param collector Collector of the preferences flow.
   * @param throwable Error raised by the flow.
   */
  suspend operator fun invoke(
    collector: FlowCollector<Preferences>,
    throwable: Throwable,
  ) {
    // IO failures fall back to an emitted value so the theme flow keeps going; everything else,
    // including cancellation, is rethrown.
    if (throwable is IOException) {
      collector.emit(emptyPreferences())
    } else {
      throw throwable
    }
  }
}
