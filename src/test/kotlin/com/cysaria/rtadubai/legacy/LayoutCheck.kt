package com.cysaria.rtadubai.legacy

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.support.v4.view.ViewPager
import android.support.v4.widget.DrawerLayout
import android.view.Gravity

/**
 * What a phone's user meets on a shown window: its controls (the views that the code gives a click listener, fields,
 * check boxes) and texts must have a size, a control must lie on the screen (where its list or scroll view can bring
 * it there) and take a touch at its centre, and a control must show something (its pixels are not all the colour
 * around it).
 */
object LayoutCheck {

    /** The faults of the window whose root is [root], one line each. A control out of sight or under a bar in a list or
     *  scroll view that can scroll is taken as reachable (the check scrolls nothing: the app may hide things on a scroll,
     *  e.g. a footer). */
    fun faults(root: View): List<String> {
        val out = ArrayList<String>()
        val controls = ArrayList<View>()
        for (v in shown(root)) {
            val control = isControl(v)
            if (!control && !(v is TextView && v.text.isNotBlank()) || collapsed(v)) continue
            if (v.width == 0 || v.height == 0) out += "${name(v)} is 0 px (${v.width}x${v.height})"
            else if (control) controls += v
        }
        val screen = Rect(0, 0, root.width, root.height)
        for (v in controls) {
            val rect = Rect()
            if (!v.getGlobalVisibleRect(rect) || !rect.intersect(screen) || rect.isEmpty) {
                if (!scrolls(v)) out += "${name(v)} is off the screen"
                continue
            }
            val target = touched(root, rect.exactCenterX(), rect.exactCenterY())
            // under a bar in a list or scroll view that can scroll, a scroll brings it out (the check scrolls nothing)
            if (!reaches(target, v)) { if (!scrolls(v) && !underScreen(v, target)) out += "${name(v)} is not reached by a touch (${target?.let { name(it) } ?: "nothing"} takes it)" }
            else if (blank(root, v, rect)) out += "${name(v)} shows nothing"
        }
        return out
    }

    /** Draws [root] as a frame at this moment would: its running and finished view animations where they are now. */
    fun draw(root: View, canvas: Canvas) {
        attachInfo.get(root)?.let { info -> info.javaClass.getDeclaredField("mDrawingTime").apply { isAccessible = true }.setLong(info, SystemClock.uptimeMillis()) }
        root.draw(canvas)
    }

    private val attachInfo = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }

    /** [v] or a box around it is set to no width or height (not a weight's share): it is closed until the app opens it. */
    private fun collapsed(v: View): Boolean {
        var p: View? = v
        while (p != null) {
            val params = p.layoutParams
            if (params != null && (params.width == 0 || params.height == 0)
                && (params as? android.widget.LinearLayout.LayoutParams)?.weight.let { it == null || it == 0f }) return true
            p = p.parent as? View
        }
        return false
    }

    /** Touches [view] at the centre of its shown part (brought on the screen first); false when the touch can't reach it. */
    fun touch(view: View): Boolean {
        val root = view.rootView
        val rect = bringIntoView(view, root) ?: return false
        val target = touched(root, rect.exactCenterX(), rect.exactCenterY())
        if (!reaches(target, view) && !reaches(target, clickable(view))) return false
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            MotionEvent.obtain(now, now, action, rect.exactCenterX(), rect.exactCenterY(), 0).let { root.dispatchTouchEvent(it); it.recycle() }
        return true
    }

    private fun clickable(view: View): View {
        var v = view
        while (!v.hasOnClickListeners() && v.parent is View && v.parent !is AdapterView<*>) v = v.parent as View
        return v
    }

    /** [v] lies under an opaque box, laid over it later, that covers it whole (a screen over another: a screen that
     *  extends Dashboard1 adds its page over the dashboard's): it is out of sight, as meant. */
    private fun underScreen(v: View, target: View?): Boolean {
        val chain = generateSequence(target) { it.parent as? View }.toList()
        var p = v.parent as? View
        while (p != null && p !in chain) p = p.parent as? View
        if (p == null || p === target) return false
        val cover = chain[chain.indexOf(p) - 1]
        if (cover.background?.opacity != PixelFormat.OPAQUE) return false
        val under = Rect()
        val over = Rect()
        return v.getGlobalVisibleRect(under) && cover.getGlobalVisibleRect(over) && over.contains(under)
    }

    /** A list or scroll view around [v] can scroll. */
    private fun scrolls(v: View): Boolean {
        var p = v.parent
        while (p is View) {
            if (p.canScrollVertically(1) || p.canScrollVertically(-1) || p.canScrollHorizontally(1) || p.canScrollHorizontally(-1)) return true
            p = p.parent
        }
        return false
    }

    private fun isControl(v: View) = v.isEnabled && (v.hasOnClickListeners() || v is EditText || v is CompoundButton)

    /** The shown views under [view]; of a pager only its current page, of a drawer layout with an open drawer only
     *  that drawer (it covers the rest), of a closed swipe row only its surface. */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + if (view is ViewGroup) children(view).flatMap { shown(it) } else emptyList()

    private fun children(view: ViewGroup): List<View> {
        val all = (0 until view.childCount).map { view.getChildAt(it) }
        if (view is DrawerLayout) all.filter { (it.layoutParams as DrawerLayout.LayoutParams).gravity != Gravity.NO_GRAVITY && view.isDrawerVisible(it) }
            .let { if (it.isNotEmpty()) return it }
        // a swipe row (SwipeLayout) shows its actions only when its surface, the last child, slides aside
        if (view.javaClass.name == "com.daimajia.swipe.SwipeLayout" && all.size > 1 && all.last().translationX == 0f) return listOf(all.last())
        return if (view is ViewPager) all.filter { it.left - view.scrollX in 0 until view.width.coerceAtLeast(1) } else all
    }

    /** Scrolls the lists and scroll views around [v] so that it shows, as a user's swipe would; its shown part, in the window. */
    private fun bringIntoView(v: View, root: View): Rect? {
        val screen = Rect(0, 0, root.width, root.height)
        val rect = Rect()
        if (!v.getGlobalVisibleRect(rect) || !rect.intersect(screen) || rect.width() < v.width || rect.height() < v.height) {
            v.requestRectangleOnScreen(Rect(0, 0, v.width, v.height), true)
            if (!v.getGlobalVisibleRect(rect) || !rect.intersect(screen)) return null
        }
        return rect
    }

    /** The view that takes a touch at x,y: the touch goes down and is cancelled (no click comes of it). */
    private fun touched(root: View, x: Float, y: Float): View? {
        val now = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0)
        val taken = root.dispatchTouchEvent(down)
        var target: View? = if (taken) root else null
        while (target is ViewGroup) target = firstTouchTarget(target) ?: break
        MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0).let { root.dispatchTouchEvent(it); it.recycle() }
        down.recycle()
        return target
    }

    private val firstTouchTarget = ViewGroup::class.java.getDeclaredField("mFirstTouchTarget").apply { isAccessible = true }

    private fun firstTouchTarget(group: ViewGroup): View? = firstTouchTarget.get(group)?.let { t ->
        t.javaClass.getDeclaredField("child").apply { isAccessible = true }.get(t) as View?
    }

    /** A touch that [target] takes reaches [v]: it is v or in it, or v's list (its rows take their touches through it). */
    private fun reaches(target: View?, v: View): Boolean {
        if (target == null) return false
        var t: View? = target
        while (t != null) { if (t === v) return true; t = t.parent as? View }
        var p = v.parent
        while (p is View) { if (p === target) return p is AdapterView<*> || p is ViewPager; p = p.parent }
        return false
    }

    /** Every pixel of the control's shown part is the colour just outside it: nothing of it shows. */
    private fun blank(root: View, v: View, rect: Rect): Boolean {
        if (v is EditText) return false
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        draw(root, Canvas(bitmap))
        val outside = bitmap.getPixel((rect.left - 1).coerceAtLeast(0).coerceAtMost(root.width - 1), (rect.top - 1).coerceAtLeast(0).coerceAtMost(root.height - 1))
        for (x in rect.left until rect.right) for (y in rect.top until rect.bottom)
            if (bitmap.getPixel(x, y) != outside) return false
        return true
    }

    /** The view's class and id (or its text), as a fault names it. */
    fun name(v: View): String {
        val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.toString()?.replace('\n', ' ')?.take(30)
        return v.javaClass.simpleName + (id?.let { "#$it" } ?: "") + (text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: "")
    }
}
