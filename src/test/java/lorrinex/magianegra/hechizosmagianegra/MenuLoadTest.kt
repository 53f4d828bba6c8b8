/*
 * Tests the home menu's download. The stub server's answer fills the spell, article and trend
 * lists and shows the home cards. The spell count is stored and compared on the next start, an
 * up-to-date answer rebuilds the spells from storage, and an unreadable answer brings up the retry
 * dialog. The generated screen binding reports a missing view by its full resource name.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.binding.ScreenLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.atomic.AtomicInteger

class MenuLoadTest : AppTest() {
    private fun prefs() = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Test
    fun menuLoadsFromTheServerAndShowsItsCards() {
        val activity = launchMenu()
        assertEquals(R.id.menu, activity.destination())
        // The stub server serves 16 spells and 6 articles, with trends 3, 7 and 12.
        assertEquals(16, MainMenu.spells.size)
        assertEquals(6, MainActivity.spellList.size)
        assertEquals(listOf(3, 7, 12), MainMenu.trends)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.homeCardsLayout).visibility)
        // A first load has no stored count to compare with, so it announces nothing.
        assertEquals(0, ShadowToast.shownToastCount())
        // The count is stored as a float under spellscont for the next start to compare against.
        assertEquals(16f, prefs().getFloat("spellscont", 0f))
    }

    @Test
    fun uptodateAnswerRebuildsTheSpellsFromStorage() {
        launchMenu()
        // Only the in-memory list is cleared. Stored spells and the article list stay, so the
        // second load rebuilds from them.
        MainMenu.spells.clear()
        launchMenu()
        assertEquals(16, MainMenu.spells.size)
        // The server answered uptodate, so no articles were added a second time.
        assertEquals(6, MainActivity.spellList.size)
    }

    @Test
    fun grownSpellCountIsAnnounced() {
        // With 10 stored and 16 served, the announced number is 16 - 10 = 6. It goes where the
        // message string has 10.
        prefs().edit().putFloat("spellscont", 10f).commit()
        val activity = launchMenu()
        assertEquals(activity.getString(R.string.new_spells).replace("10", "6"), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unparsableMenuShowsTheRetryDialogAndRetriesAfterEightSeconds() {
        val calls = AtomicInteger()
        val bad = unparsableServer("/wicca/getSpellsContent.php", calls)
        val activity = launch()
        val title = activity.findViewById<TextView>(R.id.titleText)
        assertEquals(activity.getString(R.string.loading_title), title.text)
        // A single unparsable answer is enough to bring up the retry title.
        waitUntil { calls.get() == 1 }
        waitUntil { title.text == activity.getString(R.string.retry_title) }
        // Pointing back at the stub server before the retry fires lets the retry, 8 s later on the
        // looper clock, load the menu. waitUntil's 100 ms steps reach that time within a few real
        // seconds.
        System.setProperty("spells.server", server.baseUrl())
        waitUntil { MainMenu.spells.isNotEmpty() && activity.findViewById<View>(R.id.overlayLayout).visibility == View.GONE }
        bad.stop(0)
    }

    @Test
    fun screenBindingNamesAMissingView() {
        val root = launch().findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        ScreenLayoutBinding.bind(root)
        val errorText = root.findViewById<View>(R.id.errorText)
        (errorText.parent as ViewGroup).removeView(errorText)
        // Once errorText is removed from the tree, bind fails with the id of the missing view.
        val e = assertThrows(NullPointerException::class.java) { ScreenLayoutBinding.bind(root) }
        assertEquals("Missing required view with ID: lorrinex.magianegra.hechizosmagianegra:id/errorText", e.message)
    }
}
