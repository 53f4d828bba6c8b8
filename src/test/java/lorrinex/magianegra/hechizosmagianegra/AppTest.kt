/*
 * Base class for the Robolectric tests. Before each test it starts a fresh stub server and resets
 * the static lists, flags and caches the app keeps, so one test's downloads cannot leak into the
 * next. After each test it tears down every activity made through launch and stops the server.
 * Tests point the app at another server by setting the spells.server system property, which
 * unparsableServer and slowServer overwrite, so a test that starts one must stop it. waitUntil
 * drives the main looper in 100 ms steps while real threads run, and the view helpers search the
 * fragment on top of the navigation host.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.SpellServer
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Starts the stub server and the app as it starts on a device, and clears what the app keeps in
 * static state between tests.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: SpellServer
    /**
     * Holds every controller made by launch, so stopAll can tear down each one.
     */
    private val controllers = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun startServer() {
        server = SpellServer.start()
        MainMenu.spells.clear()
        MainMenu.aiSpells.clear()
        MainMenu.category = null
        // cachedAppsJson is written through reflection. Tests wait for it to become non-empty, so
        // it must start each test as the empty string.
        MainMenu::class.java.getDeclaredField("cachedAppsJson").apply { isAccessible = true }.set(null, "")
        MainActivity.spellList.clear()
        MainActivity.isPremium = false
        MenuFragment.wallpapers.clear()
        MenuFragment.wallpaperCategories.clear()
    }

    @After
    fun stopAll() {
        // runCatching keeps teardown going when a test has already finished or destroyed an
        // activity.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server.stop()
    }

    /** Points the app at a server that answers "oops" on path; calls counts the requests. */
    fun unparsableServer(path: String, calls: AtomicInteger): HttpServer =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext(path) { ex ->
                calls.incrementAndGet()
                // The length 4 matches the four bytes of the body written below.
                ex.sendResponseHeaders(200, 4)
                ex.responseBody.use { it.write("oops".toByteArray()) }
            }
            start()
            // Port 0 lets the system choose a free port, and the real port is read back from
            // address.
            System.setProperty("spells.server", "http://127.0.0.1:${address.port}")
        }

    /** Puts a server in front of the stub server whose answers under slow wait until open is counted down. */
    fun slowServer(open: CountDownLatch, slow: String = "/audio/"): HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        val stub = server.baseUrl()
        val self = "http://127.0.0.1:${address.port}"
        createContext("/") { ex ->
            val c = URL(stub + ex.requestURI).openConnection() as HttpURLConnection
            if (ex.requestMethod == "POST") {
                c.doOutput = true
                c.outputStream.use { ex.requestBody.copyTo(it) }
            }
            // The whole answer is read from the stub server before any holding, so only delivery
            // to the app is delayed.
            var body = c.inputStream.use { it.readBytes() }
            // Requests under the slow prefix wait for the latch, but at most 20 seconds, so a test
            // that never counts down still ends.
            if (ex.requestURI.path.startsWith(slow)) open.await(20, TimeUnit.SECONDS)
            // .php answers contain the stub server's URLs. Rewriting them to this server's base
            // sends the follow-up downloads, such as the audio files under /audio/, through here,
            // where they can be held.
            if (ex.requestURI.path.endsWith(".php")) body = String(body).replace(stub, self).toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        // A held answer must not hold the others behind it.
        executor = Executors.newCachedThreadPool()
        start()
        System.setProperty("spells.server", self)
    }

    fun launch(): MainActivity =
        Robolectric.buildActivity(MainActivity::class.java).also { controllers.add(it) }.setup().get()

    /** Launches the app and waits until the home menu has loaded from the server. */
    fun launchMenu(): MainActivity = launch().also { a ->
        waitUntil { MainMenu.spells.isNotEmpty() && a.findViewById<View>(R.id.overlayLayout).visibility == View.GONE }
    }

    /** Runs the main looper, 100 ms of its clock a step, until cond holds (other threads run too). */
    fun waitUntil(seconds: Int = 15, cond: () -> Boolean) {
        // The limit is in wall-clock time, while the looper clock moves 100 ms each pass. The
        // looper clock can therefore run far ahead of real time, so delayed work such as an 8 s
        // retry comes due within a few real seconds.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return
            // The short real sleep lets background threads post their results between passes.
            Thread.sleep(10)
        }
        throw AssertionError("condition not met in $seconds s")
    }

    fun MainActivity.host() = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment

    fun MainActivity.destination(): Int? = host().navController.currentDestination?.id

    /**
     * The last child fragment of the navigation host is the one on top.
     */
    fun MainActivity.shown(): Fragment = host().childFragmentManager.fragments.last()

    fun <T : View> MainActivity.view(id: Int): T = shown().requireView().findViewById(id)

    /** Lays the list out and gives its row at position. */
    fun RecyclerView.row(position: Int): View {
        // Rows exist only once the list has a size. Measuring and laying it out at an exact 1080
        // by 20000 lays out every row of the short lists used here, and
        // findViewHolderForAdapterPosition returns null for a row outside the laid-out area.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun RecyclerView.clickRow(position: Int) = row(position).performClick()

    fun RecyclerView.rowText(position: Int, id: Int): String = row(position).findViewById<TextView>(id).text.toString()
}
