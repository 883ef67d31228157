package common

import billing.BaseBillingConfig

/** Holds the billing configuration that IapInitializer builds at start-up. */
object DismissAddFestDayItemPromptAction {
    var billingConfig: BaseBillingConfig? = null
}
