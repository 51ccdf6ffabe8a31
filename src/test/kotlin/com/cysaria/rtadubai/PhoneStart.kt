package com.cysaria.rtadubai

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.toSize
import androidx.core.content.FileProvider
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.test.platform.app.InstrumentationRegistry
import com.cysaria.rtadubai.widgets.AppWidgetCommonUi
import com.cysaria.rtadubai.widgets.MahboubAction
import com.cysaria.rtadubai.widgets.MahboubAiAction
import com.cysaria.rtadubai.widgets.MyDocAction
import com.cysaria.rtadubai.widgets.SalikTopUpAction
import com.cysaria.rtadubai.widgets.TopUpAction
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import standin.backend.AccountEndpoints
import standin.backend.BackendStandIn
import java.io.File
import java.time.Duration

/**
 * Starts the phone app as Android would (RTAOneApplication, then the launcher MainActivity) against the stand-in
 * backend, prints the text on the screen and saves a screenshot after the start and after each step. Runs only when
 * asked (the test run leaves *Start classes out):
 *   mvn -B -o surefire:test@default-test -pl app -Dtest=PhoneStart [-Dphone.steps='...' | -Dphone.steps=@file] [-Dphone.out=dir] [-Dphone.device=huawei]
 * (on the classes that a build, ./build.sh, made; it compiles nothing)
 * Steps, separated by ';' (or one a line in the file):
 *   tap:TEXT        taps the element that shows TEXT (or has it as its description); a checkbox or switch shows [ ] or [x], a radio button ( ) or (o),
 *                   a button that shows nothing [button], another element to tap that shows nothing (an icon) [icon]; tap:TEXT#N the Nth of the elements that show TEXT (exact ones first, in the screen's order);
 *                   a disabled element (printed with "(disabled)") is refused, as a finger's tap on it does nothing; a read-only field, even a
 *                   disabled one (a clickable box around it may take the press), is pressed as a finger does, scrolled into sight first
 *   type:TEXT=VALUE taps the field that shows TEXT (its label or hint), which takes the focus, and types VALUE into it; type:=VALUE the first field;
 *                   type:TEXT#N=VALUE the Nth of the fields that show TEXT, in the screen's order (type:#2=VALUE the second field);
 *                   VALUE otp:DEST is the code that the stand-in last sent to DEST (an email address or mobile number; * anyone)
 *   enter           the keyboard's action key (Search, Done, Next) for the field that has the focus
 *   back            the system back
 *   link:URI        opens a link in the running activity (e.g. the rtadubai:// link that resumes UAE PASS sign-in)
 *   shortcut:NAME   opens a launcher shortcut (parking, issue, mahboob, history) in a new MainActivity
 *   widget:ACTION   taps the home-screen widget that runs ACTION (PARKING_TOPUP, MAHBOUB, MY_DOC, SALIK; the Mahboub AI widget's
 *                   PARKING_TOPUP_AI, FINES, SALIK_RECHARGE, NOL): its action callback starts a new MainActivity with the WidgetAction extra, if it starts one
 *   scroll:PX       scrolls the first vertical list or page on screen down by PX pixels (up if negative); scroll:PX#N the Nth
 *   scrollx:PX      scrolls the first sideways list on screen by PX pixels towards its end (back if negative); scrollx:PX#N the Nth
 *   grant:PERM,...  the user allows these permissions (android.permission.ACCESS_FINE_LOCATION) in the system's dialog
 *   date:YYYY-MM-DD picks and confirms that date in the open date dialog
 *   pick:FILE       the user picks FILE in the file, document, gallery or camera picker that the app opened: the file of that
 *                   path, else one made here under that name (.pdf a one-page PDF, another name a small picture); it comes
 *                   back as a picker hands it over (a content uri; the camera: the picture)
 *   location:LAT,LNG the device's GPS fix (location on, its permissions allowed), the last location of Huawei's fused client (-Dphone.device=huawei)
 *   page:URL        the shown WebView's page goes to URL, as a payment gateway's redirect would: its client is asked
 *                   shouldOverrideUrlLoading, then (not taken over) told onPageStarted and onPageFinished; the page's
 *                   scripts do not run. The stand-in's gateway answers unpaid (only a test's own call marks it paid)
 *   wait:MS         lets MS milliseconds of the app's time pass
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RTAOneApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhoneStart {
    private val out = File(System.getProperty("phone.out") ?: "target/phone-start")
    private var shot = 0
    internal lateinit var screen: ActivityController<MainActivity>

    @Test
    fun start() {
        out.mkdirs()
        BackendStandIn.shared()
        bindRoomInvalidationService()
        // -Dphone.device=huawei: the device has HMS Core and no Play services, so the maps are the Huawei map's stand-in
        if (System.getProperty("phone.device") == "huawei") shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        // Frames follow the app's clock, which the steps advance, so endless animations do not hold the start.
        ShadowChoreographer.setPaused(true)
        // a finger's phone is in touch mode (Robolectric's default only with native graphics): focus goes only where a tap puts it
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
        open(Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        settle(3000)
        show("start")
        val given = System.getProperty("phone.steps") ?: ""
        val steps = if (given.startsWith("@")) File(given.substring(1)).readLines() else given.split(';')
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() }) {
            val (kind, arg) = step.substringBefore(':') to step.substringAfter(':', "")
            when (kind) {
                "tap" -> find(arg).let { node ->
                    val disabled = node.config.contains(SemanticsProperties.Disabled)
                    // a read-only field (a picker's) opens on the finger's press, which a semantic click does not make; so may a
                    // disabled one, whose press a clickable box around it takes: refused only when the press changes nothing
                    if (node.config.contains(SemanticsProperties.EditableText) && !node.config.contains(SemanticsActions.SetText)) {
                        val before = shown()
                        press(node)
                        settle(300)
                        check(!disabled || shown() != before) { "\"$arg\" is disabled: a tap on it does nothing" }
                    } else {
                        check(!disabled) { "\"$arg\" is disabled: a tap on it does nothing" }
                        perform(node.config[SemanticsActions.OnClick].action!!)
                    }
                }
                "type" -> {
                    val label = arg.substringBefore('=')
                    val n = label.substringAfterLast('#', "").toIntOrNull()
                    val text = if (n == null) label else label.substringBeforeLast('#')
                    val field = nodes().filter { it.config.contains(SemanticsActions.SetText) && texts(it).any { t -> t.contains(text) } }
                        .getOrNull((n ?: 1) - 1) ?: error("no field shows \"$text\"" + (n?.let { " $it times" } ?: ""))
                    // a finger's tap first: the field takes the focus (checks that run on focus, or on another field's loss of it, run)
                    perform((field.config.getOrNull(SemanticsActions.OnClick) ?: field.config[SemanticsActions.RequestFocus]).action!!)
                    settle(100)
                    val value = arg.substringAfter('=').let { v -> if (!v.startsWith("otp:")) v else
                        BackendStandIn.shared().part(AccountEndpoints::class.java).lastOtpSentTo(v.substring(4)) ?: error("no code was sent to ${v.substring(4)}") }
                    perform { field.config[SemanticsActions.SetText].action!!(AnnotatedString(value)) }
                }
                "enter" -> perform { nodes().first { it.config.getOrNull(SemanticsProperties.Focused) == true && it.config.contains(SemanticsActions.OnImeAction) }.config[SemanticsActions.OnImeAction].action!!() }
                "back" -> perform { screen.get().onBackPressedDispatcher.onBackPressed(); true }
                "link" -> screen.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                "shortcut" -> open(Intent(Intent.ACTION_VIEW).setClass(screen.get(), MainActivity::class.java).putExtra("shortcut", arg))
                "widget" -> widget(arg)
                // the user allows the permissions in the system's dialog, which pauses the screen and resumes it
                "grant" -> { shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*arg.split(',').toTypedArray()); screen.pause().resume() }
                // the Nth (#N, else the first) sideways list on screen, by PX pixels towards its end
                "scrollx" -> perform { nodes().filter { it.config.contains(SemanticsActions.ScrollBy) && it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }
                    .getOrNull((arg.substringAfter('#', "1").toInt()) - 1)?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(arg.substringBefore('#').toFloat(), 0f) ?: error("no sideways list $arg") }
                "scroll" -> perform { nodes().filter { it.config.contains(SemanticsActions.ScrollBy) && !it.config.contains(SemanticsProperties.HorizontalScrollAxisRange) }
                    .getOrNull((arg.substringAfter('#', "1").toInt()) - 1)?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, arg.substringBefore('#').toFloat()) ?: error("no vertical list $arg") }
                // the user picks a date (YYYY-MM-DD) in the date dialog that is open and confirms it
                "date" -> (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
                    val (y, m, d) = arg.split('-').map { it.toInt() }
                    updateDate(y, m - 1, d); getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                }
                // the device's GPS fix, which its location providers then know (Huawei's fused client's last location; Google's needs Play services)
                "location" -> locate(arg.substringBefore(',').trim().toDouble(), arg.substringAfter(',').trim().toDouble())
                "page" -> redirect(arg)
                "pick" -> pick(arg)
                "wait" -> Unit
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            settle(if (kind == "wait") arg.toLong() else 1500)
            show(step)
        }
    }

    /** The device's location is on and its GPS fix is at lat,lng; the user allows the app the location permissions. */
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

    /** The WebView on screen goes to url as a redirect would (Robolectric's WebView loads no page and calls no client). */
    private fun redirect(url: String) {
        fun webViews(view: View): List<WebView> = when (view) {
            is WebView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
            else -> emptyList()
        }
        val web = windows().flatMap { webViews(it) }.firstOrNull() ?: error("no WebView is shown")
        val client = shadowOf(web).webViewClient
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = true
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        if (!client.shouldOverrideUrlLoading(web, request)) {
            client.onPageStarted(web, url, null)
            client.onPageFinished(web, url)
        }
    }

    /** Answers the picker that the app opened (files, documents, gallery: a content uri of the app's file provider, as a
     *  picker's provider hands one over; the camera: the picture, or written to the file that the app gave it). */
    private fun pick(name: String) {
        val activity = screen.get()
        val asked = generateSequence { shadowOf(activity).nextStartedActivityForResult }.map { it.intent }.firstOrNull {
            it.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_PICK, MediaStore.ACTION_IMAGE_CAPTURE)
        } ?: error("no file, document or camera picker is open")
        val file = File(name).takeIf { it.isFile } ?: File(out, name).absoluteFile.apply { outputStream().use { made ->
            if (extension == "pdf") made.write(pdf()) else Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).apply {
                Canvas(this).apply { drawColor(Color.LTGRAY); drawText(name, 20f, 100f, Paint().apply { textSize = 24f }) }
            }.compress(if (extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, made)
        } }
        val output = asked.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)
        output?.let { activity.contentResolver.openOutputStream(it)!!.use { to -> file.inputStream().use { from -> from.copyTo(to) } } }
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, when {
            asked.action != MediaStore.ACTION_IMAGE_CAPTURE -> Intent().setData(FileProvider.getUriForFile(activity, "${activity.packageName}.provider", file))
            output != null -> Intent()
            else -> Intent().putExtra("data", BitmapFactory.decodeFile(file.path) ?: error("the camera takes a picture: $name is none"))
        })
    }

    /** A tap on the home-screen widget that runs action: its callback (Glance runs it) starts MainActivity, or nothing while its widget's one-shot flag is set. */
    private fun widget(action: String) {
        val app = RuntimeEnvironment.getApplication()
        val tile = listOf("PARKING_TOPUP_AI", "FINES", "SALIK_RECHARGE", "NOL").indexOf(action)
        val callback = when (action) { "PARKING_TOPUP" -> TopUpAction(); "MAHBOUB" -> MahboubAction(); "MY_DOC" -> MyDocAction(); "SALIK" -> SalikTopUpAction()
            else -> if (tile >= 0) MahboubAiAction() else error("no widget runs $action") }
        shadowOf(app).clearNextStartedActivities()
        runBlocking { callback.onAction(app, object : GlanceId {}, actionParametersOf(ActionParameters.Key<Int>(AppWidgetCommonUi.mahboub_key) to tile)) }
        shadowOf(app).nextStartedActivity?.let { open(it) } ?: println("   the widget started nothing")
    }

    /** A one-page PDF that shows nothing. */
    private fun pdf(): ByteArray {
        val objects = listOf("<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>", "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]>>")
        val text = StringBuilder("%PDF-1.4\n")
        val at = objects.mapIndexed { i, o -> text.length.also { text.append("${i + 1} 0 obj$o endobj\n") } }
        val xref = text.length
        text.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n").append(at.joinToString("") { "%010d 00000 n \n".format(it) })
        return text.append("trailer<</Size ${objects.size + 1}/Root 1 0 R>>\nstartxref\n$xref\n%%EOF\n").toString().toByteArray()
    }

    private fun open(intent: Intent) {
        screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    }

    /** Lets the app's clock run for ms milliseconds, frame by frame, while its background work (the stand-in's answers) lands. */
    private fun settle(ms: Long) {
        repeat((ms / 16).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // each window's frame lays out what changed in it, as its drawing does on a device (Robolectric draws no window;
            // a sheet's tariffs that came after it opened were never laid out, so the sheet showed none)
            windows().flatMap { composeRoots(it) }.filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
            Thread.sleep(2)
        }
    }

    /** A finger's press and release at the element's centre. */
    private fun press(node: SemanticsNode) {
        fun has(n: SemanticsNode): Boolean = n.id == node.id || n.children.any { has(it) }
        // a finger presses what shows: the list that holds an element out of its sight is scrolled to it first, as the user does,
        // and comes to rest (a press at its bounds' centre beside the list, e.g. on the buttons under it, misses; one on a moving list stops it)
        generateSequence(node.parent) { it.parent }.firstOrNull { it.config.contains(SemanticsActions.ScrollBy) }?.let { list ->
            val (b, v) = Rect(node.positionInRoot, node.size.toSize()) to list.boundsInRoot // its whole bounds (boundsInRoot is clipped)
            val dy = if (b.bottom > v.bottom) b.bottom - v.bottom else if (b.top < v.top) b.top - v.top else 0f
            if (dy != 0f) { perform { list.config[SemanticsActions.ScrollBy].action!!(0f, dy) }; settle(1000) }
        }
        val view = windows().flatMap { composeRoots(it) }.first { has(it.semanticsOwner.rootSemanticsNode) }.view
        val c = node.boundsInRoot.center
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        settle(100)
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, c.x, c.y, 0))
    }

    private fun perform(action: () -> Boolean) {
        check(action()) { "the element did not take the step" }
    }

    private fun nodes(): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun walk(node: SemanticsNode) { found.add(node); node.children.forEach { walk(it) } }
        windows().flatMap { composeRoots(it) }.forEach { walk(it.semanticsOwner.rootSemanticsNode) }
        return found
    }

    /** The windows on screen, the top one first: a Material 3 sheet or a dialog opens a window of its own above the activity's. */
    @Suppress("UNCHECKED_CAST")
    fun windows(): List<View> = runCatching {
        val global = Class.forName("android.view.WindowManagerGlobal").let { it.getMethod("getInstance").invoke(null) }
        (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).reversed()
    }.getOrNull()?.filter { it.isAttachedToWindow }?.ifEmpty { null } ?: listOf(screen.get().window.decorView)

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        ((node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
            .map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { if (it == ToggleableState.On) "[x]" else "[ ]" },
                node.config.getOrNull(SemanticsProperties.Selected)?.takeIf { node.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
                    ?.let { if (it) "(o)" else "( )" }))
            .let { shown -> shown.ifEmpty { listOfNotNull(when {
                node.config.getOrNull(SemanticsProperties.Role) == Role.Button -> "[button]"
                node.config.contains(SemanticsActions.OnClick) -> "[icon]"
                else -> null
            }) } }

    /** The element to tap that shows text (exactly, else as a part); TEXT#N takes the Nth of them (e.g. a button under a top bar's title of the same text). */
    private fun find(step: String): SemanticsNode {
        val n = step.substringAfterLast('#', "").toIntOrNull()
        val text = if (n == null) step else step.substringBeforeLast('#')
        val clickable = nodes().filter { it.config.contains(SemanticsActions.OnClick) }
        val exact = clickable.filter { texts(it).any { t -> t == text } }
        return (exact + clickable.filter { it !in exact && texts(it).any { t -> t.contains(text) } }).getOrNull((n ?: 1) - 1)
            ?: error("nothing to tap shows \"$text\"" + (n?.let { " $it times" } ?: ""))
    }

    /** What the screen shows: its windows and their text. */
    private fun shown() = windows().size to nodes().flatMap { texts(it) }

    private fun show(step: String) {
        val activity = screen.get()
        println("== $step: ${activity.mainViewModel.currentRoute}")
        // each element's text, though another shows the same (a sheet's title and button under a field's placeholder, e.g. Madinati's "Select location")
        nodes().flatMap { n -> texts(n).distinct().map { if (n.config.contains(SemanticsProperties.Disabled)) "$it (disabled)" else it } }
            .filter { it.isNotBlank() }.forEach { println("   $it") }
        // a test that runs the steps without native graphics (in the other tests' sandbox) gets no screenshot
        runCatching {
            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(out, "%02d.png".format(shot++))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
        }
    }
}
