/*
 * Maps the stored language code to the FAQ site's path form and asks the view to open that page.
 */
package app.settings2

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel

class FaqClickAction(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        var language: String = viewModel.dataManager.languageCode
        // Only these three Chinese codes are rewritten, for example "zh_tw" becomes "zh-tw". Other
        // codes pass through unchanged.
        if(language == "zh_cn") language = "zh"
        else if(language == "zh_tw") language = "zh-tw"
        else if(language == "zh_hk") language = "zh-hk"

        val faqWebsite = "https://app-site.example/" + language + "/faq"

        (viewModel.view as? SettingsView)?.openUrl(faqWebsite)
    }
}
