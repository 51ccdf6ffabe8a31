/*
 * Renders HorizontalPagerWithIndicator with every OnBoardingData value in a ComponentActivity
 * built by hand and drives it through the Compose test rule. createEmptyComposeRule owns no
 * activity, so the test builds one with Robolectric. end() then pauses, stops and destroys it and
 * drains the main looper. Texts are looked up through the app's string resources, so the test
 * follows whatever those strings say.
 */
package com.cysaria.onboarding

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.network.standInRetrofit
import com.cysaria.onboarding.network.OnboardingService
import com.cysaria.onboarding.repository.OnboardingRepository
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The onboarding pages (HorizontalPagerWithIndicator): Next moves the pager on, and the page it settles on shows its
 * own title and text, not the first page's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2400dp")
class OnBoardingPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built but not started here; setup() in the test creates, starts and resumes it before
     * setContent.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun end() {
        activity.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun nextShowsTheSecondPagesTitleAndText() {
        val store = RtaDataStore(app)
        // The view model gets its LanguageManager from a factory lambda that reads the same store
        // it is given.
        val vm = OnBoardingViewModel({ LanguageManager { store } }, store,
            OnboardingRepository(standInRetrofit().create(OnboardingService::class.java)))
        activity.setup().get().setContent { HorizontalPagerWithIndicator(OnBoardingData.values(), vm, false) }
        // The first page is checked before the click, so the later checks prove that the page
        // changed and was not simply shown from the start.
        compose.onNodeWithText(app.getString(R.string.onboarding_slide1_title)).assertExists()

        compose.onNodeWithText(app.getString(R.string.common_next)).performClick()
        // waitForIdle lets the pager's scroll settle before the second page is looked up.
        compose.waitForIdle()

        compose.onNodeWithText(app.getString(R.string.onboarding_slide2_title)).assertExists()
        compose.onNodeWithText(app.getString(R.string.onboarding_slide2_description)).assertExists()
        // The second page's number is shown padded with a zero to two digits.
        compose.onNodeWithText("02").assertExists()
    }
}
