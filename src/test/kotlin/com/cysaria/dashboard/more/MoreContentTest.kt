package com.cysaria.dashboard.more

import android.content.Context
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavController
import androidx.test.core.app.ApplicationProvider
import com.cysaria.dashboard.R
import com.cysaria.dashboard.data.FaqData
import com.cysaria.dashboard.data.PrivacyPolicyData
import com.cysaria.dashboard.data.termsandconditions.TermsAndConditionsResponse
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.utils.language.Languages
import com.cysaria.dashboard.more.faq.FaqDetailViewModel
import com.cysaria.dashboard.more.faq.FaqViewModel
import com.cysaria.dashboard.more.greenpoints.CalculatorViewModel
import com.cysaria.dashboard.more.greenpoints.MAX_SCORE
import com.cysaria.dashboard.more.termsandconditions.htmlscreen.HtmlContentViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The 'more' screens' bundled content and the view models of theirs that are in the build. */
@RunWith(RobolectricTestRunner::class)
class MoreContentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private fun raw(id: Int) = context.resources.openRawResource(id).bufferedReader().use { it.readText() }

    /** The raw files parse into the types (and with the TypeTokens) that the about, terms, privacy and FAQ view models use. */
    @Test
    fun bundledContentParsesAsTheScreensReadIt() {
        for (id in listOf(R.raw.about_this_app_en, R.raw.about_this_app_ar, R.raw.terms_and_policies, R.raw.terms_and_policies_ar)) {
            val list: List<TermsAndConditionsResponse> =
                Gson().fromJson(raw(id), object : TypeToken<List<TermsAndConditionsResponse>>() {}.type)
            assertTrue(list.isNotEmpty() && list.all { !it.title.isNullOrEmpty() && !it.content.isNullOrEmpty() })
        }
        val privacy: PrivacyPolicyData = Gson().fromJson(raw(R.raw.privacy_policies), object : TypeToken<PrivacyPolicyData>() {}.type)
        assertTrue(privacy.content_EN.isNotEmpty() && privacy.content_AR.isNotEmpty())
        for (id in listOf(R.raw.faq_en, R.raw.faq_ar)) {
            val faq: FaqData = Gson().fromJson(raw(id), object : TypeToken<FaqData>() {}.type)
            assertTrue(faq.isNotEmpty() && faq.all { it.value.isNotEmpty() })
        }
    }

    /** FAQ: on its first frame, when the screen picks the file, the view model already holds the app's language (English). */
    @Test
    fun faqStartsInTheAppsLanguage() {
        UserManager.instance.language = "en"
        val vm = FaqViewModel(RtaDataStore(context))
        assertEquals(Languages.ENGLISH.code, vm.uiState.value.language)
    }

    /** FAQ detail: a group from faq_en is shown; tapping a question opens it, tapping again closes it. */
    @Test
    fun faqDetailTogglesTheTappedQuestion() {
        val faq: FaqData = Gson().fromJson(raw(R.raw.faq_en), object : TypeToken<FaqData>() {}.type)
        val vm = FaqDetailViewModel()
        vm.setController(NavController(context), faq[0])
        val question = vm.uiState.value.faqDataItem.value[0]
        vm.onItemClick(question)
        assertTrue(vm.uiState.value.faqDataItem.value[0].isExpanded)
        vm.onItemClick(vm.uiState.value.faqDataItem.value[0])
        assertFalse(vm.uiState.value.faqDataItem.value[0].isExpanded)
    }

    /** HTML content screen: markup becomes plain text; empty content shows the error. */
    @Test
    fun htmlContentIsShownAsTextOrAsAnError() {
        val vm = HtmlContentViewModel()
        vm.getHtmlContent("<p>Use of the <b>app</b></p>")
        assertEquals("Use of the app", vm.uiState.value.textContent.trim())
        assertFalse(vm.uiState.value.showErrorMessage)
        vm.getHtmlContent("")
        assertTrue(vm.uiState.value.showErrorMessage)
    }

    /** Green points calculator: trips add up (decimals cut), the score is capped, and the message follows the CO2 value. */
    @Test
    fun greenPointsScoreIsCappedAndRated() {
        val vm = CalculatorViewModel()
        vm.busTravel = TextFieldValue("100.9")
        vm.metroTravel = TextFieldValue("x")
        vm.tramTravel = TextFieldValue("50")
        assertEquals(150, vm.score.value)
        assertEquals(45, vm.co2value)
        assertEquals("lets go more green!", vm.sliderMessage)
        vm.metroTravel = TextFieldValue("20000000")
        assertEquals(MAX_SCORE, vm.score.value)
        assertEquals("you are all Green", vm.sliderMessage)
    }
}
