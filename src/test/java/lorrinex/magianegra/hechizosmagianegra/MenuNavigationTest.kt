/*
 * Tests navigation from the home menu. A category row, the trends and liked buttons, and a spell
 * row each open their list or spell, with titles taken from the server's answer. The apps grid
 * test covers three things: the built-in list shown while the server is unreachable, an apps
 * answer arriving after its activity was destroyed, and the server's list replacing the built-in
 * one. An unreadable apps answer is kept as "error", so a later launch neither asks again nor
 * drops the built-in list.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.SpellServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger

class MenuNavigationTest : AppTest() {
    private fun MainActivity.listTitles(): List<String> {
        val list = view<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).map { list.rowText(it, R.id.spellTitle) }
    }

    /**
     * Throws if no loaded spell has that id.
     */
    private fun titleOf(id: Int) = MainMenu.spells.first { it.id == id }.title

    @Test
    fun categoryOpensTheListOfItsSpells() {
        val activity = launchMenu()
        // Row 1 of the categories is the attack category, which lists 3 spells with spell 4 first.
        activity.view<RecyclerView>(R.id.categoriesRecycler).clickRow(1)
        waitUntil { activity.destination() == R.id.menuSpells }
        assertEquals(activity.getString(R.string.cat_attack), activity.view<TextView>(R.id.title).text)
        val list = activity.view<RecyclerView>(R.id.recyclerView)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals(titleOf(4), list.rowText(0, R.id.spellTitle))
    }

    @Test
    fun trendsAndLikedFollowTheServerLists() {
        val activity = launchMenu()
        activity.view<View>(R.id.trendsButton).performClick()
        waitUntil { activity.destination() == R.id.menuSpells }
        // Both lists keep the server's order: 3, 7, 12 for trends and 5, 2, 9 for liked, not the
        // order of the ids.
        assertEquals(listOf(3, 7, 12).map(::titleOf), activity.listTitles())
        assertEquals(activity.getString(R.string.trends), activity.view<TextView>(R.id.title).text)
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { activity.destination() == R.id.menu }
        activity.view<View>(R.id.likedButton).performClick()
        waitUntil { activity.destination() == R.id.menuSpells }
        assertEquals(listOf(5, 2, 9).map(::titleOf), activity.listTitles())
        assertEquals(activity.getString(R.string.most_liked), activity.view<TextView>(R.id.title).text)
    }

    @Test
    fun rowOpensItsSpell() {
        val activity = launchMenu()
        activity.view<RecyclerView>(R.id.categoriesRecycler).clickRow(0)
        waitUntil { activity.destination() == R.id.menuSpells }
        // Row 1 of category 0 is spell 2.
        activity.view<RecyclerView>(R.id.recyclerView).clickRow(1)
        waitUntil { activity.destination() == R.id.result }
        assertEquals(titleOf(2), activity.view<TextView>(R.id.title).text)
    }

    @Test
    fun appsGridShowsTheBuiltInListThenTheServerList() {
        server.stop()
        // The app is pointed away from the stub server, so the apps request fails and the built-in
        // list stays.
        System.setProperty("spells.server", "http://127.0.0.1:9")
        val offline = launch()
        // The English built-in list has 49 apps, four of them this app.
        assertEquals(45, offline.view<RecyclerView>(R.id.appsRecycler).adapter!!.itemCount)
        server = SpellServer.start()
        // Back from the menu, and the app closes, before the apps answer arrives.
        val crashes = ArrayList<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Throwables from any thread are collected, so a late answer reaching a destroyed activity
        // shows up in the list checked below.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(crashes) { crashes.add(e) } }
        val open = CountDownLatch(1)
        val slow = slowServer(open, "/wicca/getApps.php")
        try {
            // This controller is not added to controllers, because the test destroys it itself.
            val left = Robolectric.buildActivity(MainActivity::class.java).setup()
            waitUntil { MainMenu.spells.isNotEmpty() }
            left.get().onBackPressedDispatcher.onBackPressed()
            assertTrue(left.get().isFinishing)
            left.pause().stop().destroy()
            open.countDown()
            // This gives the held answer real time to arrive after the activity is gone.
            Thread.sleep(1000)
            assertEquals(listOf<Throwable>(), synchronized(crashes) { crashes.toList() })
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
            slow.stop(0)
            System.setProperty("spells.server", server.baseUrl())
        }
        val activity = launch()
        val apps = activity.view<RecyclerView>(R.id.appsRecycler)
        // The server's 3 apps replace the 45 built-in ones.
        waitUntil { apps.adapter!!.itemCount == 3 }
        assertEquals("Moon Tarot", apps.rowText(0, R.id.appTitle))
        apps.clickRow(0)
        // Tapping an app opens its link with ACTION_VIEW.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://example.com/moontarot", intent.dataString)
    }

    @Test
    fun unparsableAppsAnswerKeepsTheBuiltInList() {
        val calls = AtomicInteger()
        val bad = unparsableServer("/wicca/getApps.php", calls)
        launch()
        // "error" marks the failed answer in the static cache, which survives into the next launch
        // within the test.
        waitUntil { MainMenu.cachedAppsJson == "error" }
        val again = launch()
        // idle runs all main-looper work that is due, without advancing the clock.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(45, again.view<RecyclerView>(R.id.appsRecycler).adapter!!.itemCount)
        // Only one call was made, because the second launch used the cached failure instead of
        // asking again.
        assertEquals(1, calls.get())
        bad.stop(0)
    }
}
