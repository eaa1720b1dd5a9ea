/*
 * Runs in Robolectric's native graphics mode so that drawing the view tree yields real pixels.
 * start builds the launcher activity, then for ten rounds idles the main looper and builds
 * whichever activity the current one started, from that same intent. visibleTexts walks the final
 * view tree depth first.
 */
package com.zallalia.bpapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zallalia.bpapp.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android does (README: "Start the app"): the manifest's Application, then the
 * launcher activity, following each screen the app opens by itself; prints the screen reached
 * with its visible texts and writes its picture to target/screen.png. Not part of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // return@repeat ends only the current round, so the loop always runs all ten rounds.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return@repeat
            // Intents with no component class cannot be built as an activity and are passed over.
            val name = next.component?.className ?: return@repeat
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            // Building from the started intent gives the new screen the same extras.
            activity = Robolectric.buildActivity(type, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        println("Screen: ${activity.javaClass.simpleName}")
        visibleTexts(root).forEach { println("  $it") }
        // coerceAtLeast(1) keeps createBitmap from failing on a root that is 0 wide or high.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument has no effect; the path is relative to the
        // working directory.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture: target/screen.png")
    }

    private fun visibleTexts(view: View): List<String> = when {
        // isShown checks every ancestor too, so a hidden parent drops its whole subtree.
        !view.isShown -> emptyList()
        // Text views, buttons included, give their text once; blank text is dropped.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
