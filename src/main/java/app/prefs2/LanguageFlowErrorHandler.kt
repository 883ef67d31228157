package app.prefs2

import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.Preferences
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Language flow error handler.
 */
class LanguageFlowErrorHandler {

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
    // Only IOException is swallowed, so a read failure still yields a value downstream;
    // cancellation and other errors propagate to the collector's caller.
    if (throwable is IOException) {
      collector.emit(emptyPreferences())
    } else {
      throw throwable
    }
  }
}
