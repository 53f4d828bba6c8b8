/*
 * Tests the article screens: the list reached from the home card, and the Article screen with its
 * pictures, web text and suggestions. It also covers the music-and-voice player and the rating
 * banner. Every MediaPlayer the app creates is recorded with its creation time on the looper
 * clock, so player finds the newest one for a data source and tests can compare start times. media
 * must be called before play so ShadowMediaPlayer knows the file's 1 s duration, which lets the
 * looper clock carry playback to its end. slowServer holds downloads, so a test can leave a screen
 * while files are still arriving.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.CountDownLatch

class ArticleTest : AppTest() {
    /** Every MediaPlayer the app creates, in order, with the clock time of its creation. */
    private val players = LinkedHashMap<MediaPlayer, Long>()

    @Before
    fun recordPlayers() = ShadowMediaPlayer.setCreateListener { p, _ -> players[p] = SystemClock.uptimeMillis() }

    /** Opens the article list from the home card and taps the article at row. */
    private fun openArticle(row: Int): MainActivity = launchMenu().also { a ->
        a.view<View>(R.id.secondSectionButton).performClick()
        waitUntil { a.destination() == R.id.spell }
        a.tapArticle(row)
    }

    /** On the article list, once its header shows, taps the article at row. */
    private fun MainActivity.tapArticle(row: Int) {
        // Waiting for the header lets the list settle first. Tapping before the header arrives is
        // covered by its own test.
        waitUntil { view<ImageView>(R.id.headerImage).drawable != null }
        view<RecyclerView>(R.id.recyclerView).clickRow(row)
        waitUntil { shown() is Article }
    }

    /** Titles of the suggestions of the shown article. */
    private fun MainActivity.suggestions(): List<String> = view<RecyclerView>(R.id.recyclerView).run {
        (0 until adapter!!.itemCount).map { rowText(it, R.id.spellTitle) }
    }

    /** Taps suggestion i and waits for its Article screen. */
    private fun MainActivity.openSuggestion(i: Int) {
        val old = shown()
        view<RecyclerView>(R.id.recyclerView).clickRow(i)
        // The comparison is by identity, because the new Article must be a different fragment
        // instance. Its view must exist before any view lookup.
        waitUntil { shown() !== old && shown().view != null }
    }

    /** Gives the file musica/name a 1 s duration for ShadowMediaPlayer; returns its data source. */
    private fun MainActivity.media(name: String): DataSource =
        DataSource.toDataSource(File(filesDir, "musica/$name").path).also { ShadowMediaPlayer.addMediaInfo(it, MediaInfo(1000, 0)) }

    /**
     * Returns null until the app has created a player for that source.
     */
    private fun player(source: DataSource): MediaPlayer? = players.keys.lastOrNull { shadowOf(it).dataSource == source }

    /** Runs the main looper for the given seconds of its clock; what it runs must not throw. */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Presses back on the Article screen: the article list shows. */
    private fun MainActivity.backToList() {
        onBackPressedDispatcher.onBackPressed()
        idle(1)
        assertTrue(shown() is articles)
    }

    /**
     * Gives the names of the articles at the given indexes, in the order given. These serve as
     * expected suggestion lists.
     */
    private fun names(vararg i: Int) = i.map { MainActivity.spellList[it].name!! }

    @Test
    fun listOpensArticleWithPicturesTextAndSuggestions() {
        val a = launchMenu()
        a.view<View>(R.id.secondSectionButton).performClick()
        waitUntil { a.destination() == R.id.spell }
        assertEquals(a.getString(R.string.nota), a.view<TextView>(R.id.title).text)
        // The stub server serves six articles.
        assertEquals(6, a.view<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        waitUntil { a.view<ImageView>(R.id.headerImage).drawable != null }

        a.view<RecyclerView>(R.id.recyclerView).clickRow(0)
        waitUntil { a.shown() is Article }
        assertEquals(R.id.article, a.destination())
        assertSame(MainActivity.spellList[0], MainActivity.currentSpell)
        assertTrue(shadowOf(a.view<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains(MainActivity.spellList[0].incantation!!))
        waitUntil { listOf(R.id.headerImage, R.id.backgroundImage, R.id.blurredImage).all { a.view<ImageView>(it).drawable != null } }
        // Article 0 suggests the three articles that follow it: 1, 2 and 3.
        assertEquals(names(1, 2, 3), a.suggestions())

        a.openSuggestion(1)
        assertSame(MainActivity.spellList[2], MainActivity.currentSpell)
        // Suggestion 1 of article 0 is article 2, whose suggestions are 3, 4 and 5.
        assertEquals(names(3, 4, 5), a.suggestions())
        // Back from a suggestion leads to the list.
        a.backToList()
    }

    @Test
    fun tappingAnArticleBeforeTheListsHeaderPictureArrivesOpensIt() {
        val open = CountDownLatch(1)
        // Only the list header's picture is held, and all other traffic passes straight through.
        val slow = slowServer(open, "/img/article1.png")
        try {
            val a = launchMenu()
            a.view<View>(R.id.secondSectionButton).performClick()
            waitUntil { a.destination() == R.id.spell }
            a.view<RecyclerView>(R.id.recyclerView).clickRow(1)
            // The header's picture arrives while the tap's navigation waits on the main looper.
            open.countDown()
            // This gives the picture real time to reach the app while the tap's navigation is
            // still queued on the looper.
            Thread.sleep(1500)
            waitUntil { a.shown() is Article }
            assertSame(MainActivity.spellList[1], MainActivity.currentSpell)
        } finally {
            slow.stop(0)
        }
    }

    @Test
    fun playDownloadsThenPlaysPausesEndsAndReplaysFromDisk() {
        val a = openArticle(0)
        val music = a.media("music1.wav")
        val voice = a.media("voice1_en.wav")
        val layout = a.view<View>(R.id.playerLayout)
        val play = a.view<View>(R.id.playButton)

        play.performClick()
        waitUntil { layout.visibility == View.VISIBLE }
        // The first tap downloads both files before anything plays.
        assertTrue(File(a.filesDir, "musica/music1.wav").isFile && File(a.filesDir, "musica/voice1_en.wav").isFile)
        val bg = player(music)!!
        assertTrue(bg.isPlaying && bg.isLooping)
        // The voice starts after the music, so at this point only the background player exists.
        assertNull(player(voice))
        waitUntil { a.view<SeekBar>(R.id.seekBar).max == 1000 }
        val track = player(voice)!!
        assertTrue(track.isPlaying)
        // Creation times are on the looper clock, so the voice player came at least 2 s after the
        // music player. For example, music created at 5000 means voice was created at 7000 or
        // later.
        assertTrue(players[track]!! - players[bg]!! >= 2000)

        // The same button pauses or resumes both players together.
        play.performClick()
        assertFalse(track.isPlaying || bg.isPlaying)
        play.performClick()
        assertTrue(track.isPlaying && bg.isPlaying)

        // When the 1 s voice track ends, the layout turns invisible and the voice player reaches
        // END. The music reaches END only after its fade-out.
        waitUntil { layout.visibility == View.INVISIBLE }
        assertEquals(State.END, shadowOf(track).state)
        waitUntil { shadowOf(bg).state == State.END } // faded out, then stopped

        // Both files are on disk: the layout shows at once, with no download in between.
        play.performClick()
        assertEquals(View.VISIBLE, layout.visibility)
        // The replay makes a new voice player, while the old one stays in END.
        waitUntil { player(voice) !== track && player(voice)!!.isPlaying }

        // Left for another screen mid-playback, then back to the same screen: play starts again.
        val article = a.shown()
        // Navigating away keeps the Article fragment on the back stack, so back returns the same
        // instance, as asserted below.
        a.host().navController.navigate(R.id.menuSpells)
        idle(1)
        a.onBackPressedDispatcher.onBackPressed()
        idle(1)
        assertSame(article, a.shown())
        val last = player(voice)
        a.view<View>(R.id.playButton).performClick()
        assertEquals(View.VISIBLE, a.view<View>(R.id.playerLayout).visibility)
        waitUntil { player(voice) !== last && player(voice)!!.isPlaying }
    }

    @Test
    fun leavingDuringADownloadOrAFadeOrReplayingInAFadeOutKeepsTheAppGoing() {
        val open = CountDownLatch(1)
        val slow = slowServer(open)
        try {
            val a = openArticle(0)
            a.media("music1.wav")
            a.media("voice1_en.wav")
            // A lambda is used because each return to the article builds new views, so the button
            // is looked up again on every call.
            val play = { a.view<View>(R.id.playButton).performClick() }
            // Back while both files are still downloading; then the downloads end.
            play()
            a.backToList()
            open.countDown()
            waitUntil { File(a.filesDir, "musica/music1.wav").isFile && File(a.filesDir, "musica/voice1_en.wav").isFile }
            // This gives the download threads real time to post their results, which idle then
            // runs with the article already gone.
            Thread.sleep(200)
            idle(1)
            // Downloads that finish after leaving must not bring the article back or throw.
            assertTrue(a.shown() is articles)

            // Back within the fade-in of the music, which starts at once from disk.
            a.tapArticle(0)
            play()
            a.backToList()
            // idle carries the looper past the fade-in with the article gone, and anything thrown
            // there fails the test.
            idle(4)

            // Play again within the fade-out that follows the end of the track.
            a.tapArticle(0)
            play()
            waitUntil { a.view<View>(R.id.playerLayout).visibility == View.INVISIBLE }
            // A second tap during the fade-out that follows the track end must show the player
            // again.
            play()
            assertEquals(View.VISIBLE, a.view<View>(R.id.playerLayout).visibility)
            idle(4)
            a.backToList()
        } finally {
            slow.stop(0)
        }
    }

    @Test
    fun articleWithoutMusicWarnsAndStillPlaysTheVoice() {
        // Row 5 is the last article.
        val a = openArticle(5)
        // The last article: three other articles, picked at random.
        val others = a.suggestions()
        // The last article has no three articles after it, so the test checks only that there are
        // three distinct others, none of them the article itself.
        assertEquals(3, others.toSet().size)
        assertFalse(others.contains(MainActivity.spellList[5].name))

        // Only the voice source is registered for this article.
        val voice = a.media("voice6_en.wav")
        a.view<View>(R.id.playButton).performClick()
        // The missing-music toast comes first, and the voice still plays after it.
        waitUntil { ShadowToast.getTextOfLatestToast() == a.getString(R.string.sense_musica) }
        waitUntil { player(voice)?.isPlaying == true }
        // With no background player the fade-in ran once, with no retries.
        assertEquals(0, Article::class.java.getDeclaredField("fadeRetries").apply { isAccessible = true }.getInt(a.shown()))
    }

    @Test
    fun ratingBannerStoresTheRatingAndOpensTheStoreFromLevelFour() {
        val a = openArticle(0)
        waitUntil { a.view<View>(R.id.ratingLayout).visibility == View.VISIBLE }
        // Two stars stay inside the app: no activity starts and the stars hide.
        a.view<View>(R.id.ratingButton2).performClick()
        a.view<View>(R.id.rateButton).performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertEquals(View.GONE, a.view<View>(R.id.starsLayout).visibility)
        // mrated is stored as 5 whatever number of stars was chosen, and hasShownRateDialog as 1.
        // With these set, the banner stays hidden on the next article.
        assertEquals(5f, a.loadFloat("mrated"))
        assertEquals(1f, a.loadFloat("hasShownRateDialog"))

        a.openSuggestion(0)
        assertEquals(View.GONE, a.view<View>(R.id.ratingLayout).visibility)

        // Resetting mrated to 0 brings the banner back on the next article.
        a.saveFloat(0f, "mrated")
        a.openSuggestion(0)
        waitUntil { a.view<View>(R.id.ratingLayout).visibility == View.VISIBLE }
        a.view<View>(R.id.ratingButton4).performClick()
        a.view<View>(R.id.rateButton).performClick()
        // Four stars open the store page of this package.
        assertEquals(Uri.parse("market://details?id=" + a.packageName), shadowOf(a).nextStartedActivity.data)
        assertEquals(5f, a.loadFloat("mrated"))

        // With no app for the store link, the rating is still stored.
        a.saveFloat(0f, "mrated")
        // checkActivities(true) makes starting an activity that no app resolves throw, as on a
        // device without a store.
        shadowOf(a.application).checkActivities(true)
        a.openSuggestion(0)
        waitUntil { a.view<View>(R.id.ratingLayout).visibility == View.VISIBLE }
        a.view<View>(R.id.ratingButton5).performClick()
        a.view<View>(R.id.rateButton).performClick()
        // The thanks title shows even though the store could not open.
        assertEquals(a.getString(R.string.baloratua), a.view<TextView>(R.id.ratingTitle).text)
        assertEquals(5f, a.loadFloat("mrated"))
    }
}
