/*
 * Splash screen that applies the saved locale, hands itself to its view model as the
 * SplashNavigator and then launches SplashCheckCoroutine on the view model's scope. That coroutine
 * is expected to call back into navigateToOnboarding or navigateToHome. Both routes go through
 * startNextActivity, which forwards notification extras and closes the splash. handleError counts
 * errors and finishes the activity when they run out.
 */
package com.velrobex.yunocalendar.revamp.ui.splash

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.onboarding.OnBoardingActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.theme.AppLocale
import app.databinding.SplashBinding
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import splash.SplashCheckCoroutine
import splash.SplashNavigator

@AndroidEntryPoint
class SplashActivity : BaseAdsActivity<SplashBinding, SplashViewModel>(), SplashNavigator {

    /**
     * Error budget that handleError lowers by one per call, so the third error closes the screen.
     */
    private var retryCount = 3

    override fun getLayoutId(): Int = R.layout.activity_splash


    /**
     * Trace: the count goes from 3 to 2 on the first error and from 2 to 1 on the second. On the
     * third it reaches 0 and the activity finishes. Before that point, an error whose message
     * contains the write-transaction phrase finishes it at once.
     */
    override fun handleError(throwable: Throwable?) {
        super.handleError(throwable)
        retryCount--
        if(retryCount<=0){
            finish()
        } else if (throwable != null && throwable.message != null && !TextUtils.isEmpty(throwable.message)) {
            // Lowercasing the message before matching against a lowercase phrase makes the match
            // case-insensitive.
            if (throwable.message!!.lowercase()
                    .contains("cannot modify managed objects outside of a write transaction")
            ) {
                finish()
            }
        }
    }


    override fun setupObservers() {
    }

    /**
     * Lazy delegate: the first access in onCreate creates the instance, and createViewModel
     * returns that same object.
     */
    val splashViewModel: SplashViewModel by viewModels()


    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the check coroutine is launched, so the coroutine's navigation callbacks
        // reach this activity.
        splashViewModel.navigator = this
        val locale = splashViewModel.getLocale2()
        AppLocale.current = locale
        // The stored locale is applied to this activity's resources only when an access token is
        // present.
        if(!TextUtils.isEmpty(splashViewModel.dataManager.getAccessToken())){
            val config = resources.configuration
            val dm = resources.displayMetrics
            config.setLocale(splashViewModel.dataManager.getLocale())
            resources.updateConfiguration(config, dm)
        }

        val list: MutableList<Int> = ArrayList()

        list.add(R.drawable.holiday_new_year)
        list.add(R.drawable.holiday_children_day)
        list.add(R.drawable.holiday_teachers_day)
        list.add(R.drawable.holiday_valentines_day)
        list.add(R.drawable.holiday_chakri_memorial_day)
        list.add(R.drawable.holiday_songkran)
        list.add(R.drawable.holiday_labour_day)
        list.add(R.drawable.holiday_mid_year_bank)
        list.add(R.drawable.holiday_vajiralongkorn_birthday)
        list.add(R.drawable.holiday_sirikit_birthday)
        list.add(R.drawable.holiday_bhumibol_memorial)
        list.add(R.drawable.holiday_chulalongkorn_day)
        list.add(R.drawable.holiday_bhumibol_birthday)
        list.add(R.drawable.holiday_constitution_day)
        list.add(R.drawable.holiday_christmas)
        list.add(R.drawable.holiday_new_year_eve)
        list.add(R.drawable.holiday_chinese_new_year)
        list.add(R.drawable.holiday_bucha_day)
        list.add(R.drawable.holiday_royal_ploughing)
        list.add(R.drawable.holiday_ramadan_day)
        list.add(R.drawable.holiday_buddhist_lent)
        list.add(R.drawable.holiday_new_year)
        list.add(R.drawable.holiday_new_year)
        list.add(R.drawable.holiday_new_year)
        list.add(R.drawable.holiday_new_year)
        list.add(R.drawable.holiday_extra)
        list.add(R.drawable.holiday_coronation_day)
        list.add(R.drawable.holiday_queen_suthida_birthday)

        val list2 = ArrayList<String>()

        val viewModel = splashViewModel
        // Runs in viewModelScope, so it is tied to the view model's lifetime rather than to this
        // activity instance.
        viewModel.viewModelScope.launch { SplashCheckCoroutine(viewModel)() }
    }


    override fun getScreenName(): String = "SplashActivity"

    override fun createViewModel(): SplashViewModel = splashViewModel


    /**
     * Builds the intent for the target screen and always sets isFromSplashScreen to true. It then
     * calls finish so the splash is not left on the back stack.
     */
    private fun startNextActivity(activityCls: Class<*>) {
        val intent = Intent(this, activityCls)
        // Forward the notification extras this activity was started with
        val extras = this.intent.extras
        // Without launch extras the four keys are not added at all. With extras, a missing key is
        // sent as an empty string.
        if (extras != null) {
            val title = extras.getString("title") ?: ""
            val body = extras.getString("body") ?: ""
            val imageUrl = extras.getString("imageUrl") ?: ""
            val website = extras.getString("websiteUrl") ?: ""
            intent.putExtra("title", title)
            intent.putExtra("body", body)
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("websiteUrl", website)
        }
        intent.putExtra("isFromSplashScreen", true)
        startActivity(intent)
        finish()
    }

    override fun navigateToOnboarding() {
        startNextActivity(OnBoardingActivity::class.java)
    }

    /**
     * Both main-screen callbacks lead to Main2Activity.
     */
    override fun navigateToMainActivity() = navigateToHome()

    override fun navigateToHome() {
        startNextActivity(Main2Activity::class.java)
    }

    companion object


}
