package iapholder

import iap.google.GoogleIapHelper

/** The app's one purchase helper, set by IapInitializer at start-up. */
object IapHolder {
    var googleIapHelper: GoogleIapHelper? = null
}
