package com.cysaria.rtadubai

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.cysaria.rtadubai.loginAndRegistration.login.Login_IAM
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.backend.LegacyHttpStandIn
import standin.backend.MobileFirstStandIn
import org.robolectric.internal.DefaultManifestFactory
import org.robolectric.internal.ManifestFactory
import java.util.Properties

/**
 * The three programs share one resource table but each has a manifest of its own: these runners load the
 * older phone app's or the watch app's manifest (keys legacy_manifest / watch_manifest of test_config.properties)
 * where the plain runner loads the phone app's.
 */
open class ProgramTestRunner(testClass: Class<*>, private val manifestKey: String) : RobolectricTestRunner(testClass) {
    override fun getManifestFactory(config: Config): ManifestFactory {
        val properties = Properties()
        javaClass.getResourceAsStream("/com/android/tools/test_config.properties")!!.use { properties.load(it) }
        properties.setProperty("android_merged_manifest", properties.getProperty(manifestKey))
        return DefaultManifestFactory(properties)
    }
}

class WatchTestRunner(testClass: Class<*>) : ProgramTestRunner(testClass, "watch_manifest")

/** Also sets "http.agent" as Android's runtime does (the older app's MobileFirst client reads it). */
class LegacyTestRunner(testClass: Class<*>) : ProgramTestRunner(testClass, "legacy_manifest") {
    init {
        if (System.getProperty("http.agent") == null) System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; U; Android 9; Robolectric)")
    }
}

// The older app's tests share these steps.

/** Lets the main looper run until [what] holds (at most 30 s): the older app's clients answer on threads of their own. */
fun waitFor(what: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!what() && System.currentTimeMillis() < end) {
        Thread.sleep(20)
        ShadowLooper.idleMainLooper()
    }
}

/** Starts [type] on top of the task that the host shows (the older app's screens ask for it, e.g. to tell the watch). */
fun <T : Activity> onTop(type: Class<T>, intent: Intent? = null): ActivityController<T> {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
        topActivity = ComponentName(app, type)
    }))
    return Robolectric.buildActivity(type, intent).setup()
}

/** Waits until [from] starts a screen ([type], when given: others that it starts meanwhile are passed over); its intent. */
fun started(from: Activity, type: Class<out Activity>? = null): Intent? {
    var found: Intent? = null
    waitFor { shadowOf(from).nextStartedActivity?.takeIf { type == null || it.component?.className == type.name }?.also { found = it } != null }
    return found
}

/** The older app has run before: Splash goes on to the dashboard, not to the language page. */
fun returningUser() {
    RuntimeEnvironment.getApplication().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit()
}

/** The MobileFirst stand-in, emptied, with the older app's plain-HTTP hosts answering and its client not yet connected. */
fun mobileFirst(): MobileFirstStandIn {
    LegacyHttpStandIn.shared()
    RTA.is_Connected = false
    return MobileFirstStandIn.shared().apply { reset() }
}

/** Signs in on the IAM sign-in screen (started by [intent] where a screen asked for it); the screen, once it has finished. */
fun signIn(user: String, password: String, intent: android.content.Intent? = null): Login_IAM {
    val login = Robolectric.buildActivity(Login_IAM::class.java, intent).setup().get()
    login.findViewById<EditText>(R.id.lookup_input1)!!.setText(user)
    login.findViewById<EditText>(R.id.lookup_input2)!!.setText(password)
    login.findViewById<View>(R.id.lookup_submit)!!.performClick()
    waitFor { login.isFinishing }
    return login
}

/** The screen's fragments and theirs, all the way down. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun all(fs: List<Fragment>): List<Fragment> = fs + fs.flatMap { all(it.childFragmentManager.fragments) }
    return all(supportFragmentManager.fragments)
}

/** [fragment] shown on a bare screen that is then recreated, as on a rotation; the fragment that the system rebuilt. */
inline fun <reified T : Fragment> recreated(fragment: T): T {
    val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    screen.recreate()
    ShadowLooper.idleMainLooper()
    return screen.get().supportFragmentManager.fragments.filterIsInstance<T>().single()
}

/** The shown pop-up windows (e.g. a drop-down's list), the topmost first. */
@Suppress("UNCHECKED_CAST")
fun popups(): List<View> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    return views.filter { it.javaClass.name.startsWith("android.widget.PopupWindow") && it.isShown }.reversed()
}

/** The texts under [view], in order; with [visibleOnly], only those of visible views. */
fun texts(view: View, visibleOnly: Boolean = false): List<String> = when {
    visibleOnly && view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), visibleOnly) }
    else -> emptyList()
}
