/*
 * Tests the AI spell form. It opens from the home menu over a blurred snapshot and sends a prompt
 * to the stub server. The results covered are a Result screen with the generated title, a toast
 * with the server's refusal or limit message, an ad shown before the request unless the user is
 * premium, and created spells kept across a restart. create always returns to the menu first, so
 * one test can call it again after a Result has opened. awaitMessage checks that the form can
 * still send after a refusal.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

class AiSpellTest : AppTest() {
    /** Opens the AI form from the home menu, types the prompt and taps create. */
    private fun MainActivity.create(prompt: String) {
        // Back from a Result screen returns to the menu, where the aiButton lives.
        if (destination() != R.id.menu) {
            onBackPressedDispatcher.onBackPressed()
            waitUntil { destination() == R.id.menu }
        }
        view<View>(R.id.aiButton).performClick()
        val input = view<EditText>(R.id.promptInput)
        waitUntil { input.visibility == View.VISIBLE }
        // The create button is hidden while no text is typed. It is clicked only after the prompt
        // has been set.
        assertEquals(View.GONE, view<View>(R.id.createButton).visibility)
        input.setText(prompt)
        view<View>(R.id.createButton).performClick()
    }

    private fun MainActivity.awaitMessage(text: String) {
        waitUntil { ShadowToast.getTextOfLatestToast() == text }
        // After a refusal the create button must be enabled again, so another prompt can be sent
        // from the same form.
        assertTrue(view<View>(R.id.createButton).isEnabled)
    }

    @Test
    fun createdSpellOpensInResult() {
        val activity = launchMenu()
        activity.view<View>(R.id.aiButton).performClick()
        val form = activity.view<View>(R.id.encuestaBlur)
        waitUntil { activity.view<View>(R.id.promptInput).visibility == View.VISIBLE }
        assertTrue("blurred snapshot behind the form", form.background is BitmapDrawable)
        activity.view<View>(R.id.closeButton).performClick()
        assertEquals(View.GONE, form.visibility)
        activity.create("full moon love")
        waitUntil { activity.destination() == R.id.result }
        assertEquals("Spell of full moon love", activity.view<TextView>(R.id.title).text)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getString("aispell", "")!!.contains("Spell of full moon love"))
        assertTrue(prefs.getString("spellcontent1000", "")!!.contains("moon"))
    }

    @Test
    fun serverRefusalsShowTheirMessages() {
        val activity = launchMenu()
        // A blank prompt gets the no-result message instead of a navigation.
        activity.create(" ")
        activity.awaitMessage(activity.getString(R.string.no_result))
        activity.create("a poison for him")
        activity.awaitMessage("This spell cannot be created: magic that seeks harm (\"poison\") is not allowed.")
        activity.create("luck")
        waitUntil { activity.destination() == R.id.result }
        // The requests for luck and money use up the stub server's allowance, so the request for
        // love is refused by the limit.
        activity.create("money")
        waitUntil { activity.destination() == R.id.result }
        activity.create("love")
        // The server's limit of 2 spells every 12 hours replaces the 3 and 10 of the message.
        activity.awaitMessage(activity.getString(R.string.limit_message).replace("3", "2").replace("10", "12"))
    }

    @Test
    fun adIsShownBeforeTheRequestUnlessPremium() {
        val activity = launchMenu()
        // A frequency of 1 puts an ad before every request. isAdLoaded turning false shows the
        // loaded ad was used up.
        MainActivity.adFrequency = 1
        activity.create("luck")
        waitUntil { activity.destination() == R.id.result }
        assertFalse("the ad was shown", activity.isAdLoaded())
        MainActivity.isPremium = true
        activity.create("money")
        assertEquals(View.GONE, activity.view<View>(R.id.adNotice).visibility)
        waitUntil { activity.destination() == R.id.result }
        assertTrue("no ad for a premium user", activity.isAdLoaded())
    }

    @Test
    fun aiCategoryKeepsTheCreatedSpellsAfterARestart() {
        launchMenu().create("silver coin")
        waitUntil { MainMenu.aiSpells.isNotEmpty() }
        // Only the in-memory list is cleared, so the restarted menu can find the spell only in
        // what the app stored.
        MainMenu.aiSpells.clear()
        val restarted = launchMenu()
        // Row 7 of the categories list is the AI category.
        restarted.view<RecyclerView>(R.id.categoriesRecycler).clickRow(7)
        waitUntil { restarted.destination() == R.id.menuSpells }
        assertEquals("Spell of silver coin", restarted.view<RecyclerView>(R.id.recyclerView).rowText(0, R.id.spellTitle))
    }
}
