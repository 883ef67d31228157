package app.download

/**
 * Where the solar terms come from besides the bundled "solarterms" file; AppComponent hands
 * DataManagerImpl its remote implementation.
 */
interface SolarTermsSource
