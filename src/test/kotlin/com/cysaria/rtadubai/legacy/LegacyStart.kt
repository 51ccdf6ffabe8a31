package com.cysaria.rtadubai.legacy

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import com.cysaria.rtadubai.LegacyTestRunner
import com.cysaria.rtadubai.MainDashboard.Splash
import com.cysaria.rtadubai.RTA
import com.cysaria.rtadubai.popups
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.IGmsCallbacks
import com.google.android.gms.common.internal.IGmsServiceBroker
import com.google.android.m4b.maps.GoogleMap
import com.google.android.m4b.maps.SupportMapFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.backend.BackendStandIn
import standin.backend.LegacyHttpStandIn
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Starts the older phone app as Android would (RTA, then its launcher Splash) against the stand-in backend, prints the
 * text on the screen and saves a screenshot after the start and after each step. Runs only when asked (the test run
 * leaves *Start classes out):
 *   mvn -B -o surefire:test@default-test -pl app -Dtest=LegacyStart [-Dlegacy.steps='...'] [-Dlegacy.out=dir] [-Dlegacy.debug=1: the view tree too]
 *       [-Dlegacy.check=1: taps are touches, and each screen's layout faults (LayoutCheck) are printed]
 * (on the classes that a build, ./build.sh, made; it compiles nothing), on a phone of 360 by 740 dp
 * Steps, separated by ';':
 *   tap:TEXT or tap:ID  taps the view that shows TEXT as printed (a line break as a space), else the one with that id (a list row: that row; a drop-down
 *                       field: its list opens); a screen it starts becomes the current one; an open drop-down list
 *                       or dialog comes first
 *   type:ID=VALUE       types VALUE into the field that shows ID as its text or hint (or has that id); otp:DEST as VALUE
 *                       types the code that the IAM stand-in last sent to DEST
 *   swipe:left|right    turns the shown pager (e.g. Dashboard1's service pages) to its next or previous page
 *   pin:N               taps the Nth marker (from 1) of the shown map
 *   date:YYYY-MM-DD     picks that date in the open date dialog and confirms it
 *   location:LAT,LNG    the device is there: its GPS has that fix (location allowed), and its geocoder names the
 *                       place (the city Dubai within the emirate's bounds)
 *   back                the system back
 *   wait:MS             lets MS milliseconds pass
 */
@RunWith(LegacyTestRunner::class)
@Config(application = RTA::class, shadows = [LegacyStart.DeviceGeocoder::class, LegacyStart.PlayServices::class], qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LegacyStart {
    private val screens = ArrayList<Activity>()
    private val intents = HashMap<Activity, Intent>()
    private val controllers = HashMap<Activity, org.robolectric.android.controller.ActivityController<Activity>>()
    private var out = File(System.getProperty("legacy.out") ?: "target/legacy-start")
    private var shot = 0
    private var check = false
    private val faults = ArrayList<String>()

    @Test
    fun start() {
        LegacyHttpStandIn.shared()
        BackendStandIn.shared()
        walk((System.getProperty("legacy.steps") ?: "").split(';'), System.getProperty("legacy.check") != null, out)
    }

    /** Starts the app (the stand-ins answering) and takes the steps; with [check], taps are a finger's touches and each
     *  screen's layout faults (LayoutCheck's, and the taps that no touch reached) are printed; those faults. */
    fun walk(steps: List<String>, check: Boolean, out: File): List<String> {
        this.out = out
        this.check = check
        out.mkdirs()
        PlayServices.install()
        // the device's launcher starts the older app's Splash (as its manifest says), e.g. when the app restarts itself
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).removeActivity(ComponentName(app, "com.cysaria.rtadubai.MainActivity"))
        shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, Splash::class.java))
        shadowOf(app.packageManager).addIntentFilterForActivity(ComponentName(app, Splash::class.java),
            android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        open(Intent(Intent.ACTION_MAIN).setClass(app, Splash::class.java))
        settle(20_000)
        show("start")
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
            val (kind, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            when (kind) {
                "tap" -> tap(find(arg) ?: error("nothing shows \"$arg\""))
                "type" -> {
                    val field = find(arg.substringBefore('=')) as? EditText ?: error("no field \"${arg.substringBefore('=')}\"")
                    field.requestFocus()
                    val value = arg.substringAfter('=')
                    field.setText(if (value.startsWith("otp:")) LegacyHttpStandIn.shared().lastCode(value.removePrefix("otp:")) else value)
                }
                "swipe" -> all(roots().last()).filterIsInstance<ViewPager>().first().let { it.setCurrentItem(it.currentItem + if (arg == "left") 1 else -1, false) }
                "pin" -> shownMap().let { it.tap(it.markers[arg.toInt() - 1]) }
                "date" -> (dialog() as android.app.DatePickerDialog).let { picker ->
                    val (y, m, d) = arg.split('-').map { it.toInt() }
                    picker.updateDate(y, m - 1, d)
                    picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
                }
                "location" -> locate(arg.substringBefore(',').trim().toDouble(), arg.substringAfter(',').trim().toDouble())
                "back" -> dialog()?.onBackPressed() ?: screens.last().onBackPressed()
                "wait" -> settle(arg.toLong())
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            settle(if (kind == "wait") 0 else 1500)
            show(step)
        }
        return faults
    }

    private fun locate(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setLocationEnabled(true)
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        })
    }

    /** The device's geocoder: the point it is asked about, in Dubai (locality) when it lies in the emirate's bounds. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        @Implementation
        fun getFromLocation(lat: Double, lng: Double, max: Int): List<Address> = listOf(Address(Locale.ENGLISH).apply {
            latitude = lat; longitude = lng; countryCode = "AE"; countryName = "United Arab Emirates"
            if (lat in 24.6..25.4 && lng in 54.85..55.65) { locality = "Dubai"; adminArea = "Dubai" }
        }).take(max)
    }

    /** Google Play services on the device: available, with the location service that a GoogleApiClient binds (it takes
     *  the connection; nothing is asked of it here), so a client with LocationServices.API connects. */
    @Implements(GoogleApiAvailabilityLight::class)
    class PlayServices {
        @Implementation
        fun isGooglePlayServicesAvailable(context: Context, minApk: Int): Int = ConnectionResult.SUCCESS

        companion object {
            fun install() {
                val location = Binder().apply { attachInterface(null, "com.google.android.gms.location.internal.IGoogleLocationManagerService") }
                shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    Intent("com.google.android.location.internal.GoogleLocationManagerService.START").setPackage("com.google.android.gms"),
                    ComponentName("com.google.android.gms", "com.google.android.location.internal.GoogleLocationManagerService"),
                    object : IGmsServiceBroker.Stub() {
                        override fun getService(callbacks: IGmsCallbacks, request: GetServiceRequest?) = callbacks.onPostInitComplete(0, location, Bundle())
                    })
            }
        }
    }

    /** The map of the shown map fragment (looked for among the screen's fragments and theirs). */
    private fun shownMap(): GoogleMap {
        fun all(fs: List<Fragment>): List<Fragment> = fs + fs.filter { it.isAdded }.flatMap { all(it.childFragmentManager.fragments.filterNotNull()) }
        return all((screens.last() as FragmentActivity).supportFragmentManager.fragments.filterNotNull())
            .filterIsInstance<SupportMapFragment>().first { it.view?.isShown == true }.getMap()
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** The shown pop-up windows (e.g. a drop-down's list), the open dialog, then the screen. */
    private fun roots(): List<View> = popups() + listOfNotNull(dialog()?.window?.decorView, screens.last().window.decorView)

    /** The shown view whose text (or hint) is ARG (the topmost: drawn last), else the shown one with the id ARG. */
    private fun find(arg: String): View? {
        val id = screens.last().resources.getIdentifier(arg, "id", screens.last().packageName)
        for (root in roots())
            all(root).lastOrNull { it is TextView && it.width > 0 && it.height > 0 && (shown(it.text) == arg || it.hint?.toString() == arg) }?.let { return it }
        // of a pager's pages only the shown one (two pages may hold views of one id)
        return if (id == 0) null else roots().firstNotNullOfOrNull { root -> all(root).lastOrNull { it.id == id } }
    }

    /** The shown views under VIEW; of a pager only its current page. */
    private fun all(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }
            .filter { view !is ViewPager || it.left - view.scrollX in 0 until view.width.coerceAtLeast(1) }.flatMap { all(it) } else emptyList()

    /** Clicks the view, or the nearest that takes clicks: its list row or a clickable parent. */
    private fun tap(view: View) {
        if (check && view !is android.widget.AutoCompleteTextView && view.parent !is AdapterView<*>) {
            if (LayoutCheck.touch(view)) return
            fault("${LayoutCheck.name(view)} is not reached by a touch")
        }
        var v: View = view
        while (true) {
            val parent = v.parent
            if (parent is AdapterView<*>) {
                val row = parent.getPositionForView(v)
                parent.performItemClick(v, row, parent.getItemIdAtPosition(row))
                return
            }
            if (v.hasOnClickListeners() || parent !is View) break
            v = parent
        }
        // a drop-down field opens its list on a touch (its touch listener hears it first)
        if (view is android.widget.AutoCompleteTextView) {
            val now = android.os.SystemClock.uptimeMillis()
            for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
                view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, 1f, 1f, 0))
            return
        }
        (if (v.hasOnClickListeners()) v else view).performClick()
    }

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        val app = RuntimeEnvironment.getApplication()
        // the task that the host shows (the app asks for it to tell the watch)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setTasks(listOf(ActivityManager.RunningTaskInfo().apply {
            topActivity = ComponentName(app, screen)
        }))
        // the screen under it pauses, as Android pauses the one that a new screen covers
        screens.lastOrNull()?.let { controllers[it]?.pause() }
        val controller = Robolectric.buildActivity(screen, intent)
        screens.add(controller.setup().visible().get().also { intents[it] = intent; controllers[it] = controller })
    }

    /** Lets the app's time run (up to MS), opening the screens that it starts and dropping those that it finishes. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        var quiet = 0
        while (quiet < 10 || System.currentTimeMillis() < end && ms > 0 && screens.last() is Splash) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            frame()
            quiet++
            val started = screens.asReversed().firstNotNullOfOrNull { shadowOf(it).nextStartedActivity }
                ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (started != null && started.component != null && runCatching { Class.forName(started.component!!.className) }
                    .getOrNull()?.let { Activity::class.java.isAssignableFrom(it) } == true) {
                open(started)
                quiet = 0
            } else if (started != null) {
                println("   (opens ${started.action ?: started.component} ${started.data ?: ""})")
            }
            while (screens.size > 1 && screens.last().isFinishing) {
                // a screen that closes hands its result to the one under it (when that one asked for it)
                val closed = screens.removeAt(screens.size - 1)
                val result = shadowOf(closed)
                runCatching { shadowOf(screens.last()).receiveResult(intents[closed], result.resultCode, result.resultIntent) }
                // and the one under it comes back: resumed
                runCatching { controllers[screens.last()]?.resume() }
                quiet = 0
            }
            screens.removeAll { it.isFinishing && it !== screens.last() }
            if (System.currentTimeMillis() > end + 60_000) break
        }
    }

    private var canvas: Canvas? = null

    /** Draws the current screen once, as a frame would: drawers and pagers that move take their next place. */
    private fun frame() {
        val root = screens.last().window.decorView
        if (root.width == 0 || root.height == 0) return
        if (canvas == null) canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        LayoutCheck.draw(root, canvas!!)
    }

    private fun show(step: String) {
        shadowOf(Looper.getMainLooper()).idle()
        if (System.getProperty("legacy.debug") != null) debug(screens.last().window.decorView, "")
        // drawing first: pagers that turn smoothly take their place while they draw
        val root = screens.last().window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        LayoutCheck.draw(root, Canvas(bitmap))
        dialog()?.window?.decorView?.let { d -> Canvas(bitmap).apply { translate(((root.width - d.width) / 2).toFloat(), ((root.height - d.height) / 2).toFloat()) }.let { LayoutCheck.draw(d, it) } }
        println("== $step: ${screens.last().javaClass.name}${if (dialog() != null) " (dialog)" else ""}")
        for (root in roots().reversed()) for (v in all(root))
            if (v is TextView && v.width > 0 && v.height > 0 && (v.text.isNotBlank() || v is EditText && !v.hint.isNullOrBlank()))
                println("   ${if (v is EditText) "[${v.text.ifBlank { v.hint }}]" else shown(v.text)}")
        val file = File(out, "%02d.png".format(java.util.Locale.ROOT, shot++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
        if (check) for (root in roots()) LayoutCheck.faults(root).forEach { fault("$step: $it") }
    }

    private fun fault(text: String) {
        println("   ! $text")
        faults += text
    }

    /** A text as the printout shows it: a line break as a space. */
    private fun shown(text: CharSequence) = text.toString().replace('\n', ' ').trim()

    private fun debug(v: View, indent: String) {
        println("#$indent${v.javaClass.simpleName} ${v.left},${v.top} ${v.width}x${v.height} shown=${v.isShown} sx=${v.scrollX} ${(v as? TextView)?.text ?: ""}")
        if (v is ViewGroup) for (i in 0 until v.childCount) debug(v.getChildAt(i), "$indent ")
    }
}
