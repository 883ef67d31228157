package app.download

import android.content.Context

/** The SolarTermsSource that AppComponent builds for DataManagerImpl. */
class SolarTermsRemoteSource(val context: Context) : SolarTermsSource
