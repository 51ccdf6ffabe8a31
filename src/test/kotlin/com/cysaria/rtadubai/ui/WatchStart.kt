package com.cysaria.rtadubai.ui

import com.cysaria.rtadubai.WatchTestRunner
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.support.wearable.view.GridViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.cysaria.rtadubai.utility.RTA_Wear
import com.google.gson.JsonParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the watch app as Android would (RTA_Wear, then the launcher ui.MainActivity), prints the text
 * on the screen and saves a screenshot after the start and after each step. Runs only when asked (the
 * test run leaves *Start classes out):
 *   mvn -B -o surefire:test@default-test -pl app -Dtest=WatchStart [-Dwatch.steps='...'] [-Dwatch.out=dir]
 * (on the classes that a build, ./build.sh, made; it compiles nothing)
 * Steps, separated by ';':
 *   phone:/path JSON  the phone sends a message (e.g. phone:/sign_in {"first_name_en":"Ahmed"})
 *   tap:ID            taps the view with that id; a screen it starts becomes the current one
 *   tap:ID:N          taps row N of the list with that id
 *   swipe:ID          the pager with that id shows its next page (a swipe to the left)
 *   back              closes the current screen
 */
@RunWith(WatchTestRunner::class)
@Config(application = RTA_Wear::class, qualifiers = "w227dp-h227dp-round-watch")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchStart {
    private val screens = ArrayList<Activity>()
    private val out = File(System.getProperty("watch.out") ?: "target/watch-start")
    private var shot = 0

    @Test
    fun start() {
        out.mkdirs()
        open(Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java))
        show("start")
        val phone = PhoneEnd()
        for (step in (System.getProperty("watch.steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            when {
                step.startsWith("phone:") -> {
                    val path = step.removePrefix("phone:").substringBefore(' ')
                    phone.send(path, JsonParser.parseString(step.substringAfter(' ', "\"\"")))
                }
                step.startsWith("tap:") -> {
                    val current = screens.last()
                    val target = step.removePrefix("tap:").split(':')
                    val view = current.findViewById<View>(current.resources.getIdentifier(target[0], "id", current.packageName))!!
                    if (target.size > 1) {
                        val row = target[1].toInt()
                        (view as AdapterView<*>).performItemClick(view, row, row.toLong())
                    } else view.performClick()
                    idle()
                    shadowOf(current).nextStartedActivity?.let { open(it) }
                }
                step.startsWith("swipe:") -> {
                    val current = screens.last()
                    val pager = current.findViewById<GridViewPager>(current.resources.getIdentifier(step.removePrefix("swipe:"), "id", current.packageName))!!
                    pager.setCurrentItem(pager.currentItem.y, pager.currentItem.x + 1)
                }
                step == "back" -> screens.removeAt(screens.size - 1).finish()
                else -> throw IllegalArgumentException("unknown step: $step")
            }
            show(step)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(intent: Intent) {
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        screens.add(Robolectric.buildActivity(screen, intent).setup().visible().get())
        idle()
    }

    private fun show(step: String) {
        idle()
        val root = screens.last().window.decorView
        println("== $step: ${screens.last().javaClass.simpleName}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(out, "%02d.png".format(shot++))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
