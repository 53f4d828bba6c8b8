/*
 * Drives the home menu. A worker thread downloads spell, article and wallpaper data from a server,
 * and the UI thread parses it into shared lists, then fills the home cards, the category list and
 * a grid of other apps. When the server answers that the data is current, the spells are rebuilt
 * instead from the JSON saved in preferences. A second flow opens a blurred panel and types an
 * intro one character at a time. It can wait for a rewarded ad, then posts the user's prompt and
 * opens the spell that comes back. State that must outlive one fragment instance sits in the
 * companion object and in MainActivity and MenuFragment statics.
 */
package lorrinex.magianegra.hechizosmagianegra

import adapters.AppsAdapter
import adapters.CategoryAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import databinding.MainMenuBinding
import items.AppItem
import items.CategoryItem
import model.SpellItem
import network.HttpRequest
import org.json.JSONArray
import org.json.JSONObject
import repository.SpellRepository
import java.util.ArrayList
import java.util.Locale

/**
 * Network calls run on plain Threads, and their results return to the UI thread through
 * runOnUiThread before they are parsed and shown. Every method that reaches a view through binding
 * depends on onCreateView having run first.
 */
class MainMenu : Fragment() {

    /**
     * Set in onCreateView. Every view access in this class goes through the accessor below.
     */
    private var _binding: MainMenuBinding? = null
    /**
     * The !! throws NullPointerException while _binding is null. applyStatusVisibility catches
     * exactly that exception to try again later.
     */
    private val binding get() = _binding!!

    /**
     * Category rows for the list. They are held per fragment instance and filled only when empty,
     * so a view recreated on the same instance keeps the first list and its labels.
     */
    private var categories: ArrayList<CategoryItem> = ArrayList()

    /**
     * Created in onViewCreated only when context is non-null. A null adapter leaves the category
     * RecyclerView with no adapter.
     */
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * Created in populateAppsGrid under the same context check, and replaced each time the grid is
     * rebuilt.
     */
    private var appsAdapter: AppsAdapter? = null

    /**
     * Companion members behave like statics and last for the whole process. Data downloaded once
     * is reused when a new MainMenu is created, and fetchMenuData skips the network while spells
     * is non-empty. Most setters are private, so only this class writes those values.
     */
    companion object MenuState {
        /**
         * Key of the list selection. The trends and liked buttons set it to trends or liked before
         * openSpellList runs.
         */
        var category: String? = null
        /**
         * Spell entries from the last download or from the saved spellsJson. An empty list is the
         * signal fetchMenuData uses to start a download.
         */
        var spells = ArrayList<SpellItem>()
            private set
        /**
         * Spells created through the prompt flow. handleAiSpell appends each new one and saves the
         * whole list as JSON under aispell.
         */
        var aiSpells = ArrayList<SpellItem>()
            private set
        /**
         * Apps grid cache with three states. Empty means not fetched yet, the text error means the
         * last response failed to parse, and anything else is the JSON that filled the grid.
         */
        var cachedAppsJson: String = ""
            private set
        /**
         * Numbers parsed from the comma-separated trends field of a download, e.g. "4,9,15" gives
         * [4, 9, 15].
         */
        var trends = ArrayList<Int>()
            private set
        /**
         * Parsed the same way from the mostliked field. A download replaces the whole list rather
         * than adding to it.
         */
        var mostLiked = ArrayList<Int>()
            private set
        /**
         * Starts at 1 and is replaced by the helpfreq value of each parsed download.
         */
        var helpFrequency: Int = 1
            private set
        /**
         * Set in onViewCreated to a lambda that shows or hides the status indicator through
         * setStatusVisible, for callers outside this class.
         */
        var wallpaperCallback: ((Boolean) -> Unit)? = null
            private set
        /**
         * Set in onViewCreated to a lambda that calls fetchMenuData without the retry flag.
         */
        var retryAction: (() -> Unit)? = null
            private set
        /**
         * True until the survey panel has been shown once in this process, so only the first
         * opening types the text out.
         */
        private var firstSurveyShow: Boolean = true
        /**
         * Comes from the ailimit field and stays 0 until a download has been parsed. It is written
         * into the limit message in handleAiSpell.
         */
        var aiLimit = 0
            private set
        /**
         * Comes from the hourinterval field and is used in the same limit message as aiLimit.
         */
        var hourInterval = 0
            private set
    }

    /**
     * Action to run once the survey text is fully shown. typeText invokes it after the last
     * character, and onSurveyTyped clears it.
     */
    private var onSurveyDone: (() -> Unit)? = null
    /**
     * Current prompt watcher, kept so the next opening can remove it before adding a new one.
     */
    private var promptWatcher: TextWatcher? = null
    /**
     * Delay in milliseconds between characters in typeText. At 30 ms, a 50-character text takes
     * about 1.5 s.
     */
    private var typingDelayMs: Long = 30
    private var resumed = true

    /**
     * Starts a download only while spells is empty. Otherwise it just rebinds the home cards from
     * data already held. isRetry picks which pair of strings the waiting dialog shows, and it must
     * not be null, since the !! below throws.
     */
    private fun fetchMenuData(isRetry: Boolean? = false) {
        if (spells.isEmpty()) {
            // Replaces the list object rather than clearing it. The list is empty at this point
            // either way.
            spells = ArrayList()
            val main = activity as MainActivity
            val lang = main.loadStringPref("lang")
            // If the saved language differs from the device language, -1 is saved as spellversion.
            // The next request then sends "-1" instead of the version of the data cached in the
            // old language.
            if (lang != Locale.getDefault().language) main.saveFloat(-1f, "spellversion")
            // A retry shows a different message pair from the first attempt. Both use the same
            // third argument.
            if (isRetry!!) {
                main.showDialog(
                    getString(2131886136),
                    getString(2131886137),
                    2131820548
                )
            } else {
                main.showDialog(
                    getString(2131886198),
                    getString(2131886394),
                    2131820548
                )
            }
            // The request blocks, so it runs on a plain thread. requestMenuData hands its result
            // back to the UI thread itself.
            Thread {
                requestMenuData()
            }.start()
        } else {
            // The data is already loaded in this process, so only the cards are rebound.
            bindHomeCards()
        }
    }

    // Runs on a background thread and asks the server for new menu content
    private fun requestMenuData() {
        // The version sent is the stored float truncated to an Int, e.g. 12.0 becomes "12". The
        // type and action values are fixed strings.
        val request = HttpRequest(
            "https://spells.example/wicca/getSpellsContent.php",
            "POST",
            arrayOf("lang", "version", "type", "action"),
            arrayOf(
                Locale.getDefault().language,
                (activity as MainActivity).loadFloat("spellversion").toInt().toString(),
                "black",
                "get"
            )
        )
        // Only a call that executed and reported success reaches handleMenuData on the UI thread.
        // Otherwise the thread ends without further action.
        if (request.execute() && request.isSuccessful()) {
            requireActivity().runOnUiThread {
                handleMenuData(request)
            }
        }
    }

    /**
     * Parses a full download, or falls back to the saved spell list when the response is the
     * literal uptodate. Any exception during parsing schedules fetchMenuData(true) after 8 s.
     * Entries appended to the shared lists before the failure stay in them.
     */
    private fun handleMenuData(request: HttpRequest) {
        if (request.response != "uptodate") {
            try {
                // Any throw from here to bindHomeCards jumps to the catch at the end, including
                // missing keys, because getString, getInt and getJSONArray throw JSONException
                // when a key is absent.
                val json = JSONObject(request.response)
                val articleArray = json.getJSONArray("articles")
                for (i in 0 until articleArray.length()) {
                    val item = articleArray.getJSONObject(i)
                    val id = item.getString("id")
                    val img = item.getString("img")
                    // Title and content pass through MainActivity.decodeText before they are
                    // stored. id, img and voice are stored as received.
                    val title = (activity as MainActivity).decodeText(item.getString("title"))
                    val views = item.getInt("views")
                    val content = (activity as MainActivity).decodeText(item.getString("content"))
                    val voice = item.getString("voice")
                    // Articles are appended to MainActivity.spellList, not to spells. The voice
                    // string goes into the image field and the decoded content into incantation.
                    val article = MainActivity.Spell(id, title, "", img)
                    article.views = views
                    article.incantation = content
                    article.image = voice
                    // optString does not throw on a missing key, unlike the get calls around it,
                    // so music is the only optional article field.
                    article.music = item.optString("music")
                    MainActivity.spellList.add(article)
                }
                // These settings are read only after every article has parsed, so a bad article
                // stops them from updating.
                aiLimit = json.getInt("ailimit")
                hourInterval = json.getInt("hourinterval")
                helpFrequency = json.getInt("helpfreq")
                // maxmin is multiplied by 1000, e.g. 90 gives 90000.
                MainActivity.maxTimeMs = json.getInt("maxmin") * 1000
                MainActivity.adFrequency = json.getInt("adfreq")
                // Splits on commas, then calls toInt on each part: "3,8,21" gives [3, 8, 21]. An
                // empty field or a non-numeric part throws NumberFormatException, which goes to
                // the retry catch.
                trends = ArrayList(json.getString("trends").split(",").map { it.toInt() })
                mostLiked = ArrayList(json.getString("mostliked").split(",").map { it.toInt() })
                // The saved version is what requestMenuData sends on the next download.
                val version = json.getString("v").toFloat()
                (activity as MainActivity).saveFloat(version, "spellversion")
                // The raw spell array is saved before the loop. loadCachedSpells reads this same
                // text when the server answers uptodate.
                val spellArray = json.getJSONArray("spells")
                (activity as MainActivity).saveText(spellArray.toString(), "spellsJson")
                // Each element needs id, title, type, img and warning. A warning of 1 becomes true
                // and any other number false.
                for (i in 0 until spellArray.length()) {
                    val id = spellArray.getJSONObject(i).getInt("id")
                    val name = spellArray.getJSONObject(i).getString("title")
                    val cat = spellArray.getJSONObject(i).getString("type")
                    val img = spellArray.getJSONObject(i).getString("img")
                    val warning = spellArray.getJSONObject(i).getInt("warning") == 1
                    // The liked ids are fetched again for every element. A spell is marked
                    // favorite when its numeric id is in that list.
                    val favs = (activity as MainActivity).getLikedSpellIds()
                    val fav = favs.contains(id)
                    val spell = SpellItem(id, name, img, cat = cat, warning = warning, isFavorite = fav)
                    (activity as MainActivity).saveText(Locale.getDefault().language, "lang")
                    spells.add(spell)
                }
                // Tells the user how many spells were added since the last stored count
                try {
                    // Reads the stored count before overwriting it with the current size, so the
                    // next download compares against this one. Errors in this block are swallowed
                    // so that they do not trigger the retry path.
                    val savedCount = (activity as MainActivity).loadFloat("spellscont").toInt()
                    (activity as MainActivity).saveFloat(spells.size.toFloat(), "spellscont")
                    // Example: with 40 stored and 45 spells now, newCount is 5. A stored value of
                    // -1, or a count at or above the new size, shows nothing.
                    if (savedCount < spells.size && savedCount != -1) {
                        val newCount = spells.size - savedCount
                        // Stored counts of 0 and 1 also show nothing. In the message, every
                        // literal 10 in the resource text is replaced by newCount.
                        if (savedCount > 1 && newCount > 0) {
                            (activity as MainActivity).showMessage(
                                getString(2131886280).replace("10", newCount.toString())
                            )
                        }
                    }
                } catch (e: Exception) {
                }
                // Wallpapers and their categories are appended to MenuFragment's static lists.
                // Nothing clears those lists first, so each successful parse adds to what is
                // already there.
                val wallpaperArray = json.getJSONArray("wallpapers")
                // Each wallpaper needs id, tags, img and hd. A missing key throws and triggers the
                // retry.
                for (i in 0 until wallpaperArray.length()) {
                    val item = wallpaperArray.getJSONObject(i)
                    val wallpaper = MenuFragment.Wallpaper()
                    wallpaper.id = item.getString("id")
                    wallpaper.tags = item.getString("tags")
                    wallpaper.img = item.getString("img")
                    wallpaper.hd = item.getString("hd")
                    MenuFragment.wallpapers.add(wallpaper)
                }
                val categoryArray = json.getJSONArray("wallpapers_categ")
                // Each category needs id, tag and title, and keeps the server's order except for
                // the move below.
                for (i in 0 until categoryArray.length()) {
                    val item = categoryArray.getJSONObject(i)
                    val wallpaperCategory = MenuFragment.WallpaperCategory()
                    wallpaperCategory.id = item.getString("id")
                    wallpaperCategory.tag = item.getString("tag")
                    wallpaperCategory.title = item.getString("title")
                    MenuFragment.wallpaperCategories.add(wallpaperCategory)
                }
                // Moves the selected wallpaper category to the second position
                val categoryIndex = MenuFragment.wallpaperCategories.indexOfFirst {
                    it.id == MenuFragment.selectedCategory
                }
                // Example: categories [a, b, c, d] with d selected at index 3 become [a, d, b, c].
                // Index 1 is already in place and -1 means no match. At least one category must
                // remain after the removal, or the add at index 1 throws and the catch schedules a
                // retry.
                if (categoryIndex != -1 && categoryIndex != 1) {
                    val selected = MenuFragment.wallpaperCategories.removeAt(categoryIndex)
                    MenuFragment.wallpaperCategories.add(1, selected)
                }
                // The cards are bound only after spellList and the wallpaper lists are filled,
                // since bindHomeCards reads their first two entries.
                bindHomeCards()
                (activity as MainActivity).hideOverlay()
                // Returns so that loadCachedSpells is skipped. Only the uptodate path reaches it.
                return
            } catch (e: Exception) {
                // Tries the download again after a delay
                try {
                    // The no-argument Handler binds to the calling thread's looper, which is the
                    // main one because this runs inside runOnUiThread. Retrying with true shows
                    // the retry dialog. fetchMenuData only downloads again if spells is still
                    // empty.
                    Handler().postDelayed({ fetchMenuData(true) }, 8000L)
                } catch (e1: Exception) {
                }
            }
            // A failed parse ends here, with the retry already scheduled.
            return
        }
        // Reached only for the uptodate response.
        loadCachedSpells()
    }

    /**
     * Rebuilds spells from the JSON saved by the last full download, using the same fields and
     * favorite check as the download loop. It does not touch spellList or the wallpaper lists and
     * does not rebind the cards. JSONArray throws JSONException for text that is not a JSON array,
     * and this method does not catch it.
     */
    private fun loadCachedSpells() {
        val arr = JSONArray(((activity as MainActivity).loadStringPref("spellsJson")))
        for (i in 0 until arr.length()) {
            val id = arr.getJSONObject(i).getInt("id")
            val name = arr.getJSONObject(i).getString("title")
            val cat = arr.getJSONObject(i).getString("type")
            val img = arr.getJSONObject(i).getString("img")
            val warning = arr.getJSONObject(i).getInt("warning") == 1
            val favs = (activity as MainActivity).getLikedSpellIds()
            val fav = favs.contains(id)
            spells.add(SpellItem(id, name, img, cat = cat, warning = warning, isFavorite = fav))
        }
        (activity as MainActivity).hideOverlay()
    }

    /**
     * Returns a built-in JSON array of apps chosen by the device language prefix. es, pt, fr, de,
     * it and pl each get their own titles, and any other language gets the English list. Every
     * element carries title, image, BitlyLink and appId, the keys populateAppsGrid reads.
     * loadAppsList uses it until a server list is cached, and again after a failed one.
     */
    fun getDefaultAppsJson(): String {
        // Locale.getLanguage gives a lowercase code such as es or pt, so startsWith matches it
        // directly.
        val locale = Locale.getDefault().language
        return if (locale.startsWith("es")) {
            "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Galleta Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot Los \u00c1ngeles\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot Gitano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot del Amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Galleta Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Lectura de Manos\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot M\u00e1gico\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Comunidad Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerolog\u00eda\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Hor\u00f3scopo Diario\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calendario Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Tr\u00e9bol Suerte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Herradura Suerte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot Espa\u00f1ol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot Egipcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Hechizos Magia Blanca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora del Amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Adivinaci\u00f3n Huella\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"P\u00e9ndulo Vidente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente Adivino\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espejo M\u00e1gico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Vidente Gitana\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinaci\u00f3n R\u00fanica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de las Brujas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Brujas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Negro\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinaci\u00f3n\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Diosas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinaci\u00f3n R\u00fanica\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot Hadas\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tarot Trabajo\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Piedras y Atribuciones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Hechizos Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas Medicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ritmos Binaurales\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sonidos Relajantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sue\u00f1os\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nombres\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora Amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else if (locale.startsWith("pt")) {
            "[{\"title\":\"Tarot Original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"Biscoito Fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"Bola de Cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot de Anjos\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Tarot cigano\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot do amor\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Biscoito da Fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Leitura \u00e0 m\u00e3o\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Comunidade Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Hor\u00f3scopo Di\u00e1rio\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Calend\u00e1rio Lunar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"Quiromancia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trevo da Sorte\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Ferradura Sorte\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Tarot espanhol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Tarot eg\u00edpcio\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"Magia Branca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Bola de Cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Calculadora do amor\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarotista\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divina\u00e7\u00e3o de dedos\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"P\u00eandulo Vid\u00eancia\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Vidente\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Espelho M\u00e1gico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Cigana Vidente\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"Adivinha\u00e7\u00e3o R\u00fanica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runas de Bruxas\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarot Bruxas\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Tarot Preto\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Adivinha\u00e7\u00e3o\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot das Deusas\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Adivinha\u00e7\u00e3o Runes\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Tarot de fada\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Tar\u00f4 Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Tarot de Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Tar\u00f4 de trabalho\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Tarot Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Pedras Preciosas\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Feiti\u00e7os Magia Negra\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Plantas medicinais\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Ondas Binaurais\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons Relaxantes\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significado Sonhos\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Significado Nomes\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Calculadora do amor\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else if (locale.startsWith("fr")) {
            "[{\"title\":\"Tarot original\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"Biscuit chinois 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Boule de cristal 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarot des Anges\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarot tzigane\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot de l'amour\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscuit chinois\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lecture des paumes\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarot Magique\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Communaut\u00e9 Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Num\u00e9rologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoscope du jour\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendrier lunaire\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromancie 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Tr\u00e8fle chanceux\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Fer \u00e0 cheval chanceux\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot espagnol\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot \u00e9gyptien\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Sorts Magie Blanche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Boule de cristal\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Voyant 3D\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Divination des doigts\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendule du voyant\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Zoltar\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Miroir magique\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Voyant gitan\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divination runique 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runes de Sorci\u00e8res\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Sorci\u00e8res du Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarot noir\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divination I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"D\u00e9esses du Tarot\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Divination runique\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Tarot des f\u00e9es\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot du travail\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarot de Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pierres et attributions\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Sorts de magie noire\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Plantes m\u00e9dicinales\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Sons relaxants\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Signification des r\u00eaves\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Signification des noms\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calculatrice d'amour\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else if (locale.startsWith("de")) {
            "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Gl\u00fcckskeks\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"3D-Kristallkugel\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"3D-Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Engel Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Zigeuner-Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Liebes-Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Gl\u00fcckskeks\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Handlesen\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magisches Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Wicca-Gemeinschaft\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerologie\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Tageshoroskop\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Mondkalender\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"3D-Handlesen\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Gl\u00fccksklee\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Hufeisen\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarot Spanisch \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"\u00c4gyptisches Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Wei\u00dfmagische Zauberspr\u00fcche\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Kristallkugel\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Tarot-Leser\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wahrsagerei Fingerabdruck\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Seher Pendel\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wahrsagerin\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magischer Spiegel\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Zigeuner-Wahrsagerin\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"3D Runen Weissagung\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Hexen Runen\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Hexen Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Schwarzes Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Weissagung\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"}, {\"title\":\"Tarot G\u00f6ttinnen\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runen Weissagung\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Feen-Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Feng-Shui-Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Lenormand-Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Karriere-Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite-Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Edelsteine\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Schwarzmagische Zauberspr\u00fcche\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Arzneipflanzen\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaurale Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Entspannende Kl\u00e4nge\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Bedeutung der Tr\u00e4ume\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Bedeutung der Namen\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Liebes-Rechner\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else if (locale.startsWith("it")) {
            "[{\"title\":\"Tarocchi\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"biscotto della fortuna 3D\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"sfera di cristallo 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarocchi 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Tarocchi degli angeli\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Tarocchi zingari\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarocchi dell'amore\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Biscotto della fortuna\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Lettura della mano\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Tarocchi magici\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Comunit\u00e0 Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Oroscopo quotidiano\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Calendario lunare\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Chiromanzia 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Trifoglio fortunato\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Ferro di cavallo\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Tarocchi spagnoli \",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarocchi egiziani\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Incantesimi di magia bianca\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Sfera di cristallo\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Lettore di tarocchi\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Impronta divinatoria\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Pendolo del veggente\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Cartomante\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Specchio magico\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Chiromante zingaro\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Divinazione runica 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Rune delle streghe\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Tarocchi delle streghe\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Tarocchi neri\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Divinazione I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarocchi Dee\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Rune divinazione\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Fata Tarocchi\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarocchi Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarocchi Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarocchi della carriera\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Tarocchi Rider Waite\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Pietre preziose\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Incantesimi di magia nera\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Piante medicinali\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Battiti binaurali\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Suoni rilassanti\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Significato dei sogni\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Significato dei nomi\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Calcolatrice dell'amore\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else if (locale.startsWith("pl")) {
            "[{\"title\":\"Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"}, {\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"}, {\"title\":\"Kryszta\u0142owa kula 3D\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"}, {\"title\":\"Tarot 3D\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"}, {\"title\":\"Anio\u0142y Tarot\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"}, {\"title\":\"Cyga\u0144ski Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"}, {\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Tarot Mi\u0142o\u015bci\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"}, {\"title\":\"Ciasteczko z wr\u00f3\u017cb\u0105\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"}, {\"title\":\"Czytanie z r\u0119ki\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magiczny Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Wsp\u00f3lnota Wicca\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"}, {\"title\":\"Numerologia\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"}, {\"title\":\"Horoskop dzienny\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"}, {\"title\":\"Kalendarz ksi\u0119\u017cycowy\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"}, {\"title\":\"Palmistyka 3D\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Szcz\u0119\u015bliwa Koniczynka\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"}, {\"title\":\"Szcz\u0119\u015bliwa podkowa\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},  {\"title\":\"Hiszpa\u0144ska talia tarota\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"}, {\"title\":\"Tarot egipski\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"}, {\"title\":\"Zakl\u0119cia Bia\u0142ej Magii\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Kryszta\u0142owa Kula\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"}, {\"title\":\"Kalkulator mi\u0142o\u015bci\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"}, {\"title\":\"Czytnik tarota\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"}, {\"title\":\"Wr\u00f3\u017cenie odcisk palca\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"}, {\"title\":\"Wahad\u0142o jasnowidza\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"}, {\"title\":\"Wr\u00f3\u017cbita\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"}, {\"title\":\"Magiczne lustro\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"}, {\"title\":\"Cyga\u0144ski wr\u00f3\u017cbita\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"}, {\"title\":\"Wr\u00f3\u017cenie z run 3D\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Runy czarownic\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Czarownice Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"}, {\"title\":\"Czarny Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"}, {\"title\":\"Wr\u00f3\u017cenie z I Ching\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Boginie\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"}, {\"title\":\"Runy Wr\u00f3\u017cenie\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"}, {\"title\":\"Wr\u00f3\u017cka Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"}, {\"title\":\"Tarot Feng Shui\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"}, {\"title\":\"Tarot Lenormand\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"}, {\"title\":\"Tarot kariery\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"}, {\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"}, {\"title\":\"Kamienie szlachetne\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Zakl\u0119cia Czarnej Magii\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"}, {\"title\":\"Ro\u015bliny lecznicze\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"}, {\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"D\u017awi\u0119ki relaksuj\u0105ce\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Znaczenie sn\u00f3w\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"}, {\"title\":\"Znaczenie imion\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"}, {\"title\":\"Kalkulator mi\u0142o\u015bci\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        } else {
            "[{\"title\":\"Original Tarot\",\"image\":\"original\",\"BitlyLink\":\"http://bit.ly/newtarotapp\",\"appId\":\"tiradas.tiradadetarot.tarotgratis\"},{\"title\":\"3D Fortune Cookie\",\"image\":\"galleta3d\",\"BitlyLink\":\"https://bit.ly/galletafortuna3d\",\"appId\":\"cookie.fortunecookie.Galletafortuna\"},{\"title\":\"3D Crystal Ball\",\"image\":\"bola\",\"BitlyLink\":\"https://bit.ly/bolavidente\",\"appId\":\"bolacristal.bolamagica.Bolavidente\"},{\"title\":\"3D Tarot\",\"image\":\"tarot3d\",\"BitlyLink\":\"http://bit.ly/tarot3d\",\"appId\":\"tiradatarot.tarotgratis.TarotReal\"},{\"title\":\"Tarot of Angels\",\"image\":\"tarotangeles\",\"BitlyLink\":\"http://bit.ly/tarotangel\",\"appId\":\"tarotgratis.tiradadetarot.tarotangeles\"},{\"title\":\"Gypsy Tarot\",\"image\":\"tarotgitano\",\"BitlyLink\":\"http://bit.ly/tarotgitano\",\"appId\":\"tarotgratis.tiradadetarot.tarotgitano\"},{\"title\":\"Wicca\",\"image\":\"wicca\",\"BitlyLink\":\"https://bit.ly/calendariowicca\",\"appId\":\"hechizos.wicca.calendariowicca\"},{\"title\":\"Love Tarot\",\"image\":\"loveicon\",\"BitlyLink\":\"http://bit.ly/tarodeltamor\",\"appId\":\"com.tiradasgratis.tarotdelamor\"},{\"title\":\"Fortune Cookie\",\"image\":\"galleta\",\"BitlyLink\":\"http://bit.ly/galletafortuna\",\"appId\":\"com.fortuna.galletafortuna\"},{\"title\":\"Hand Reading\",\"image\":\"lecturamanos\",\"BitlyLink\":\"https://bit.ly/lecturamanopro\",\"appId\":\"leermano.quiromancia.lecturamanos\"},{\"title\":\"Magic Tarot\",\"image\":\"magic\",\"BitlyLink\":\"https://bit.ly/tarotexperto\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Wicca Community\",\"image\":\"community\",\"BitlyLink\":\"https://bit.ly/wiccacommunity\",\"appId\":\"forum.community.wicca\"},{\"title\":\"Numerology\",\"image\":\"numerologia\",\"BitlyLink\":\"https://bit.ly/numerologiapro\",\"appId\":\"proposito.angelical.numerologia\"},{\"title\":\"Daily Horoscope\",\"image\":\"horoscopo\",\"BitlyLink\":\"http://bit.ly/hor\u00f3scopogratis\",\"appId\":\"com.horoscopodiario.horoscopo\"},{\"title\":\"Moon Calendar\",\"image\":\"lunar\",\"BitlyLink\":\"https://bit.ly/horoscopolunar\",\"appId\":\"horoscopolunar.fasesluna.calendariolunar\"},{\"title\":\"3D Palmistry\",\"image\":\"palmistry3d\",\"BitlyLink\":\"https://bit.ly/palmistry3d\",\"appId\":\"fortune.palmreading.palmistry\"},{\"title\":\"Lucky Clover\",\"image\":\"trebol\",\"BitlyLink\":\"https://bit.ly/trebolfortuna\",\"appId\":\"luckyclover.treboladivino.trebolsuerte\"},{\"title\":\"Lucky Horseshoe\",\"image\":\"herradura\",\"BitlyLink\":\"https://bit.ly/herradurasuerte\",\"appId\":\"suerte.herradura.herradurasuerte\"},{\"title\":\"Spanish Tarot\",\"image\":\"espanol\",\"BitlyLink\":\"https://bit.ly/tarotspain\",\"appId\":\"tarotgratis.lecturacartasespanolas.tarotespanol\"},{\"title\":\"Egyptian Tarot\",\"image\":\"egipcionew\",\"BitlyLink\":\"https://bit.ly/tarotegipto\",\"appId\":\"tarotgratis.tiradaegipcio.tarotegipcio\"},{\"title\":\"White Magic Spells\",\"image\":\"hechizos\",\"BitlyLink\":\"http://bit.ly/hechizosmagia\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Crystal Ball\",\"image\":\"destino\",\"BitlyLink\":\"http://bit.ly/bolacristalAPP\",\"appId\":\"com.bolamagica.boladecristal\"},{\"title\":\"Love Calculator\",\"image\":\"lovenew\",\"BitlyLink\":\"https://bit.ly/calcamor\",\"appId\":\"calculadora.testamor.calculadoraamor\"},{\"title\":\"Tarot reader\",\"image\":\"tarotista\",\"BitlyLink\":\"https://bit.ly/tarotista3d\",\"appId\":\"pitonisa.tarotgratis.tarotista\"},{\"title\":\"Divination Fingerprint\",\"image\":\"huellas\",\"BitlyLink\":\"https://bit.ly/huellaprediccion\",\"appId\":\"astrologia.adivinaciondedos.adivinacionhuella\"},{\"title\":\"Seer Pendulum\",\"image\":\"pendulo\",\"BitlyLink\":\"https://bit.ly/penduloclarividencia\",\"appId\":\"adivinacion.clarividencia.penduloadivinatorio\"},{\"title\":\"Fortune Teller\",\"image\":\"zoltar\",\"BitlyLink\":\"https://bit.ly/videntezoltar\",\"appId\":\"vidente.psiquico.videntemagico\"},{\"title\":\"Magic Mirror\",\"image\":\"espejo\",\"BitlyLink\":\"https://bit.ly/espejoclarividenciamagic\",\"appId\":\"espejoadivino.clarividencia.espejomagico\"},{\"title\":\"Gypsy Fortune Teller\",\"image\":\"pitonisa\",\"BitlyLink\":\"https://bit.ly/videntegitana\",\"appId\":\"pitonisa.adivino.videntegitana\"},{\"title\":\"3D Runic Divination\",\"image\":\"runas3d\",\"BitlyLink\":\"https://bit.ly/runasgratis\",\"appId\":\"runes.runasvikingas.runesdivination\"},{\"title\":\"Witches Runes\",\"image\":\"witchrunes\",\"BitlyLink\":\"https://bit.ly/witchesrunes\",\"appId\":\"witchesrunes.wiccarunes.runesdivination\"},{\"title\":\"Witches Tarot\",\"image\":\"brujas\",\"BitlyLink\":\"https://bit.ly/tarotbrujas\",\"appId\":\"tarotgratis.tiradabrujas.tarotbrujas\"},{\"title\":\"Black Tarot\",\"image\":\"negro1\",\"BitlyLink\":\"https://bit.ly/tarotnegro\",\"appId\":\"tarotgratis.tiradanegro.tarotnegro\"},{\"title\":\"I Ching Divination\",\"image\":\"iching\",\"BitlyLink\":\"https://bit.ly/ichingoracle\",\"appId\":\"divination.changes.iching\"},{\"title\":\"Tarot Goddesses\",\"image\":\"diosas\",\"BitlyLink\":\"https://bit.ly/tarotdiosas\",\"appId\":\"tarotgratis.oraculodiosas.tarotdiosas\"},{\"title\":\"Runes Divination\",\"image\":\"rune\",\"BitlyLink\":\"https://bit.ly/runedivination\",\"appId\":\"runedivination.odinrune.runasadivinatorias\"},{\"title\":\"Fairy Tarot\",\"image\":\"hadas\",\"BitlyLink\":\"https://bit.ly/tarothadas\",\"appId\":\"anillohadas.tarotanillohadas.tarothadas\"},{\"title\":\"Feng Shui Tarot\",\"image\":\"fengshui\",\"BitlyLink\":\"https://bit.ly/tarotfengshui\",\"appId\":\"tarotfeng.fengshui.tarotfengshui\"},{\"title\":\"Lenormand Tarot\",\"image\":\"lenormand\",\"BitlyLink\":\"https://bit.ly/tarotlenormand\",\"appId\":\"tarotgratis.tarotlenormand.tarotmadamlenormand\"},{\"title\":\"Career Tarot\",\"image\":\"trabajo\",\"BitlyLink\":\"http://bit.ly/dinerotarot\",\"appId\":\"dinero.tarotgratis.tarotdinero\"},{\"title\":\"Rider Waite Tarot\",\"image\":\"raiderwaite\",\"BitlyLink\":\"https://bit.ly/2KWbDJo\",\"appId\":\"tarotgratis.tarotwaite.tarotriderwaite\"},{\"title\":\"Crystal Gemstones\",\"image\":\"gemas\",\"BitlyLink\":\"https://bit.ly/piedrasyatribuciones\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Black Magic Spells\",\"image\":\"magianegra\",\"BitlyLink\":\"https://bit.ly/ritualesymagianegra\",\"appId\":\"lorrinex.magianegra.hechizosmagianegra\"},{\"title\":\"Medicinal Plants\",\"image\":\"plantas\",\"BitlyLink\":\"https://bit.ly/plantasmedicinaless\",\"appId\":\"plantas.medicinanatural.plantasmedicinales\"},{\"title\":\"Binaural Beats\",\"image\":\"binauralb\",\"BitlyLink\":\"https://bit.ly/binauralbeatspro\",\"appId\":\"studymusic.brainwave.binauralbeats\"},{\"title\":\"Relaxing Sounds\",\"image\":\"relax\",\"BitlyLink\":\"https://bit.ly/bestrelaxing\",\"appId\":\"naturesounds.relaxrain.sleepsounds\"},{\"title\":\"Meaning of dreams\",\"image\":\"suenos\",\"BitlyLink\":\"http://bit.ly/suenosapp\",\"appId\":\"explicacionsuenos.sonarcon.significadosuenos\"},{\"title\":\"Meaning of Names\",\"image\":\"nombres\",\"BitlyLink\":\"http://bit.ly/AppNombres\",\"appId\":\"nombres.diccionarionombres.significadonombres\"},{\"title\":\"Love Calculator\",\"image\":\"calculadoramoricon\",\"BitlyLink\":\"http://bit.ly/2w6Owoz\",\"appId\":\"calculadora.amor.calculadoraamor\"}]"
        }
    }

    /**
     * Inflates the layout and stores the binding, after which the binding accessor stops throwing.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Passing false for attachToParent leaves adding the root to container to the fragment
        // machinery.
        _binding = MainMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onStart() {
        super.onStart()
        // onStart and onStop are forwarded so that the animated background runs only between them.
        binding.animatedBackground.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.animatedBackground.onStop()
        resumed = false
    }

    /**
     * Wires the buttons, publishes the two companion callbacks, and builds the category list and
     * apps grid. The prompt views stay hidden until the AI button is pressed. Home cards are bound
     * right away only when spells is already loaded; otherwise binding waits for handleMenuData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons only switch the category and open the list, so they work before any data
        // has loaded.
        binding.trendsButton.setOnClickListener { onTrendsClick() }
        binding.likedButton.setOnClickListener { onLikedClick() }
        // Hook for code outside this class to restart the menu download. It passes no retry flag,
        // so the first-attempt dialog shows.
        retryAction = {
            fetchMenuData()
        }
        // Skips the network wait when an earlier instance already loaded the data in this process.
        if (spells.isNotEmpty()) bindHomeCards()
        wallpaperCallback = { visible ->
            setStatusVisible(visible)
        }
        MainActivity.updateScreen("menu")
        // A fixed size lets RecyclerView skip remeasuring the list view itself when adapter
        // contents change.
        binding.categoriesRecycler.setHasFixedSize(true)
        binding.categoriesRecycler.layoutManager = LinearLayoutManager(context)
        // When MainActivity.survey is set, the status indicator is shown and MainActivity opens
        // its survey. Otherwise the indicator is hidden.
        if (MainActivity.survey) {
            binding.statusIndicator.visibility = View.VISIBLE
            (activity as MainActivity).showSurvey()
        } else {
            binding.statusIndicator.visibility = View.GONE
        }
        // Built once per instance: eight rows, with the keys amor through ai fixed and each paired
        // with a localized label.
        if (categories.isEmpty()) {
            categories.add(CategoryItem(getString(2131886342), "amor"))
            categories.add(CategoryItem(getString(2131886164), "ataque"))
            categories.add(CategoryItem(getString(2131886341), "proteccion"))
            categories.add(CategoryItem(getString(2131886340), "suerte"))
            categories.add(CategoryItem(getString(2131886337), "dinero"))
            categories.add(CategoryItem(getString(2131886336), "other"))
            categories.add(CategoryItem(getString(2131886335), "todo"))
            categories.add(CategoryItem(getString(2131886111), "ai"))
        }
        // context is null when the fragment is detached. In that case no adapter is created and
        // the list stays empty.
        categoryAdapter = context?.let {
            CategoryAdapter(it, activity as MainActivity, categories)
        }
        binding.categoriesRecycler.adapter = categoryAdapter
        // notifyDataSetChanged makes the freshly attached adapter draw every row.
        categoryAdapter?.notifyDataSetChanged()
        // Fills the apps grid at once from the cache or the built-in data, and may start a fetch
        // in the background.
        loadAppsList()
        // The prompt panel starts hidden. onAiClick and showSurveyPanel reveal it step by step.
        binding.encuestaBlur.visibility = View.GONE
        binding.promptInput.visibility = View.GONE
        binding.createButton.visibility = View.GONE
        binding.promptLayout.visibility = View.GONE
        // This is the only entry into the prompt flow in this class.
        binding.aiButton.setOnClickListener { onAiClick() }
    }

    /**
     * Marks a trends entry as selected in CategoryAdapter, sets category to trends and opens the
     * spell list through MainActivity.
     */
    private fun onTrendsClick() {
        CategoryAdapter.selectCategory(CategoryItem(getString(2131886393), "trends"))
        category = "trends"
        (activity as MainActivity).openSpellList()
    }

    /**
     * Takes the same steps as onTrendsClick but with the liked label. The category set here is
     * liked, while the item passed to selectCategory keeps the key trends.
     */
    private fun onLikedClick() {
        CategoryAdapter.selectCategory(CategoryItem(getString(2131886239), "trends"))
        category = "liked"
        (activity as MainActivity).openSpellList()
    }

    /**
     * Resets the prompt panel to its first state and starts the blur setup on a worker thread. The
     * panel appears only after showSurveyPanel runs. Starting the ad load here gives it time to
     * finish before onCreateClick polls for it.
     */
    private fun onAiClick() {
        if (!(activity as MainActivity).isAdLoaded()) {
            (activity as MainActivity).loadAd()
        }
        // Clears the previous prompt on every opening. If a watcher is already installed, it sees
        // the empty text and hides the create button.
        binding.promptInput.setText("")
        binding.promptInput.visibility = View.GONE
        binding.promptLayout.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        // INVISIBLE, unlike GONE, keeps the blur view in the layout with its size while setup
        // runs.
        binding.encuestaBlur.visibility = View.INVISIBLE
        binding.creatingLayout.visibility = View.GONE
        binding.formLayout.visibility = View.VISIBLE
        // Setup runs off the UI thread. The panel shows only when setupSurveyBlur posts back.
        Thread { setupSurveyBlur() }.start()
        binding.aiAnimation.onStart()
    }

    // Runs on a background thread
    private fun setupSurveyBlur() {
        binding.encuestaBlur.setup(
            requireActivity(),
            binding.encuestaBlur,
            MenuFragment.blurRadius,
            MenuFragment.blurScale
        )
        binding.encuestaBlur.post { showSurveyPanel() }
    }

    /**
     * Shows the blur panel with an animation and the intro text, then reveals the prompt through
     * onSurveyDone. The first call in the process types the text; later calls set it at once and
     * run the action directly. Both paths end in onSurveyTyped.
     */
    private fun showSurveyPanel() {
        binding.encuestaBlur.visibility = View.VISIBLE
        binding.encuestaBlur.startAnimation(AnimationUtils.loadAnimation(requireContext(), 2130772004))
        // Must be set before typeText starts, because typeText invokes it after the last
        // character.
        onSurveyDone = { onSurveyTyped() }
        if (firstSurveyShow) {
            // The flag is cleared as soon as the typing starts, so every later panel in this
            // process skips the typing.
            typeText(binding.encuestatext, getString(2131886167), 0)
            firstSurveyShow = false
        } else {
            binding.encuestatext.text = getString(2131886167)
            onSurveyDone?.invoke()
        }
        // Close only hides the panel. The prompt text and watcher stay until the next onAiClick
        // resets them.
        binding.closeButton.setOnClickListener { binding.encuestaBlur.visibility = View.GONE }
    }

    /**
     * Reveals the prompt input and close button and installs the watcher and the create handler.
     * It then clears onSurveyDone so a later typeText finish has nothing to run.
     */
    private fun onSurveyTyped() {
        binding.closeButton.visibility = View.VISIBLE
        binding.promptLayout.visibility = View.VISIBLE
        binding.promptInput.visibility = View.VISIBLE
        // Each opening replaces the watcher of the last one. It shows the create button only while
        // the prompt has text.
        binding.promptInput.removeTextChangedListener(promptWatcher)
        promptWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Example: typing one letter shows the button, and deleting it back to empty hides
                // it again.
                binding.createButton.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        }
        binding.promptInput.addTextChangedListener(promptWatcher)
        // Premium users do not see the ad notice.
        binding.adNotice.visibility = if (MainActivity.isPremium) View.GONE else View.VISIBLE
        val main = activity as MainActivity
        // MainActivity is captured once here and passed through the whole create flow.
        binding.createButton.setOnClickListener { onCreateClick(main) }
        onSurveyDone = null
    }

    /**
     * Non-premium users whose ad check passes see a loading layout and a rewarded ad first, and
     * the request starts from the reward callback. Everyone else starts the request at once.
     */
    private fun onCreateClick(main: MainActivity) {
        if (!MainActivity.isPremium && main.shouldShowAd()) {
            binding.adLoadingLayout.visibility = View.VISIBLE
            binding.adLoadingAnimation.start()
            // The callback hides the loading layout and starts the request. Nothing starts until
            // MainActivity runs this callback.
            main.setRewardCallback {
                binding.adLoadingLayout.visibility = View.GONE
                startAiSpellRequest(main)
            }
            if (!main.isAdLoaded()) {
                main.loadAd()
            }
            // The handler uses the main looper, so isAdLoaded and showAd are called on the UI
            // thread.
            val handler = Handler(Looper.getMainLooper())
            // Checks every second until the ad is ready, then shows it
            handler.post(object : Runnable {
                override fun run() {
                    // Reposts itself every 1000 ms until isAdLoaded is true, then calls showAd
                    // once and stops reposting. If the ad is already loaded, the first run shows
                    // it at once.
                    if (main.isAdLoaded()) {
                        main.showAd()
                    } else {
                        handler.postDelayed(this, 1000L)
                    }
                }
            })
            // Returning here keeps the request from starting twice, since the reward callback
            // starts it instead.
            return
        }
        startAiSpellRequest(main)
    }

    /**
     * Locks the create button, swaps the form for a looping creating animation, hides the keyboard
     * and starts the request thread. handleAiSpell restores the form and the button on every
     * outcome it handles.
     */
    private fun startAiSpellRequest(main: MainActivity) {
        // A disabled button fires no clicks, so a second press cannot start another request while
        // this one runs. The button is also dimmed to half opacity.
        binding.createButton.isEnabled = false
        binding.createButton.alpha = 0.5f
        val animation = binding.creatingAnimation
        animation.setAnimation(2131820544)
        // An infinite repeat count keeps the animation looping for as long as the request takes.
        animation.repeatCount = LottieDrawable.INFINITE
        animation.playAnimation()
        // A view animation runs on top of the Lottie playback.
        binding.creatingAnimation.startAnimation(AnimationUtils.loadAnimation(requireContext(), 2130772020))
        binding.creatingLayout.visibility = View.VISIBLE
        binding.formLayout.visibility = View.GONE
        binding.closeButton.visibility = View.GONE
        main.hideKeyboard()
        Thread { requestAiSpell(main) }.start()
    }

    // Runs on a background thread and asks the server to create a spell from the prompt
    private fun requestAiSpell(main: MainActivity) {
        // Uses the same endpoint as the menu download, with action create. The prompt text and the
        // device's ANDROID_ID from Settings.Secure are added.
        val request = HttpRequest(
            "https://spells.example/wicca/getSpellsContent.php",
            "POST",
            arrayOf("lang", "version", "type", "action", "prompt", "deviceid"),
            arrayOf(
                Locale.getDefault().language,
                main.loadFloat("spellversion").toInt().toString(),
                "black",
                "create",
                binding.promptInput.text.toString(),
                Settings.Secure.getString(requireContext().contentResolver, "android_id")
            )
        )
        // Without a successful response nothing is posted back, and the controls keep the state
        // startAiSpellRequest gave them.
        if (request.execute() && request.isSuccessful()) {
            requireActivity().runOnUiThread {
                handleAiSpell(main, request)
            }
        }
    }

    /**
     * Restores the form first, then decodes the reply and branches. The texts limit and No res
     * show fixed messages, and a JSON object with reason shows that reason. Any other object
     * becomes a new spell that is stored and opened. Any exception, such as a null decode or
     * invalid JSON, shows a generic error with the form restored.
     */
    private fun handleAiSpell(main: MainActivity, request: HttpRequest) {
        try {
            main.hideKeyboard()
            // These restores run before any branch, so every outcome below leaves the form usable.
            binding.creatingLayout.visibility = View.GONE
            binding.formLayout.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.createButton.isEnabled = true
            binding.createButton.alpha = 1.0f
            // The !! throws when decodeText returns null, and that lands in the catch below.
            val decoded = main.decodeText(request.response)!!
            // Strips Markdown code fences, e.g. ```json{...}``` becomes {...}, so the object can
            // be parsed.
            val cleaned = decoded.replace("```json", "").replace("```", "")
            if (cleaned == "limit") {
                binding.creatingLayout.visibility = View.GONE
                binding.formLayout.visibility = View.VISIBLE
                binding.closeButton.visibility = View.VISIBLE
                binding.createButton.isEnabled = true
                binding.createButton.alpha = 1.0f
                // Every 3 in the resource text becomes aiLimit, then every 10 becomes
                // hourInterval. For example, with aiLimit 5 and hourInterval 24, those literals
                // read 5 and 24.
                main.showMessage(
                    getString(2131886213)
                        .replace("3", aiLimit.toString())
                        .replace("10", hourInterval.toString())
                )
                return
            }
            if (cleaned == "No res") {
                binding.creatingLayout.visibility = View.GONE
                binding.formLayout.visibility = View.VISIBLE
                binding.closeButton.visibility = View.VISIBLE
                binding.createButton.isEnabled = true
                binding.createButton.alpha = 1.0f
                main.showMessage(getString(2131886288))
                return
            }
            val json = JSONObject(cleaned)
            // A reason key takes priority: the server's text is shown and no spell is created.
            if (json.has("reason")) {
                main.showMessage(json.getString("reason"))
            } else {
                // id, title, content and img are required. A missing one throws into the outer
                // catch, and no spell is created.
                val id = json.getInt("id")
                val title = main.decodeText(json.getString("title"))
                val content = main.decodeText(json.getString("content"))
                val img = main.decodeText(json.getString("img"))
                val spell = SpellItem(id, title, img, content)
                // Saving is best effort: a failure skips the remaining saves, but the spell still
                // opens. Content goes under spellcontent plus the id, e.g. id 57 gives
                // spellcontent57.
                try {
                    // aiSpells is appended first so that the saved aispell list includes the new
                    // spell.
                    aiSpells.add(spell)
                    main.saveText(main.toJson(aiSpells), "aispell")
                    main.saveText(spell.content!!, "spellcontent" + spell.id)
                } catch (e: Exception) {
                }
                SpellRepository.setCurrentSpell(spell)
                main.openSpell()
            }
            // The keyboard is hidden again after opening a spell or showing a reason.
            main.hideKeyboard()
        } catch (e: Exception) {
            // Any failure above ends here with the form restored and the button re-enabled.
            binding.creatingLayout.visibility = View.GONE
            binding.formLayout.visibility = View.VISIBLE
            binding.closeButton.visibility = View.VISIBLE
            binding.createButton.isEnabled = true
            binding.createButton.alpha = 1.0f
            main.showMessage(getString(2131886181))
        }
    }

    /**
     * Target of wallpaperCallback. Starts the retrying update on a handler bound to the main
     * looper.
     */
    private fun setStatusVisible(visible: Boolean) {
        applyStatusVisibility(visible, Handler(Looper.getMainLooper()))
    }

    // The view may not exist yet, so this tries again a little later
    private fun applyStatusVisibility(visible: Boolean, handler: Handler) {
        try {
            // The exception comes from binding's !! while _binding is null. The same handler
            // reposts every 300 ms, with no limit on attempts, until the assignment succeeds.
            binding.statusIndicator.visibility = if (visible) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            handler.postDelayed({ applyStatusVisibility(visible, handler) }, 300L)
        }
    }

    // Shows the text one character at a time, then runs the pending survey action
    fun typeText(textView: TextView, text: String, i: Int) {
        // Example: for the text "Hi", step 0 shows "H", step 1 shows "Hi", and step 2 finds i
        // equal to the length and runs onSurveyDone. Empty text runs it at once. A new main-looper
        // Handler is created for each step.
        if (i < text.length) {
            textView.text = text.substring(0, i + 1)
            Handler(Looper.getMainLooper()).postDelayed({
                typeText(textView, text, i + 1)
            }, typingDelayMs)
        } else {
            onSurveyDone?.invoke()
        }
    }

    /**
     * Builds a three-column grid from a JSON array of apps, copying title, image, BitlyLink, appId
     * and an optional imglink into AppItem. Parsing errors propagate to the caller, and
     * handleAppsResponse turns them into the error cache state.
     */
    private fun populateAppsGrid(appsJson: String) {
        binding.appsRecycler.setHasFixedSize(true)
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.appsRecycler.layoutManager = gridLayoutManager
        val childList = ArrayList<AppItem>()
        val jArray = JSONArray(appsJson)
        // Each element must have title, image, BitlyLink and appId. The first missing key throws
        // out of the method.
        for (i in 0 until jArray.length()) {
            val appItem = AppItem(null, null, null, null, null)
            val title = jArray.getJSONObject(i).getString("title")
            val img = jArray.getJSONObject(i).getString("image")
            val link = jArray.getJSONObject(i).getString("BitlyLink")
            val appId = jArray.getJSONObject(i).getString("appId")
            // imglink is optional: a missing key makes getString throw, and the catch turns that
            // into an empty string.
            val imglink = try { jArray.getJSONObject(i).getString("imglink") } catch (e: Exception) { "" }
            appItem.title = title
            appItem.image = img
            appItem.bitlyLink = link
            appItem.appId = appId
            appItem.imglink = imglink
            // Leaves out the entry whose appId equals this app's own package id, the same id
            // requestAppsList sends.
            if (appId != "lorrinex.magianegra.hechizosmagianegra") childList.add(appItem)
        }
        // With no context, no adapter is set and the grid stays empty.
        appsAdapter = context?.let {
            AppsAdapter(it, activity as MainActivity, childList)
        }
        binding.appsRecycler.adapter = appsAdapter
        appsAdapter?.notifyDataSetChanged()
    }

    /**
     * Shows apps at once from the cache or the built-in list, and starts a fetch only while
     * nothing is cached. Once the cache holds error, no further fetch starts in this process and
     * the built-in list stays in use.
     */
    private fun loadAppsList() {
        if (cachedAppsJson == "") {
            Thread { requestAppsList() }.start()
        }
        // Example: on a first start cachedAppsJson is empty, so the built-in list shows now.
        // handleAppsResponse redraws the grid when the server list arrives.
        val source = if (cachedAppsJson != "" && cachedAppsJson != "error") cachedAppsJson else getDefaultAppsJson()
        populateAppsGrid(source)
    }

    /**
     * Posts the device language and this app's id to the apps endpoint. Called only from a worker
     * thread.
     */
    private fun requestAppsList() {
        val request = HttpRequest(
            "https://spells.example/wicca/getApps.php",
            "POST",
            arrayOf("lang", "appid"),
            arrayOf(Locale.getDefault().language, "lorrinex.magianegra.hechizosmagianegra")
        )
        // A call that did not execute or was not successful leaves the cache empty, so the next
        // loadAppsList fetches again.
        if (!request.execute()) return
        if (request.isSuccessful()) {
            // The grid can only be touched on the main thread. A fragment that is no longer
            // attached when the response arrives has no activity, and the response is dropped.
            activity?.runOnUiThread {
                handleAppsResponse(request)
            }
        }
    }

    /**
     * The grid is filled before the cache is written, so only a response that parsed into the grid
     * is cached. A null response or invalid JSON stores error instead.
     */
    private fun handleAppsResponse(request: HttpRequest) {
        val response = request.response
        try {
            populateAppsGrid(response!!)
            cachedAppsJson = response
        } catch (e: Exception) {
            cachedAppsJson = "error"
        }
    }

    /**
     * Sets up the two section buttons, loads two wallpapers and two article images with Glide,
     * then shows the cards layout. It needs at least two wallpapers and two entries in
     * MainActivity.spellList. Any exception, including too few entries or a null tag, skips the
     * rest and leaves the layout's visibility as it was.
     */
    private fun bindHomeCards() {
        try {
            binding.firstSectionButton.setOnClickListener { navigateToFirstSection() }
            binding.secondSectionButton.setOnClickListener { navigateToSecondSection() }
            // Keeps wallpapers whose tags start with the selected category id, and uses all
            // wallpapers when none match. Example: if only one wallpaper matches, the [1] lookup
            // below throws and the catch skips the remaining loads.
            val categoryWallpapers = MenuFragment.wallpapers
                .filter { it.tags!!.startsWith(MenuFragment.selectedCategory) }
                .ifEmpty { MenuFragment.wallpapers }

            // override asks Glide for a 200 by 400 pixel decode, and thumbnail(0.5f) shows a
            // half-size version while the full one loads.
            Glide.with(requireContext())
                .load(categoryWallpapers[0].img)
                .apply(RequestOptions().override(200, 400))
                .thumbnail(0.5f)
                .into(binding.wallpaperImage1)

            Glide.with(requireContext())
                .load(categoryWallpapers[1].img)
                .apply(RequestOptions().override(200, 400))
                .thumbnail(0.5f)
                .into(binding.wallpaperImage2)

            // The article images come from the effect field of the first two
            // MainActivity.spellList entries, decoded at 300 by 300.
            Glide.with(requireContext())
                .load(MainActivity.spellList[0].effect)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(binding.articleImage1)

            Glide.with(requireContext())
                .load(MainActivity.spellList[1].effect)
                .apply(RequestOptions().override(300, 300))
                .thumbnail(0.5f)
                .into(binding.articleImage2)

            // Reached only when all four loads were started without an exception.
            binding.homeCardsLayout.visibility = View.VISIBLE
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * Uses the navigation action from the menu to the spells screen.
     */
    private fun navigateToFirstSection() {
        findNavController().navigate(R.id.action_menu_to_menuSpells)

    }

    /**
     * Navigates straight to the spell destination by its id, not through an action.
     */
    private fun navigateToSecondSection() {
        findNavController().navigate(R.id.spell)
    }

}
