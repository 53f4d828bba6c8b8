/*
 * Launches the app under Robolectric against the stub server and waits for both the home menu and
 * the apps answer. It then prints every visible text and draws the window into a PNG. texts walks
 * the view tree depth first and skips any subtree that is not shown, so the printed lines follow
 * the order of the layout. Native graphics mode makes drawing into the bitmap produce real pixels.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command: runs the app under Robolectric against the stub server, lets the home menu
 * load, prints the texts the first screen shows and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    private fun texts(v: View, out: MutableList<String>) {
        if (!v.isShown) return
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
    }

    @Test
    fun start() {
        val activity = launchMenu()
        // launchMenu waits only for the spells and the overlay, so this also waits for the apps
        // answer. AppTest resets cachedAppsJson to empty before each test.
        waitUntil { MainMenu.cachedAppsJson != "" }
        val root = activity.window.decorView
        val shown = mutableListOf<String>()
        texts(root, shown)
        println("Stub server: ${server.baseUrl()}")
        println("First screen (${activity.supportActionBar?.title}): ${MainMenu.spells.size} spells, " +
            "${MainActivity.spellList.size} articles")
        shown.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start-screen.png")
    }
}
