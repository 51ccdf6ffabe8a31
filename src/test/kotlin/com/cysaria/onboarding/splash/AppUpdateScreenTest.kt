/*
 * Makes Robolectric's package manager resolve a VIEW intent for the store's web page to a browser
 * activity, then renders AppUpdateScreen and clicks Update now. checkActivities(true) makes
 * startActivity throw for any intent that no activity resolves, as on a phone without the store
 * app. The started intent is then read from the activity's shadow, and its data is compared with
 * the page URI.
 */
package com.cysaria.onboarding.splash

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.network.standInRetrofit
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.onboarding.network.OnboardingService
import com.cysaria.onboarding.repository.OnboardingRepository
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The update screen's Update now on a phone with no store app but a browser: the store's web page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp") // a phone's height: the screen's spacers leave the button room
class AppUpdateScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun withNoStoreAppUpdateNowOpensTheStoresWebPage() {
        val app = RuntimeEnvironment.getApplication()
        // Built from the app's own package name; the started intent must carry exactly this URI as
        // its data.
        val page = Uri.parse("https://play.google.com/store/apps/details?id=${app.packageName}")
        shadowOf(app).checkActivities(true)
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, page),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "browser.Main" } })
        val store = RtaDataStore(app)
        val vm = OnBoardingViewModel({ LanguageManager { store } }, store,
            OnboardingRepository(standInRetrofit().create(OnboardingService::class.java)))
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The controller has no graph set; the test looks only at the started activity.
        activity.setContent { AppUpdateScreen(vm, NavHostController(activity)) }

        // Update now is found by its literal English text, so the test expects the default
        // locale's strings.
        compose.onNodeWithText("Update now").performClick()

        // nextStartedActivity is null if nothing was started, and the comparison with the page
        // then fails.
        assertEquals(page, shadowOf(activity).nextStartedActivity?.data)
    }
}
