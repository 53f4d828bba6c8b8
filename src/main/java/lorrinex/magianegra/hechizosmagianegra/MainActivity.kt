/*
 * Hosts every screen in one navigation container and offers the shared services that fragments and
 * adapters call: preference storage, the overlay dialog and progress bar, text to speech, votes,
 * downloads and the rewarded ad. A static weak reference to the live instance lets companion
 * helpers reach the current views without keeping a destroyed activity alive. Opening a spell runs
 * through openSpell, which takes the text from memory, then preferences, then the server, and only
 * then shows the Result screen. Network work runs on plain threads and hands its results back to
 * the main thread before touching views.
 */
package lorrinex.magianegra.hechizosmagianegra

import ads.RewardedAd
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.events.ProgressListener
import app.ui.binding.ScreenLayoutBinding
import com.airbnb.lottie.LottieDrawable
import model.SpellItem
import network.HttpRequest
import org.json.JSONArray
import org.json.JSONObject
import repository.SpellRepository
import java.io.File
import java.lang.ref.WeakReference
import java.net.URL
import java.util.Locale

/**
 * The single activity: screen_layout with the navigation host and the overlay dialog, the stored
 * preferences, speech, votes, downloads and the rewarded ad.
 */
class MainActivity : AppCompatActivity() {

    /**
     * An article of the Article screen: effect is its picture, incantation its HTML text, image
     * its voice track URL and music its background loop ("" when it has none).
     */
    class Spell(var id: String, var name: String?, var subtitle: String?, var effect: String?) {
        var incantation: String? = null
        var image: String? = null
        var views = 0
        var music = ""
        var volume: Float? = 1f
        var pitch: Float? = 1f
    }

    companion object {
        const val SERVER = "https://spells.example/wicca/getSpellsContent.php"
        val spellList = ArrayList<Spell>()
        /**
         * The article shown by the Article screen.
         */
        var currentSpell: Spell? = null
        /**
         * No billing here: stays false unless a test sets it.
         */
        var isPremium = false
        var survey = false
        var currentScreen = ""
        var maxTimeMs = 0
        var adFrequency = 0
        /**
         * Weak so the companion, which lives as long as the process, does not hold a destroyed
         * activity; calls made while it is empty do nothing.
         */
        private var current: WeakReference<MainActivity>? = null

        fun announceForAccessibility(text: String) {
            current?.get()?.binding?.root?.announceForAccessibility(text)
        }

        /**
         * Called as a screen is shown; the menu starts its download once its view exists.
         */
        fun updateScreen(name: String) {
            if (name == "menu") MainMenu.retryAction?.invoke()
        }
    }

    private var binding: ScreenLayoutBinding? = null
    /**
     * Lazy because the activity cannot reach its preferences until it has been attached to a
     * context.
     */
    private val prefs by lazy { getSharedPreferences("prefs", Context.MODE_PRIVATE) }
    private var tts: TextToSpeech? = null
    private val rewardedAd = RewardedAd()
    /**
     * Kept in a field so showAd always invokes whichever reward action was set last.
     */
    private var rewardCallback: (() -> Unit)? = null
    private var adRequests = 0
    private var openingStore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each new instance, such as one recreated after rotation, replaces the reference.
        current = WeakReference(this)
        binding = ScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Result shows its spell's title; every other screen the app's.
        navController().addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id != R.id.result) supportActionBar?.title = getString(R.string.app_name)
        }
        // The created spells come back from storage after a restart.
        val stored = loadStringPref("aispell")
        // Only an empty list is refilled, so a recreated activity in the same process does not add
        // the stored spells a second time. The array has the shape toJson writes; a missing id,
        // title, img, type or warning key throws, while a missing content reads as empty.
        if (MainMenu.aiSpells.isEmpty() && stored.isNotEmpty()) {
            val arr = JSONArray(stored)
            for (i in 0 until arr.length()) {
                val o = arr.getJSONObject(i)
                MainMenu.aiSpells.add(
                    SpellItem(
                        o.getInt("id"), o.getString("title"), o.getString("img"),
                        o.optString("content"), o.getString("type"), o.getInt("warning") == 1
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        // Frees the speech engine created by speak.
        tts?.shutdown()
        super.onDestroy()
    }

    /**
     * Throws if the container holds no NavHostFragment, so it must not be called before
     * setContentView.
     */
    private fun navController(): NavController =
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment).navController

    /**
     * Returns -1 for a key never saved; sendVote stores 1 under vote plus the spell id, so a vote
     * already cast reads 1.
     */
    fun loadFloat(key: String): Float = prefs.getFloat(key, -1f)

    fun saveFloat(value: Float, key: String) = prefs.edit().putFloat(key, value).apply()

    /**
     * Returns an empty string for a key never saved.
     */
    fun loadStringPref(key: String): String = prefs.getString(key, "")!!

    fun saveText(value: String, key: String) = prefs.edit().putString(key, value).apply()

    fun showDialog(title: String, message: String, lottieRaw: Int) {
        val b = binding!!
        b.titleText.text = title
        b.messageText.text = message
        b.loadingAnimation.setAnimation(lottieRaw)
        // The animation loops until hideOverlay cancels it and hides the overlay again.
        b.loadingAnimation.repeatCount = LottieDrawable.INFINITE
        b.loadingAnimation.playAnimation()
        b.overlayLayout.visibility = View.VISIBLE
    }

    fun hideOverlay() {
        binding!!.loadingAnimation.cancelAnimation()
        binding!!.overlayLayout.visibility = View.GONE
    }

    fun showMessage(text: String) = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

    /**
     * True hides the progress bar, false shows it.
     */
    fun hideProgress(b: Boolean) {
        binding!!.progressLayout.visibility = if (b) View.GONE else View.VISIBLE
    }

    fun hideKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding!!.root.windowToken, 0)
    }

    fun addAnimToBtn(v: View) = animateOnTouch(v, R.anim.bounce_quick)

    fun addAnimToBtnShare(v: View) = animateOnTouch(v, R.anim.scale_in)

    @SuppressLint("ClickableViewAccessibility")
    private fun animateOnTouch(v: View, anim: Int) = v.setOnTouchListener { view, event ->
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.startAnimation(AnimationUtils.loadAnimation(this, anim))
        }
        // Returning false leaves the touch unconsumed, so the view's click handling still runs
        // after the animation starts.
        false
    }

    /**
     * Dims the activity's menu button while a spell is shown.
     */
    fun dimButton() {
        binding!!.menuButton.alpha = 0.5f
    }

    fun showSurvey() = showMessage(getString(R.string.survey_prompt))

    fun speak(text: String) {
        val engine = tts
        // Later calls flush whatever is being spoken and say the new text.
        if (engine != null) {
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, "spell")
        } else {
            // The first call only creates the engine; its text is spoken once initialisation
            // reports success, and is dropped otherwise.
            tts = TextToSpeech(this) { status ->
                if (status == TextToSpeech.SUCCESS) tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "spell")
            }
        }
    }

    fun resetTts() {
        // Stops speech but keeps the engine for the next call.
        tts?.stop()
    }

    /**
     * The server sends its texts as Base64 of UTF-8; null when s does not decode.
     */
    fun decodeText(s: String?): String? = try {
        // Any decoding failure, including invalid Base64, becomes null for the caller to handle.
        String(Base64.decode(s, Base64.DEFAULT), Charsets.UTF_8)
    } catch (e: Exception) {
        null
    }

    /**
     * Writes the shape onCreate reads back, with warning as 1 or 0.
     */
    fun toJson(list: ArrayList<SpellItem>): String {
        val arr = JSONArray()
        for (spell in list) {
            arr.put(
                JSONObject().put("id", spell.id).put("title", spell.title).put("img", spell.img)
                    .put("content", spell.content).put("type", spell.cat)
                    .put("warning", if (spell.warning) 1 else 0)
            )
        }
        return arr.toString()
    }

    /**
     * The ids of the spells the user liked.
     */
    fun getLikedSpellIds(): ArrayList<Int> =
        ArrayList(loadStringPref("liked").split(",").filter { it.isNotEmpty() }.map { it.toInt() })

    fun sendVote(kind: String, id: String) {
        // Marks the spell as voted locally before the request, so the mark stays even when sending
        // fails.
        saveFloat(1f, "vote$id")
        // A like appends the id to the comma-separated list: stored 3 plus id 7 becomes 3,7, which
        // getLikedSpellIds parses back to 3 and 7.
        if (kind == "like") saveText((getLikedSpellIds() + id.toInt()).joinToString(","), "liked")
        // Android forbids network calls on the main thread; the answer is not read.
        Thread {
            HttpRequest(
                SERVER, "POST", arrayOf("lang", "type", "action", "id", "vote"),
                arrayOf(Locale.getDefault().language, "black", "vote", id, kind)
            ).execute()
        }.start()
    }

    /**
     * Shows SpellRepository.selectedSpell on the Result screen, in place of a spell shown there. A
     * spell without its text gets it from storage, or else from the server, and stores it.
     */
    fun openSpell() {
        val spell = SpellRepository.selectedSpell ?: return
        // Text stored by an earlier fetch is reused; an empty stored value counts as none.
        if (spell.content == null) spell.content = loadStringPref("spellcontent${spell.id}").ifEmpty { null }
        if (spell.content != null) {
            showResult()
            return
        }
        // The overlay blocks the screen until the worker below reports back.
        showDialog(getString(R.string.loading_title), getString(R.string.loading_message), R.raw.loading_dialog)
        Thread {
            val request = HttpRequest(
                SERVER, "POST", arrayOf("lang", "type", "action", "id"),
                arrayOf(Locale.getDefault().language, "black", "spell", spell.id.toString())
            )
            // Null covers three outcomes alike: no connection, a non-2xx status, or a body that is
            // not valid Base64.
            val content = if (request.execute() && request.isSuccessful()) decodeText(request.response) else null
            // Views, storage and navigation are touched only on the main thread.
            runOnUiThread {
                hideOverlay()
                if (content == null) {
                    showMessage(getString(R.string.error_message))
                } else {
                    spell.content = content
                    // Saved under the same key read above, so the next opening of this spell needs
                    // no request.
                    saveText(content, "spellcontent${spell.id}")
                    showResult()
                }
            }
        }.start()
    }

    /** The Result screen takes the place of a Result shown, so back leads to the list. */
    private fun showResult() =
        navController().navigate(R.id.result, null, NavOptions.Builder().setPopUpTo(R.id.result, true).build())

    fun openSpellList() = navController().navigate(R.id.menuSpells)

    fun setOpeningStore(b: Boolean) {
        openingStore = b
    }

    fun loadAd() = rewardedAd.load()

    fun isAdLoaded() = rewardedAd.isLoaded

    fun showAd() = rewardedAd.show { rewardCallback?.invoke() }

    fun setRewardCallback(f: () -> Unit) {
        rewardCallback = f
    }

    /**
     * True on every adFrequency-th request.
     */
    fun shouldShowAd(): Boolean = adFrequency > 0 && ++adRequests % adFrequency == 0

    /**
     * Downloads url into filesDir/subfolder/filename on a worker thread, reporting through a
     * ProgressListener whose callbacks run on the main thread. A callback that throws, as one of a
     * screen that is gone does, is dropped.
     */
    fun downloadFile(
        context: Context,
        url: String,
        filename: String,
        progressCallback: (Int) -> Unit,
        resultCallback: (Boolean) -> Unit,
        errorCallback: (String) -> Unit,
        subfolder: String
    ) {
        val handler = Handler(Looper.getMainLooper())
        val main = { f: () -> Unit -> handler.post { try { f() } catch (e: Exception) { } } }
        // Set by the worker just before onError, so the posted error callback sees the message.
        var error = ""
        val listener = object : ProgressListener {
            override fun onStart() {}
            override fun onProgress(progress: Int) {
                main { progressCallback(progress) }
            }
            override fun onFinish() {
                main { resultCallback(true) }
            }
            override fun onCancel() {
                main { resultCallback(false) }
            }
            override fun onError() {
                main {
                    errorCallback(error)
                    resultCallback(false)
                }
            }
        }
        // The subfolder is created before the worker starts, so the part file can be opened inside
        // it.
        val dir = File(context.filesDir, subfolder)
        dir.mkdirs()
        Thread {
            listener.onStart()
            // Bytes go to a .part file first; only a complete download is renamed to the final
            // name, and any failure deletes the partial file.
            val part = File(dir, "$filename.part")
            try {
                val connection = URL(url).openConnection()
                val total = connection.contentLength
                connection.getInputStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        var done = 0
                        var n = input.read(buffer)
                        while (n >= 0) {
                            output.write(buffer, 0, n)
                            done += n
                            // Progress is reported only when the server gives a length, in whole
                            // percent: 50,000 of 200,000 bytes reports 25.
                            if (total > 0) listener.onProgress(done * 100 / total)
                            n = input.read(buffer)
                        }
                    }
                }
                // A failed rename counts as an error like a failed read.
                if (!part.renameTo(File(dir, filename))) throw java.io.IOException("rename failed")
                listener.onFinish()
            } catch (e: Exception) {
                part.delete()
                error = e.toString()
                listener.onError()
            }
        }.start()
    }
}
