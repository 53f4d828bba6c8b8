/*
 * Tests the Result screen for a spell: its title, text, pictures and warning badge, and where the
 * text comes from. Stored text comes first, then the server, and otherwise an error toast leaves
 * the list open. It also covers text-to-speech, votes, the star rating and the grid of other
 * spells. openAttackSpell reaches an attack spell either from the menu or from an open Result.
 * mostLiked asks the stub server directly through the app's HttpRequest, so a test can see that a
 * vote arrived.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.Intent
import android.graphics.drawable.Drawable
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import network.HttpRequest
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import repository.SpellRepository

class ResultTest : AppTest() {
    /** From the home menu (or a spell): the category "ataque" (spells 4, 5, 6), then the spell at row. */
    private fun MainActivity.openAttackSpell(row: Int, opens: Boolean = true) {
        // From the menu, row 1 opens the attack category, whose rows are spells 4, 5 and 6.
        if (destination() == R.id.menu) view<RecyclerView>(R.id.categoriesRecycler).clickRow(1)
        // Each back press pops one Result, so the loop ends on the list below them, even when one
        // Result was opened from another's grid.
        while (destination() == R.id.result) onBackPressedDispatcher.onBackPressed()
        waitUntil { shown() is MenuSpells && shown().view != null }
        view<RecyclerView>(R.id.recyclerView).clickRow(row)
        // opens = false lets a test check a tap that leaves the list on screen.
        if (opens) waitUntil { shown() is Result && shown().view != null }
    }

    private fun MainActivity.text(id: Int) = view<TextView>(id).text.toString()

    private fun MainActivity.visibility(id: Int) = view<View>(id).visibility

    /**
     * Gives the resource id a drawable was created from, which is used to compare icons and star
     * backgrounds.
     */
    private fun resOf(d: Drawable) = shadowOf(d).createdFromResId

    /** The server's list of most liked spell ids, as a fresh menu download gets it. */
    private fun mostLiked(): List<String> {
        // Version -1 asks for the full menu answer, whose mostliked field holds comma-separated
        // ids.
        val r = HttpRequest(MainActivity.SERVER, "POST", arrayOf("action", "version"), arrayOf("get", "-1"))
        r.execute()
        return JSONObject(r.response!!).getString("mostliked").split(",")
    }

    @Test
    fun spellFromTheListShowsTitleTextPicturesAndBadge() {
        val a = launchMenu()
        a.openAttackSpell(0)
        // Row 0 of the attack list is spell 4.
        assertEquals(4, SpellRepository.selectedSpell!!.id)
        assertEquals("Mirror Return", a.text(R.id.title))
        assertEquals("Mirror Return", a.supportActionBar!!.title)
        assertTrue(a.text(R.id.description).startsWith("Set a small mirror facing the door."))
        assertEquals(View.VISIBLE, a.visibility(R.id.badge))
        // The text came from the server and is kept for the next time.
        assertTrue(a.loadStringPref("spellcontent4").startsWith("<p>Set a small mirror"))
        waitUntil { a.view<ImageView>(R.id.image).drawable != null && a.view<ImageView>(R.id.imageBackground).drawable != null }
        assertEquals(View.VISIBLE, a.visibility(R.id.imageLayout))
    }

    @Test
    fun textComesFromStorageElseFromTheServerElseAnErrorShows() {
        val a = launchMenu()
        // Stored text wins: this text is shown instead of the server's.
        a.saveText("<p>Kept text</p>", "spellcontent4")
        a.openAttackSpell(0)
        assertEquals("Kept text", a.text(R.id.description).trim())
        // With the server gone, spell 6 stays on the list with a message; later it opens, without badge.
        System.setProperty("spells.server", "http://127.0.0.1:1")
        a.openAttackSpell(2, opens = false)
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.error_message) }
        assertEquals(R.id.menuSpells, a.destination())
        assertEquals(View.GONE, a.findViewById<View>(R.id.overlayLayout).visibility)
        // Nothing is stored after a failed fetch, so the next open asks the server again.
        assertEquals("", a.loadStringPref("spellcontent6"))
        System.setProperty("spells.server", server.baseUrl())
        a.openAttackSpell(2)
        assertEquals("Thorn Ward", a.text(R.id.title))
        // Spell 6 has no badge, while spell 4 shows one.
        assertEquals(View.GONE, a.visibility(R.id.badge))
    }

    @Test
    fun audioButtonSpeaksTitleAndTextThenStops() {
        val a = launchMenu()
        a.openAttackSpell(0)
        val icon = a.view<ImageView>(R.id.audioIcon)
        a.view<View>(R.id.btnAudio).performClick()
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The shadow engine does not call the init listener itself. Calling it with SUCCESS lets
        // the app speak.
        tts.onInitListener.onInit(TextToSpeech.SUCCESS)
        // The spoken text is the title, a period, then the description.
        assertTrue(tts.lastSpokenText.startsWith("Mirror Return. Set a small mirror facing the door."))
        assertEquals(R.drawable.ic_audio_pause, resOf(icon.drawable))
        a.view<View>(R.id.btnAudio).performClick()
        assertTrue(tts.isStopped)
        assertEquals(R.drawable.ic_audiorend, resOf(icon.drawable))
        // The engine, once made, speaks at once.
        a.view<View>(R.id.btnAudio).performClick()
        // The third tap reuses the engine without a new init, making two spoken texts in all.
        assertEquals(2, tts.spokenTextList.size)
    }

    @Test
    fun voteIsSentOnceAndHidesTheVoteBarOfThatSpell() {
        val a = launchMenu()
        a.openAttackSpell(0)
        assertEquals(View.VISIBLE, a.visibility(R.id.voteLayout))
        a.view<View>(R.id.btnLike).performClick()
        // After one vote both buttons are disabled, so a second vote cannot be sent.
        assertFalse(a.view<View>(R.id.btnLike).isEnabled || a.view<View>(R.id.btnDislike).isEnabled)
        assertEquals(arrayListOf(4), a.getLikedSpellIds())
        // The stub server's most-liked list gains 4 once the vote has reached it.
        waitUntil { "4" in mostLiked() }
        a.openAttackSpell(0)
        assertEquals(View.GONE, a.visibility(R.id.voteLayout))
        // Another spell still has its bar; a dislike is stored but not a favourite.
        a.openAttackSpell(1)
        assertEquals(View.VISIBLE, a.visibility(R.id.voteLayout))
        a.view<View>(R.id.btnDislike).performClick()
        // vote5 = 1 records the dislike of spell 5, and the liked list stays [4].
        assertEquals(1f, a.loadFloat("vote5"))
        assertEquals(arrayListOf(4), a.getLikedSpellIds())
        a.openAttackSpell(1)
        assertEquals(View.GONE, a.visibility(R.id.voteLayout))
    }

    @Test
    fun lowRatingOnlyThanksHighRatingOpensTheStore() {
        val a = launchMenu()
        a.openAttackSpell(0)
        assertEquals(View.VISIBLE, a.visibility(R.id.rateLayout))
        // The send button stays hidden until a star is picked.
        assertEquals(View.GONE, a.visibility(R.id.btnSendRating))
        val stars = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { a.view<View>(it) }
        stars[4].performClick()
        // Star 2 tapped after star 5 lowers the rating: stars are filled up to the last one
        // tapped.
        stars[1].performClick()
        assertEquals(
            listOf(R.drawable.ic_star_selected, R.drawable.ic_star_selected, R.drawable.ic_star, R.drawable.ic_star, R.drawable.ic_star),
            stars.map { resOf(it.background) }
        )
        a.view<View>(R.id.btnSendRating).performClick()
        assertEquals(a.getString(R.string.thanks), a.text(R.id.rateTitle))
        assertEquals(View.GONE, a.visibility(R.id.starsLayout))
        // Two stars only thank the user and start nothing, yet mrated still becomes 5, which hides
        // the bar next time.
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(5f, a.loadFloat("mrated"))
        a.openAttackSpell(0)
        assertEquals(View.GONE, a.visibility(R.id.rateLayout))
        // As on a fresh install: 5 stars open the store page.
        a.saveFloat(-1f, "mrated")
        a.openAttackSpell(0)
        a.view<View>(R.id.star5).performClick()
        a.view<View>(R.id.btnSendRating).performClick()
        val store = shadowOf(a).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=" + a.packageName, store.dataString)
        assertEquals(5f, a.loadFloat("mrated"))
        // With no app for the store link, the rating is still stored.
        a.saveFloat(-1f, "mrated")
        // Starting an activity that no app resolves now throws, as on a device without a store.
        shadowOf(a.application).checkActivities(true)
        a.openAttackSpell(0)
        a.view<View>(R.id.star5).performClick()
        a.view<View>(R.id.btnSendRating).performClick()
        assertEquals(a.getString(R.string.thanks), a.text(R.id.rateTitle))
        assertEquals(5f, a.loadFloat("mrated"))
    }

    @Test
    fun gridShowsTenOtherSpellsAndOpensTheTappedOne() {
        val a = launchMenu()
        a.openAttackSpell(0)
        val grid = a.view<RecyclerView>(R.id.recyclerView)
        // The grid holds ten spells, and the shown spell is not among them.
        assertEquals(10, grid.adapter!!.itemCount)
        grid.clickRow(0)
        // The spell's text is still being fetched, so the grid's rows are still laid out.
        val titles = (0 until 10).map { grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.spellTitle).text.toString() }
        assertFalse("Mirror Return" in titles)
        val picked = SpellRepository.selectedSpell!!
        assertEquals(titles[0], picked.title)
        // This waits for the newly opened Result's title, not for the old screen's title.
        waitUntil { a.shown().view?.findViewById<TextView>(R.id.title)?.text == picked.title }
        // The badge follows the picked spell's warning flag.
        assertEquals(if (picked.warning) View.VISIBLE else View.GONE, a.visibility(R.id.badge))
        assertEquals(picked.title, a.supportActionBar!!.title)
        // Back leads to the list, not to the first spell; the other screens show the app's title.
        a.onBackPressedDispatcher.onBackPressed()
        waitUntil { a.shown() is MenuSpells && a.shown().view != null }
        assertEquals(a.getString(R.string.app_name), a.supportActionBar!!.title)
        a.onBackPressedDispatcher.onBackPressed()
        waitUntil { a.shown() is MainMenu && a.shown().view != null }
        assertEquals(a.getString(R.string.app_name), a.supportActionBar!!.title)
    }
}
