/*
 * Shows onboarding and acts as the navigator for OnBoardingViewModel. onCreate copies the title,
 * body, image and website extras into the view model's observables and then launches the
 * onboarding coroutine. The view model calls back through the OnBoardingView methods to open
 * login, sign-up, the referral form, web pages or a full-screen image. onActivityResult turns the
 * login and referral results into either the referral form or the main screen. Main2Activity is
 * opened only from onEvent, which runs either for a FinishActivityEvent naming this class or
 * directly from navigateToMain.
 */
package com.velrobex.yunocalendar.revamp.ui.onboarding

import com.velrobex.yunocalendar.activity.FullScreenImageActivity
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.referralform.ReferralFormActivity
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsActivity
import com.google.android.gms.internal.ads.zq0
import com.velrobex.auth.YunoUser
import com.velrobex.thailandcalendar.R
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.OnBoardingBinding
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.launch
import app.theme.AppLinkUtils
import logging.AppLogger
import lr.initOnBoarding
import lr.loginAfterRegistration
import onboard.OnBoardingView

@AndroidEntryPoint
class OnBoardingActivity :
    BaseAdsActivity<OnBoardingBinding, OnBoardingViewModel>(),
    OnBoardingView {
    /**
     * The viewModels delegate creates this lazily on first access and keeps it across
     * configuration changes. createViewModel returns the same instance, so the base class and this
     * activity share one view model.
     */
    val onBoardingViewModel by viewModels<OnBoardingViewModel>()

    override fun createViewModel(): OnBoardingViewModel = onBoardingViewModel

    override fun getLayoutId(): Int = R.layout.activity_on_boarding

    override fun getScreenName(): String = "OnBoardingActivity"

    override fun setupObservers() {
    }

    override fun setupViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = this.binding as OnBoardingBinding
        // This is set before the onboarding coroutine is launched at the end of onCreate, so that
        // coroutine never runs without a navigator attached.
        onBoardingViewModel.navigator = this
        if (intent.extras != null) {
            var title = intent.extras!!.getString("title")
            if (title == null) {
                title = ""
            }
            var body = intent.extras!!.getString("body")
            if (body == null) {
                body = ""
            }
            var imageUrl = intent.extras!!.getString("imageUrl")
            if (imageUrl == null) {
                imageUrl = ""
            }
            var websiteUrl = intent.extras!!.getString("websiteUrl")
            if (websiteUrl == null) {
                websiteUrl = ""
            }

            // The fields are filled only when the title is non-empty, and then an empty body is
            // still copied. With an empty title the view model keeps its empty defaults, so its
            // showNotificationIfPresent returns false and the notification step is skipped.
            if (!TextUtils.isEmpty(
                    title,
                )
            ) {
                onBoardingViewModel.titleText.set(title)
                onBoardingViewModel.bodyText.set(body)
                // Visibility follows the URL. For example, an imageUrl of "" sets isImageVisible
                // to false and leaves the imageUrl field at its default.
                if (!TextUtils.isEmpty(imageUrl)) {
                    onBoardingViewModel.imageUrl.set(imageUrl)
                    onBoardingViewModel.isImageVisible.set(true)
                } else {
                    onBoardingViewModel.isImageVisible.set(false)
                }
                if (!TextUtils.isEmpty(websiteUrl)) {
                    onBoardingViewModel.websiteUrl.set(websiteUrl)
                    onBoardingViewModel.isWebsiteVisible.set(true)
                } else {
                    onBoardingViewModel.isWebsiteVisible.set(false)
                }
            }
            // The four keys are removed whenever extras exist, whether or not the title was empty.
            intent.removeExtra("title")
            intent.removeExtra("body")
            intent.removeExtra("imageUrl")
            intent.removeExtra("websiteUrl")
        }

        zq0.c(
            this,
            "On Boarding Screen",
        )
        // Launched in viewModelScope, so the work is cancelled when the view model is cleared
        // rather than when the activity is recreated.
        onBoardingViewModel.viewModelScope.launch { initOnBoarding(onBoardingViewModel) }
    }

    /**
     * Runs for every FinishActivityEvent, but acts only when activityName equals this class's
     * fully qualified name, compared case-sensitively.
     */
    @Subscribe fun onEvent(event: FinishActivityEvent) {
        if (event.activityName.equals(
                OnBoardingActivity::class.java.name,
                false,
            )
        ) {
            // finish() below makes isFinishing true. A second call, from the event and a direct
            // navigateToMain for example, therefore returns without starting Main2Activity twice.
            if (this.isFinishing) {
                return
            }
            val intent: Intent =
                Intent(this, Main2Activity::class.java)
            intent.flags = 805306368
            // Forward the notification extras of the launching intent to the main screen
            val extras = this.intent.extras
            // Any missing key becomes "", so whenever this intent has extras, all four keys reach
            // Main2Activity as non-null strings.
            if (extras != null) {
                var title = extras.getString("title")
                if (title == null) {
                    title = ""
                }
                var body = extras.getString("body")
                if (body == null) {
                    body = ""
                }
                var imageUrl = extras.getString("imageUrl")
                if (imageUrl == null) {
                    imageUrl = ""
                }
                var websiteUrl = extras.getString("websiteUrl")
                if (websiteUrl == null) {
                    websiteUrl = ""
                }
                intent.putExtra(
                    "title",
                    title,
                )
                intent.putExtra(
                    "body",
                    body,
                )
                intent.putExtra(
                    "imageUrl",
                    imageUrl,
                )
                intent.putExtra(
                    "websiteUrl",
                    websiteUrl,
                )
            }
            // isFromSplashScreen is set to true on every path, with or without extras.
            intent.putExtra(
                "isFromSplashScreen",
                true,
            )
            this.startActivity(intent)
            this.finish()
        }
    }

    /**
     * Started with request code 5571 and isRegistrationFromOnBoarding set, so its result is
     * handled by the first branch of onActivityResult.
     */
    override fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra(
            "isRegistrationFromOnBoarding",
            true,
        )
        startActivityForResult(intent, 5571)
    }

    override fun navigateToSignUp() {
        LoginActivity.start(this)
    }

    /**
     * Started with request code 5574, whose result always leads to the main screen, whatever the
     * result code.
     */
    override fun navigateToReferralForm() {
        AppLogger.log("navigateToReferralFormScreen")
        this.startActivityForResult(
            Intent(
                this,
                ReferralFormActivity::class.java,
            ),
            5574,
        )
    }

    /**
     * A second name for the same path, so both navigator entries finish onboarding the same way.
     */
    override fun navigateToMainActivity() = navigateToMain()

    override fun navigateToMain() {
        // The event carries this class's own name, so the name check in onEvent passes and the
        // same finish-and-start logic runs without the event bus.
        onEvent(
            FinishActivityEvent(OnBoardingActivity::class.java.name),
        )
    }

    override fun onUserLoaded(user: YunoUser) {
    }

    override fun onNavigateBack() {
        AppLinkUtils.showPrivacyPolicy(this)
    }

    override fun openWebUrl(webUrl: String) {
        if (!TextUtils.isEmpty(
                webUrl,
            )
        ) {
            var modifiedUrl = webUrl
            if (!webUrl.startsWith(
                    "http://",
                    false,
                )
            ) {
                if (!webUrl.startsWith(
                        "https://",
                        false,
                    )
                ) {
                    modifiedUrl = "http://" + webUrl
                }
            }
            startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(
                        modifiedUrl,
                    ),
                ),
            )
        } else {
            showErrorMessage(
                R.string.error_occurred,
            )
        }
    }

    override fun onCloseClicked() {
        AppLinkUtils.showTermsOfUse(this)
    }

    /**
     * An empty URL does nothing and, unlike openWebUrl, shows no error.
     */
    override fun openFullScreenImage(imageUrl: String) {
        if (!TextUtils.isEmpty(
                imageUrl,
            )
        ) {
            val intent: Intent =
                Intent(this, FullScreenImageActivity::class.java)
            intent.putExtra("imageUrl", imageUrl)
            startActivity(intent)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // For 5571 and 5570, a result other than RESULT_OK does nothing and onboarding stays on
        // screen. Unknown request codes go to super.
        when (requestCode) {
            // Login started from navigateToLogin
            5571 ->
                if (resultCode == Activity.RESULT_OK) {
                    // A null data intent or a missing flag counts as false, so the user goes to
                    // the main screen rather than the referral form.
                    val isFirstLogin =
                        data?.getBooleanExtra(
                            "isFirstLogin",
                            false,
                        ) ?: false
                    if (isFirstLogin) {
                        navigateToReferralForm()
                    } else {
                        navigateToMain()
                    }
                }

            // A third-party login follows the same first-login rule as 5571. Any other successful
            // result carries credentials that are used to log in right after registration.
            5570 ->
                if (resultCode == Activity.RESULT_OK) {
                    val isLoginThirdParty =
                        data?.getBooleanExtra(
                            "isLoginThirdParty",
                            false,
                        ) ?: false
                    if (isLoginThirdParty) {
                        val isFirstLogin =
                            data?.getBooleanExtra(
                                "isFirstLogin",
                                false,
                            ) ?: false
                        if (isFirstLogin) {
                            navigateToReferralForm()
                        } else {
                            navigateToMain()
                        }
                    } else {
                        // A missing email or password becomes "", so loginAfterRegistration always
                        // receives non-null strings.
                        var email = data?.getStringExtra("email")
                        if (email == null) {
                            email = ""
                        }
                        var password = data?.getStringExtra("password")
                        if (password == null) {
                            password = ""
                        }
                        // Loading is shown before the login coroutine starts. If the view model
                        // has no view attached, the safe call skips it.
                        onBoardingViewModel.view?.showLoading()
                        onBoardingViewModel.viewModelScope.launch { loginAfterRegistration(onBoardingViewModel, email, password) }
                    }
                }

            // Referral form started from navigateToReferralForm
            5574 -> navigateToMain()
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
    }
}
