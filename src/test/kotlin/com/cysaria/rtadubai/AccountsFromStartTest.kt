package com.cysaria.rtadubai

import ae.belvatro.libraryuaepass.UAEPassController
import ae.belvatro.libraryuaepass.business.profile.model.ProfileModel
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.SuggestionReportsDirection
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn

/**
 * The account screens as a user reaches them from the start (PhoneStart's steps; a step that finds nothing fails):
 * Create account opens the contact details (username, email, mobile) first; the forgotten-username search opens and
 * its code step shows the code field, whose code leads to the list of usernames. (No GraphicsMode of its own: the
 * stand-in is one per sandbox, and a second sandbox in the test JVM could not bind its ports.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RTAOneApplication::class)
class AccountsFromStartTest {
    private val accounts = BackendStandIn.shared().part(AccountEndpoints::class.java).apply { reset() }
    private val phone = PhoneStart()

    @After
    fun end() {
        // the next start is a first one again (no onboarding done, nobody signed in)
        runBlocking { RtaDataStore(phone.screen.get()).clearDataStore() }
        phone.screen.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        accounts.reset()
        UAEPassController.signedInUser = null
        System.clearProperty("phone.steps")
    }

    @Test
    fun createAccountAsksForContactDetailsAndForgottenUsernameSendsACode() {
        accounts.addUser("fatimaq12", "x", "Fatima", "fatima@mail.example", "971501112233")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:Create account;type:User name=fatimaq12;tap:Cancel;" +
            "tap:Forget user name;tap:( );type:Enter email=fatima@mail.example;tap:Retrieve;type:=otp:fatima@mail.example;" +
            "tap:( );tap:Proceed")
        phone.start()
        // the picked username stands in the sign-in screen's username field
        assertEquals("authentication/{login_username}", phone.screen.get().mainViewModel.currentRoute)
        assertTrue(shown(phone.screen.get().window.decorView).contains("fatimaq12"))
    }

    /** Signing in to an account whose mobile number no code has checked asks for the SMS code, then opens Home. */
    @Test
    fun anUnverifiedMobileNumberIsCheckedWithACodeAfterSignIn() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        accounts.setMobileVerified("ahmedk1", "false")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;type:Username=ahmedk1;type:Enter password=Desert@2026;tap:Login;" +
            "wait:1000;type:=otp:971501234567")
        phone.start()
        assertEquals(DashboardDirection.root.destination, phone.screen.get().mainViewModel.currentRoute)
        assertEquals("true", accounts.mobileVerified("ahmedk1"))
    }

    /**
     * A first UAE PASS sign-in links a new account and greets the UAE PASS person by name; once signed out (the
     * store cleared), the next UAE PASS sign-in goes straight to Home for the linked account.
     */
    @Test
    fun aUaePassPersonLinksANewAccountThenSignsInWithUaePass() {
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:Sign In With UAE PASS;link:rtadubai://success;" +
            "type:Create user name=salem77;type:Password=Desert@2026;type:Enter confirm password=Desert@2026;tap:Submit")
        val first = PhoneStart().apply { start() }
        assertTrue(shown(first.screen.get().window.decorView).contains("Hello Salem"))
        runBlocking { RtaDataStore(first.screen.get()).clearDataStore() }
        first.screen.pause().stop().destroy()
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:Sign In With UAE PASS;link:rtadubai://success")
        phone.start()
        assertEquals(DashboardDirection.root.destination, phone.screen.get().mainViewModel.currentRoute)
        assertTrue(shown(phone.screen.get().window.decorView).contains("Hello Salem"))
    }

    /** A signed-in user's dashboard: its More opens the dashboard's cards, whose Customize opens the customising screen. */
    @Test
    fun theDashboardsMoreOpensTheCardsAndTheirCustomizing() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;type:Username=ahmedk1;type:Enter password=Desert@2026;tap:Login;" +
            "tap:More#1;tap:Customize")
        phone.start()
        assertEquals(DashboardDirection.customiseDashboard.destination, phone.screen.get().mainViewModel.currentRoute)
    }

    /** More -> Logout signs the user out: the sign-in page opens and the store holds nobody signed in. */
    @Test
    fun moresLogoutSignsTheUserOut() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;type:Username=ahmedk1;type:Enter password=Desert@2026;tap:Login;" +
            "tap:More#2;scroll:5000;tap:Logout")
        phone.start()
        assertEquals(MainDirection.login.destination, phone.screen.get().mainViewModel.currentRoute)
        assertEquals(false, runBlocking { RtaDataStore(phone.screen.get()).isUserLoggedin.first() })
    }

    /** A signed-in user's Home header greets the user by the first name that sign-in stored. */
    @Test
    fun theSignedInHeaderGreetsTheUserByName() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;type:Username=ahmedk1;type:Enter password=Desert@2026;tap:Login")
        phone.start()
        assertEquals(DashboardDirection.root.destination, phone.screen.get().mainViewModel.currentRoute)
        assertTrue(shown(phone.screen.get().window.decorView).contains("Hello Ahmed"))
    }

    /** A signed-in user's avatar in the Home header opens the profile, with the user's e-mail. */
    @Test
    fun theSignedInUsersAvatarOpensTheProfile() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;type:Username=ahmedk1;type:Enter password=Desert@2026;tap:Login;tap:[icon]#2")
        phone.start()
        assertEquals(DashboardDirection.profile.destination, phone.screen.get().mainViewModel.currentRoute)
        assertTrue(shown(phone.screen.get().window.decorView).contains("ahmed@mail.example"))
    }

    /** A UAE PASS person whose mobile number an account holds is offered that account, which its password links. */
    @Test
    fun aUaePassPersonLinksTheAccountThatHoldsTheirMobileNumber() {
        accounts.addUser("ahmedk1", encryptPasswordWithHashSHA1(generateKey("ahmedk1"), "Desert@2026"), "Ahmed", "ahmed@mail.example", "971501234567")
        UAEPassController.signedInUser = ProfileModel(uuid = "uaepass-ahmed-1", idn = "784-1990-1111111-1", firstnameEN = "Ahmed",
            mobile = "971501234567", userType = "SOP3")
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:Sign In With UAE PASS;tap:ahmedk1;tap:Proceed#1;" +
            "type:Enter password=Desert@2026;tap:Continue")
        phone.start()
        assertEquals(DashboardDirection.root.destination, phone.screen.get().mainViewModel.currentRoute)
        assertTrue(shown(phone.screen.get().window.decorView).contains("Hello Ahmed"))
    }

    /** RTA locations (More): the head office chip opens its sheet, with directions and a call. */
    @Test
    fun theHeadOfficeChipOpensItsSheet() {
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:As guest;tap:More;scroll:800;tap:RTA locations;tap:RTA head office")
        phone.start()
        assertTrue(shown(phone.screen.get().window.decorView).containsAll(listOf("Get direction", "Call")))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) + node.children.flatMap { texts(it) }

    private fun shown(view: View): List<String> = when (view) {
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** A guest's dashboard: the reports row, turned sideways to its last card, opens suggesting a route. */
    @Test
    fun theReportsRowsLastCardSuggestsARoute() {
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:As guest;scrollx:2000#3;tap:Suggest a route")
        phone.start()
        assertEquals(SuggestionReportsDirection.suggestRoute.destination, phone.screen.get().mainViewModel.currentRoute)
    }

    /** The header's heart opens the app's happiness meter, a web page in a sheet; the page's done link closes it. */
    @Test
    fun theHeartOpensTheHappinessMeterAndItsDoneLinkClosesIt() {
        System.setProperty("phone.out", "target/accounts-start")
        // page: fails when no WebView is shown, so the sheet's meter must have opened
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:As guest;tap:Localized description#2;page:happiness://done")
        phone.start()
        fun webViews(view: View): List<View> = if (view is android.webkit.WebView) listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) } else emptyList()
        assertTrue(phone.windows().flatMap { webViews(it) }.isEmpty())
    }

    /** A guest's dashboard: its header greets the guest and offers Login, which opens the sign-in page. */
    @Test
    fun theGuestsHeaderGreetsAndItsLoginOpensSignIn() {
        System.setProperty("phone.out", "target/accounts-start")
        System.setProperty("phone.steps", "tap:Skip;tap:UAE resident;tap:Proceed;tap:As guest;tap:Hello guest, Login")
        phone.start()
        assertEquals(MainDirection.login.destination, phone.screen.get().mainViewModel.currentRoute)
    }
}
