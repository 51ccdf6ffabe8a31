/*
 * MainActivity hosts the Compose UI and connects app entry points to navigation. In onCreate, the
 * nav controller is handed to MainViewModel, and the transaction-history dynamic shortcut is
 * published or removed by login state. After the splash has left, a "shortcut" or "WidgetAction"
 * extra opens its screen, and MainScreen renders under a capped font scale. The lifecycle hooks
 * toggle Transit foreground dispatch, resume UAEPassController on "rtadubai" links and refresh
 * service availability. onNewIntent chooses a card or order parser from the view model's current
 * route, and attachBaseContext applies the LanguageManager locale before any resources are read.
 */
package com.cysaria.rtadubai

import ae.belvatro.libraryuaepass.UAEPassController
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Configuration
import android.graphics.drawable.Icon
import android.os.Bundle
import android.util.Log
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.cysaria.common.manager.GetPhysicalCard
import com.cysaria.common.manager.getOrderDetails
import com.cysaria.common.utils.WidgetsConstants
import com.cysaria.common.utils.language.LanguageManager
import com.cysaria.docs.ui_new.navigation.main.MyDocsMainScreenRoute
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NavigationManager
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.onboarding.OnBoardingViewModel
import com.cysaria.parking.seasonalParking.options.SeasonalParkingPaymentOptionViewModel
import com.cysaria.rtadubai.widgets.MahboubAiWidget
import com.cysaria.rtadubai.widgets.MahboubWidget
import com.cysaria.rtadubai.widgets.MyDocWidget
import com.cysaria.rtadubai.widgets.ParkingBalanceWidget
import com.cysaria.rtadubai.widgets.SalikWidget
import com.elterix.transit.rta.Transit
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.first

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    /**
     * The viewModels() delegates scope these to the activity, so they survive configuration
     * changes and MainScreen receives the same instances this class navigates with.
     */
    internal val mainViewModel: MainViewModel by viewModels()
    internal val sharedViewModel: SeasonalParkingPaymentOptionViewModel by viewModels()
    internal val sharedOnboardingViewModel: OnBoardingViewModel by viewModels()

    @Inject
    lateinit var navigationManager: NavigationManager


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * setDecorFitsSystemWindows Set up the window to be fitted inside the system decor areas
         * when true; be extended into the system decor areas when false.
         */
        WindowCompat.setDecorFitsSystemWindows(window, true)
        setContent {
            val navController = rememberNavController()

            // The Unit key means this block runs once each time the activity creates its content,
            // so the shortcut sync and the extra routing run again after recreation. The current
            // route falls back to an empty string when no destination is set yet.
            LaunchedEffect(key1 = Unit, block = {
                mainViewModel.setController(navController)
                mainViewModel.updateCurrentRoute(navController.currentDestination?.route ?: "")
                val shortcutManager: ShortcutManager =
                    getSystemService(Context.SHORTCUT_SERVICE) as ShortcutManager
                if (mainViewModel.uiState.value.isUserLoggedIn == false) {
                    // Only an explicit false removes the shortcut, so a null login state takes the
                    // else branch. That branch replaces every dynamic shortcut with "compose2",
                    // whose intent carries shortcut=history and re-enters the routing below.
                    shortcutManager.removeDynamicShortcuts(listOf("compose2"))
                } else {
                    // on below line we are creating a new intent.
                    val notificationIntent = Intent(Intent.ACTION_VIEW);

                    // on below line we are adding a component to our intent.
                    notificationIntent.component = ComponentName(
                        "com.cysaria.rtadubai",
                        "com.cysaria.rtadubai.MainActivity"
                    );

                    // on below line we are setting data to our intent.
                    notificationIntent.putExtra("shortcut", "history");

                    // on below line we are creating a dynamic shortcut.
                    val shortcut =
                        ShortcutInfo.Builder(this@MainActivity, "compose2") // Must be unique
                            .setShortLabel(getString(R.string.view_trans_history)) // Required
                            .setLongLabel(getString(R.string.view_trans_history))
                            .setIcon(
                                Icon.createWithResource(
                                    this@MainActivity,
                                    R.drawable.transaction_history
                                )
                            ) // On below line we are setting icon.
                            .setIntent(notificationIntent) // on below line we are setting intent.
                            .setCategories(setOf("android.shortcut.conversation"))
                            .build()
                    // Push shortcut to OS
                    shortcutManager.dynamicShortcuts = listOf(shortcut)
                }
                if (intent != null) {
                    // This reads the intent that launched or recreated the activity, which can be
                    // a home-screen shortcut tap.
                    val shortCut = intent.getStringExtra("shortcut")
                    // The splash replaces itself (popUpTo splash, inclusive) once its version check
                    // lands, so the shortcut's route is opened after the splash has left.
                    if (shortCut != null) {
                        // first() suspends until a non-splash entry is emitted. If the splash
                        // never navigates away, the rest of this effect does not run.
                        navController.currentBackStackEntryFlow.first { it.destination.route != MainDirection.splash.destination }
                        // A value matching none of the four branches is ignored.
                        when (shortCut) {
                            "parking" -> mainViewModel.navigateToPurchaseTicket()
                            "issue" -> mainViewModel.navigateToReport()
                            "mahboob" -> mainViewModel.navigateToMahboobScreen()
                            "history" -> mainViewModel.navigateToTransactionHistory()
                        }
                    }
                    // A home-screen widget's tap (rtadubai/widgets/*Action.kt, WidgetsConstants) opens its screen the same way.
                    val widgetAction = intent.getStringExtra("WidgetAction")
                    // An empty extra is treated the same as a missing one.
                    if (!widgetAction.isNullOrEmpty()) {
                        navController.currentBackStackEntryFlow.first { it.destination.route != MainDirection.splash.destination }
                        when (widgetAction) {
                            // PARKING_TOPUP navigates straight to the recharge route, while
                            // PARKING_TOPUP_AI goes through the view model's purchase-ticket
                            // navigation.
                            WidgetsConstants.PARKING_TOPUP.name -> navController.navigate(ParkingDirection.parkingRecharge.destination)
                            WidgetsConstants.PARKING_TOPUP_AI.name -> mainViewModel.navigateToPurchaseTicket()
                            WidgetsConstants.MAHBOUB.name -> mainViewModel.navigateToMahboobScreen()
                            WidgetsConstants.MY_DOC.name -> MyDocsMainScreenRoute.navigateTo(navController)
                            WidgetsConstants.SALIK.name, WidgetsConstants.SALIK_RECHARGE.name -> navController.navigate(ServicesDirection.rechargeSalikAccount.destination)
                            // Only isUserLoggedIn == true opens the fines main screen. A false or
                            // null login state opens the pay-for-others screen.
                            WidgetsConstants.FINES.name -> if (mainViewModel.uiState.value.isUserLoggedIn == true) ServicesDirection.navigateToFinesMainScreen(navController)
                                else ServicesDirection.navigateToPayFinesForOtherScreen(navController)
                            WidgetsConstants.NOL.name -> navController.navigate(NolDirection.topUpNol.destination)
                        }
                        // handled: the widget redraws, and its refresh clears the one-shot flag that its action set, so it takes the next tap
                        when (widgetAction) {
                            // SALIK_RECHARGE, FINES, NOL, PARKING_TOPUP_AI and any unknown action
                            // all fall to the else branch and refresh MahboubAiWidget.
                            WidgetsConstants.PARKING_TOPUP.name -> ParkingBalanceWidget().refresh(this@MainActivity)
                            WidgetsConstants.MAHBOUB.name -> MahboubWidget().refresh(this@MainActivity)
                            WidgetsConstants.MY_DOC.name -> MyDocWidget(null).refresh(this@MainActivity)
                            WidgetsConstants.SALIK.name -> SalikWidget().refresh(this@MainActivity)
                            else -> MahboubAiWidget().refresh(this@MainActivity)
                        }
                    }
                }
            })
            // The current density is kept, and only fontScale is replaced by getCappedFontScale(),
            // so text scaling is bounded without changing layout density.
            val density = LocalDensity.current
            CompositionLocalProvider(
                LocalDensity provides Density( density = density.density, fontScale = getCappedFontScale())
            ) {
                // MainScreen receives the same navController that the effect above navigates with.
                MainScreen(navController, mainViewModel, sharedViewModel, sharedOnboardingViewModel)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The base context's resources take the new configuration before super runs, so anything
        // that reads them during super's handling sees the updated values.
        baseContext.resources.updateConfiguration(
            newConfig,
            baseContext.resources.displayMetrics
        )
        super.onConfigurationChanged(newConfig)
    }

    override fun onResume() {
        super.onResume()
        // Foreground dispatch stays active only between this call and the matching disable in
        // onPause.
        Transit.getTransitInstance().enableForegroundDispatch(this)
        // Handle the intent when activity is resumed from background
        handleIntent(intent)
        // Service availability is fetched again on every resume, including returns from the
        // background.
        mainViewModel.fetchServicesAvailabilityList()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e("main", "onNewIntent ${mainViewModel.currentRoute}")
        // The view model's handler is passed as a bound callback, so the parsers report their
        // results to MainViewModel.
        val events = mainViewModel::handleEventListener
        // The current route picks the parser. Both Nol routes use GetPhysicalCard and pass the
        // route along, so that parser can tell them apart.
        if (mainViewModel.currentRoute == NolDirection.topUpNol.destination ||
            mainViewModel.currentRoute == NolDirection.checkCardInfo.destination
        ) {
            GetPhysicalCard(
                intent,
                events,
                mainViewModel.currentRoute
            )
        }

        // This is a separate check from the one above, but the routes differ, so at most one
        // parser runs for a given route.
        if (mainViewModel.currentRoute == NolDirection.topupNolCard.destination) {
            getOrderDetails(
                intent,
                events
            )
        }

        if (intent.data?.scheme.equals("rtadubai")) {
            Log.e("Intent Pass", intent.data.toString())
            // The full URI string is passed so the controller can read its query from the
            // callback.
            UAEPassController.resume(intent.dataString)
        }
    }

    override fun onPause() {
        super.onPause()
        Transit.getTransitInstance().disableForegroundDispatch(this)
    }

    /**
     * Resumes the UAE Pass flow when the intent carries an "rtadubai" deep link.
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent, or an intent with no data, does nothing.
        intent?.data?.let { uri ->
            if ("rtadubai".equals(uri.scheme, ignoreCase = true)) {
                UAEPassController.resume(intent.dataString)
            }
        }
    }

    override fun attachBaseContext(base: Context) {
        // The locale has to be applied here, before the activity's resources are created from this
        // context, for strings to load in the chosen language.
        super.attachBaseContext(forceDefaultLocale(base))
    }

    private fun forceDefaultLocale(context: Context): Context {
        val languageManager = getLanguageManager(context)
        return languageManager.forceDefaultLocale(context)
    }

    private fun getLanguageManager(context: Context): LanguageManager {
        // This cast requires the application class to be RTAOneApplication, and otherwise throws
        // ClassCastException.
        return (context.applicationContext as RTAOneApplication).languageManager.get()
    }

}
