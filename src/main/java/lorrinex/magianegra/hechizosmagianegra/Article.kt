package lorrinex.magianegra.hechizosmagianegra

import adapter.SpellAdapter
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import audio.AudioController
import com.bumptech.glide.Glide
import app.ui.binding.ArticleBinding
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Vista de detalle de un hechizo: carga las imágenes de cabecera, reproduce la música de fondo y
 * la pista de audio con fade-in/fade-out, muestra el texto del conjuro en un WebView transparente,
 * sugiere otros hechizos y permite valorar la app.
 */
class Article : Fragment() {

    // 💠 ViewBinding seguro
    private var binding: ArticleBinding? = null
    /**
     * This throws while no view exists, meaning before onCreateView or after onDestroyView.
     */
    private val _binding get() = binding!!

    private var backgroundVolume = 1F
    private var playerVolume = 1F
    private var readyToPlay = true
    private var isPlaying = false
    private var resumed = false

    private var ratingButtons: ArrayList<ImageButton>? = null
    private var selectedRating = 0
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var handler: Handler
    private lateinit var updateSeekBar: Runnable
    private val files = ArrayList<String>()

    /**
     * Extrae el nombre de archivo de una URL (lo que va tras la última '/').
     * Devuelve null si la URL no trae nombre de archivo.
     */
    fun fileNameFromUrl(url: String): String? {
        // With no '/' the fallback "" is returned, and a trailing '/' also yields "". Both cases
        // give null. Example: ".../audio/track.mp3" gives "track.mp3".
        val trimmed = url.substringAfterLast('/', "") // última parte después de '/'
        return if (trimmed.isNotEmpty()) trimmed else null
    }

    /**
     * The fade length is in seconds and the step interval in milliseconds.
     */
    private val fadeDurationS = 3F   // segundos
    private val fadeStepMs = 100L    // milliseconds
    private var fadeRetries = 0


    // Lista de lenguajes hardcodeada para descarga del audio
    private val downloadLanguages = listOf(
        "es", "pt", "fr", "de", "it", "en", "pl"
    )

    // Helper: fade in/out
    /**
     * Hace un fade lineal del volumen de la música de fondo entre [from] y [to] durante
     * [durationS] segundos, con un paso cada [fadeStepMs] ms. Si [to] es 0, al terminar
     * para la música de fondo.
     */
    @Suppress("MagicNumber")
    fun fadeVolume(from: Float, to: Float, durationS: Float) {
        val handler = Handler(Looper.getMainLooper())
        // With the 3 s fade and 100 ms steps this gives 30 steps. The loop below runs step 0 to 30
        // inclusive, so there are 31 volume updates and the last one lands exactly on to. Example:
        // fading 0 to 0.6 gives a delta of 0.02 per step.
        val steps = ((durationS * 1000) / fadeStepMs).toInt()
        var step = 0
        val delta = (to - from) / steps
        val runnable = object : Runnable {
            override fun run() {
                if (step <= steps) {
                    val vol = from + step * delta
                    AudioController.setVolume(vol)
                    step++
                    handler.postDelayed(this, fadeStepMs)
                } else {
                    // Only a fade down to exactly 0 stops the background player. Any other target
                    // leaves it playing at that volume.
                    if (to == 0F) AudioController.stop()
                }
            }
        }
        handler.post(runnable)
    }

    // Reintenta el fade-in cada 100 ms mientras el reproductor de fondo no esté listo
    private fun tryFadeIn() {
        // setVolume throws while the background player is not ready. The retry then runs again 100
        // ms later, and fadeRetries counts the attempts.
        try {
            AudioController.setVolume(backgroundVolume)
            fadeVolume(0F, backgroundVolume, fadeDurationS)
        } catch (e: Exception) {
            Handler().postDelayed({
                try {
                    fadeRetries++
                    tryFadeIn()
                } catch (ex: Exception) {
                }
            }, 100L)
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ArticleBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point _binding throws. Callbacks that still fire later must be wrapped in
        // try, as the delayed ones here are.
        binding = null  // Libera memoria

        // Limpiar MediaPlayer
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        try {
            mediaPlayer = null
        } catch (e: Exception) {
        }
        // The next view of this same screen starts with nothing playing, so play starts again.
        isPlaying = false
        readyToPlay = true
        try {
            // updateSeekBar is lateinit and is only set once playback started. Before that, this
            // access throws and is swallowed.
            handler.removeCallbacks(updateSeekBar)
        } catch (e: Exception) {
        }
        try {
            AudioController.stop()
            AudioController.release()
        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        try { resumed = true } catch (e: Exception) { }
    }

    override fun onStop() {
        super.onStop()
        try { resumed = false } catch (e: Exception) { }
    }


    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentScreen = "menu2"
        // ─────────────────────────────────────
        // 1. Datos del hechizo
        // ─────────────────────────────────────
       populateSpell()
        MainActivity.currentScreen = "artres"
        // ─────────────────────────────────────
        // 2. RecyclerView "más hechizos"
        // ─────────────────────────────────────
        val tempList = ArrayList<MainActivity.Spell>()
        val spellList = MainActivity.spellList

       // indexOf returns -1 when no spell matches. The next three indices then become 0, 1 and 2.
       var currentIndex = spellList.indexOf(spellList.find { it.name == MainActivity.currentSpell!!.name })

        // If the next index is out of range, a random spell is picked instead, excluding the
        // current one and any already suggested. When none is left, random() throws and is
        // swallowed, so fewer than three suggestions are shown.
        try {tempList.add(MainActivity.spellList[currentIndex + 1]) } catch (e: Exception) { try { tempList.add(MainActivity.spellList.filter { it.name != MainActivity.currentSpell!!.name && !tempList.contains(it) }.random()) } catch (e: Exception) {} }
        try {tempList.add(MainActivity.spellList[currentIndex + 2])} catch (e: Exception) { try { tempList.add(MainActivity.spellList.filter { it.name != MainActivity.currentSpell!!.name && !tempList.contains(it) }.random()) } catch (e: Exception) {} }
        try {tempList.add(MainActivity.spellList[currentIndex + 3])
        } catch (e: Exception) { try { tempList.add(MainActivity.spellList.filter { it.name != MainActivity.currentSpell!!.name && !tempList.contains(it) }.random()) } catch (e: Exception) {} }

        binding!!.recyclerView.layoutManager =
            GridLayoutManager(context, 1)

        val adapter: RecyclerView.Adapter<*>? = context?.let { ctx ->
            SpellAdapter(ctx, activity as MainActivity, tempList, R.layout.spell_main)

        }
        binding!!.recyclerView.adapter = adapter

        adapter?.notifyDataSetChanged()

        // ── Valoración
        setupControls()
    }

    // ── Music (Descargar y reproducir) ── //

    /**
     * Clic del botón play. Reproduce/pausa la pista ya cargada; si aún no hay reproductor, descarga
     * los archivos que falten y arranca cuando todos estén en disco.
     */
    private fun onPlayClicked(activity: MainActivity, view: View) {
        if (isPlaying) {
            // PAUSE
            _binding.playButton.setImageResource(R.drawable.play)
            isPlaying = false
            mediaPlayer?.pause()
            AudioController.pause()
        } else if (mediaPlayer != null) {
            // Ya tenemos el MediaPlayer, solo reproducir
            _binding.playButton.setImageResource(R.drawable.pause)
            isPlaying = true
            mediaPlayer?.start()
            AudioController.resume(requireContext())
        } else {
            // No tenemos el MediaPlayer, necesita descarga
            _binding.playButton.setImageDrawable(null)

            // Preparar nombres de archivos (una sola vez, fuera del callback)
            val musicFileName = if (MainActivity.currentSpell!!.music.isEmpty()) {
                ""
            } else {
                // This throws if the music URL ends in '/' or has no '/', because fileNameFromUrl
                // then returns null.
                fileNameFromUrl(MainActivity.currentSpell!!.music)!!
            }
            // The audio download below fetches the music from here and saves it under
            // musicFileName.
            val musicUrl = MainActivity.currentSpell!!.music

            val appLanguage = Locale.getDefault().language
            // Languages outside downloadLanguages fall back to English. Example: "ja" becomes
            // "en", so "(lang)" is replaced by "en".
            val safeLanguage = if (appLanguage !in downloadLanguages) {
                "en" // Usar inglés como fallback
            } else {
                appLanguage
            }

            // 🔄 Usar el idioma seguro en lugar del idioma real
            val trackUrl = MainActivity.currentSpell!!.image!!.replace("(lang)", safeLanguage)
            val trackFileName = fileNameFromUrl(trackUrl)!!
            if (musicFileName.isNotEmpty()) {
                files.add(musicFileName)
            }
            files.add(trackFileName)

            // Si ya los tenemos los reproduce directamente
            val musicFile = File(requireContext().filesDir, "musica/$musicFileName")
            val trackFile = File(requireContext().filesDir, "musica/$trackFileName")

            if (musicFile.exists() && trackFile.exists()) {
                // Archivos ya descargados, reproducir directamente
                startIfReady(musicFileName, trackFileName)
                _binding.blurredImage.startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in)
                )
                _binding.blurredImage.visibility = View.VISIBLE
            } else {
                // Necesitamos descargar
                _binding.loadingIndicator.start() // Mostrar indicador de carga

                // ── ACCIÓN 1A: Descargar audio ──
                if (!musicFile.exists()) {
                    activity.downloadFile(
                        context = requireContext(),
                        url = musicUrl,
                        filename = musicFileName,
                        progressCallback = { progress ->
                            // No se muestra el progreso en la UI
                        },
                        resultCallback = { success ->
                            _binding.loadingIndicator.stop() // Ocultar indicador de carga
                            if (success) {
                                startIfReady(musicFileName, trackFileName)
                                // Mostrar la imagen difuminada
                                _binding.blurredImage.startAnimation(
                                    AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in)
                                )
                                _binding.blurredImage.visibility = View.VISIBLE
                            } else {
                                // Only a failed audio download shows a message. Both failures
                                // give the play button back its icon, so play can try again.
                                _binding.playButton.setImageResource(R.drawable.play)
                                activity.showMessage(getString(R.string.sense_musica))
                            }
                        },
                        errorCallback = { error ->
                        },
                        subfolder = "musica"
                    )
                }

                // ── ACCIÓN 1B: Descargar pista ──
                if (!trackFile.exists()) {
                    activity.downloadFile(
                        context = requireContext(),
                        url = trackUrl,
                        filename = trackFileName,
                        progressCallback = { progress ->
                            // No se muestra el progreso en la UI
                        },
                        resultCallback = { success ->
                            _binding.loadingIndicator.stop() // Ocultar indicador de carga
                            if (success) {
                                startIfReady(musicFileName, trackFileName)
                                // Mostrar la imagen difuminada
                                _binding.blurredImage.startAnimation(
                                    AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in)
                                )
                                _binding.blurredImage.visibility = View.VISIBLE
                            } else {
                                _binding.playButton.setImageResource(R.drawable.play)
                            }
                        },
                        errorCallback = { error ->
                        },
                        subfolder = "musica"
                    )
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════
    // Inicia la reproducción SOLO cuando todos los archivos están presentes
    // ═══════════════════════════════════════════════════
    /**
     * Inicia la reproducción solo cuando todos los archivos pendientes existen en disco:
     * arranca la música de fondo y, 2 s después, la pista con barra de progreso.
     */
    private fun startIfReady(musicFileName: String, trackFileName: String) {
        // The check covers every name collected in files, not just the two arguments. An empty
        // audio name was never added, so it is not checked.
        val allPresent = files.all {
            val file = File(requireContext().filesDir, "musica/$it")
            file.exists()
        }
        // Both download callbacks call this, and so does the already-on-disk path. readyToPlay
        // lets only the first caller that finds every file present start playback. The completion
        // listener sets it back to true.
        if (allPresent && readyToPlay) {
            readyToPlay = false      // Cargada y empezada
            isPlaying = true
            _binding.seekBar.progress = 0
            _binding.playerLayout.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in))
            _binding.playerLayout.visibility = View.VISIBLE
            _binding.playButton.setImageResource(R.drawable.pause)
            playMusic(musicFileName)
            // The main track starts 2 s after the background music. The try absorbs failures if
            // the fragment has lost its view or context by then.
            Handler().postDelayed({
                try {
                    // The track file is what the MediaPlayer plays as the main track. playMusic
                    // only loops the music file in the background.
                    startPlayback(trackFileName)
                } catch (e: Exception) {
                }
            }, 2000L) // 2 segundoak itxaron play hastes la pista principal
        }
    }

    private fun playMusic(musicFileName: String) {
        val musicaPath =    "${requireContext().filesDir}/musica/$musicFileName"
        AudioController.builder().setPath(musicaPath).setLooping(true).setAudioFocus(true)
            .play(requireContext())
        tryFadeIn()
    }

    /**
     * Prepara y arranca el MediaPlayer con la pista descargada: cablea el seek, actualiza la barra
     * y los tiempos cada 100 ms y, al terminar, suelta el reproductor y hace fade-out de la música
     * de fondo.
     */
    private fun startPlayback(trackFileName: String) {
        handler = Handler()
        _binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        val audioPath = "${requireContext().filesDir}/musica/$trackFileName"
        // Parar reproducción si existe una anterior
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer().apply {
            try {
                setDataSource(audioPath)
                setVolume(playerVolume, playerVolume)
                setOnCompletionListener {
                    // readyToPlay goes back to true and mediaPlayer to null, so the next play
                    // click downloads nothing and restarts through startIfReady.
                    readyToPlay = true
                    release()
                    // Without this removal the 100 ms updater would keep reading currentPosition
                    // from a released player.
                    handler.removeCallbacks(updateSeekBar)
                    _binding.playButton.setImageResource(R.drawable.play)
                    this@Article.isPlaying = false
                    _binding.playerLayout.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.scale_out)
                    )
                    _binding.playerLayout.visibility = View.INVISIBLE
                    mediaPlayer = null
                    // Fading to 0 ends with AudioController.stop(), so the background music ends
                    // together with the track.
                    fadeVolume(backgroundVolume, 0F, fadeDurationS)
                    _binding.blurredImage.startAnimation(
                        AnimationUtils.loadAnimation(requireContext(), R.anim.scale_out)
                    )
                    _binding.blurredImage.visibility = View.INVISIBLE
                }
                prepare()
                // A pause tapped before this leaves the track prepared; the next play starts it.
                if (this@Article.isPlaying) start()

                // Duración total en la barra
                _binding.seekBar.max = duration

                updateSeekBar = object : Runnable {
                    override fun run() {
                        _binding.seekBar.progress = currentPosition
                        refreshTimeLabels()
                        // This reposts itself every 100 ms until the completion listener or
                        // onDestroyView removes it.
                        handler.postDelayed(this, 100)
                    }
                }
                handler.postDelayed(updateSeekBar, 100)

            } catch (e: Exception) {
                e.printStackTrace()
                // A track that cannot be played is not kept, and the music stops with it. The rethrow
                // ends in startIfReady's delayed try, and the next play click tries again.
                release()
                readyToPlay = true
                this@Article.isPlaying = false
                _binding.playButton.setImageResource(R.drawable.play)
                AudioController.stop()
                throw e
            }
        }
    }

    private fun refreshTimeLabels() {
        val currentPos = mediaPlayer?.currentPosition ?: 0
        val total = mediaPlayer?.duration ?: 0
        // This stays 0 while there is no player, so both labels show 00:00.
        val remaining = total - currentPos

        // Example: 125000 ms formats as "02:05". The seconds are taken modulo 60 and the minutes
        // are not capped.
        val formatTime = { millis: Int ->
            String.format(
                "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis.toLong()),
                TimeUnit.MILLISECONDS.toSeconds(millis.toLong()) % 60
            )
        }

        _binding.elapsedTime.text = formatTime(currentPos)
        _binding.remainingTime.text = "-" + formatTime(remaining)
    }

    // 🟩 5 puntuazio botoia sakatzean
    /**
     * Clic de un nivel (1-5): anima el botón de valorar, resalta el nivel elegido y los anteriores,
     * y muestra el bloque de valoración con el nivel elegido.
     */
    private fun selectLevel(level: Int) {
        _binding.rateButton.startAnimation(
            AnimationUtils.loadAnimation(requireContext(), R.anim.bounce_quick)
        )
        _binding.ratingButton1.setBackgroundResource(R.drawable.button_dark)
        _binding.ratingButton2.setBackgroundResource(R.drawable.button_dark)
        _binding.ratingButton3.setBackgroundResource(R.drawable.button_dark)
        _binding.ratingButton4.setBackgroundResource(R.drawable.button_dark)
        _binding.ratingButton5.setBackgroundResource(R.drawable.button_dark)

        // Active level + all previous ones
        for (i in 0..<level) {
            // Indices 0 to level-1 light up, so level 3 brightens the first three buttons. This
            // relies on ratingButtons having been filled in setupControls before any click.
            ratingButtons!![i].setBackgroundResource(R.drawable.button_bright)
        }

        // Layout visible
        _binding.ratingMessage.visibility = View.VISIBLE
        _binding.rateButton.visibility = View.VISIBLE
        // The rate button's listener reads this field when it is clicked, not at registration. A
        // later level choice therefore overrides an earlier one.
        selectedRating = level // store the selected level for the rate button
        _binding.rateButton.alpha = 1f

        // 5 puntuazio estertza -> Play Store rating prompt
        _binding.rateButton.setOnClickListener {
            // ✅ If we reached level 4 or 5 → open Play Store
            if (selectedRating >= 4) {
                val act = activity as MainActivity
                act.setOpeningStore(true)
                _binding.starsLayout.visibility = View.GONE
                _binding.rateButton.visibility = View.GONE
                _binding.ratingMessage.visibility = View.GONE
                _binding.ratingTitle.text = getString(R.string.baloratua)
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + requireContext().packageName)
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // No app opens the store link; the rating is saved below all the same.
                }
            } else {
                // Not satisfied (levels 1–3): just dismiss
                _binding.starsLayout.visibility = View.GONE
                _binding.rateButton.visibility = View.GONE
                _binding.ratingMessage.visibility = View.GONE
                _binding.ratingTitle.text = getString(R.string.baloratua)
            }

            // Guardar puntuaciones de todas maneras
            val activity = activity as MainActivity
            // "mrated" is saved as 5 whatever level was chosen. setupControls then hides the
            // banner from now on, even after a low rating.
            activity.saveFloat(5F, "mrated")
            activity.saveFloat(1F, "hasShownRateDialog")
        }

        // Lein skrolean animazioa
        _binding.scrollView.post {
            _binding.scrollView.smoothScrollTo(0, _binding.ratingLayout.bottom)
        }
    }

    /**
     * Rellena la vista con los datos del hechizo actual (`currentSpell` de MainActivity): subtítulo,
     * volúmenes, imágenes Glide con transformaciones, control de audio y el WebView con la
     * incantación.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun populateSpell() {
        val activity = activity as MainActivity

        // 💠 Imagen principal
        if (MainActivity.currentSpell!!.image.isNullOrBlank()) _binding.imageLayout.visibility = View.GONE

        // The background music volume comes from volume and the track volume from pitch. Both must
        // be non-null or this throws.
        backgroundVolume = MainActivity.currentSpell!!.volume!!
        playerVolume = MainActivity.currentSpell!!.pitch!!

        // 💠 Textos
        _binding.subtitleText.text = MainActivity.currentSpell!!.subtitle

        // 💠 Elementos ocultos o inicializados
        _binding.playerLayout.visibility = View.INVISIBLE
        _binding.blurredImage.visibility = View.INVISIBLE

        // 💠 Control de reproducción audioaren
        _binding.playButton.setOnClickListener { onPlayClicked(activity, it) }
        _binding.contentLayout.visibility = View.GONE

        // 🎨 Imágenes con Glide
        val imageUrl = MainActivity.currentSpell!!.effect
        val completeRequest1 = Glide.with(requireView())
            .load(imageUrl)
            .centerCrop()
            .apply(RequestOptions().transform(CenterCrop(), BlurTransformation(15, 3)).format(DecodeFormat.PREFER_RGB_565))
        completeRequest1.into(_binding.backgroundImage)

        _binding.backgroundImage.alpha = 0.7F

        val completeRequest2 = Glide.with(requireView())
            .load(imageUrl)
            .centerCrop()
            .apply(RequestOptions().transform(BlurTransformation(20, 2)).format(DecodeFormat.PREFER_RGB_565))
        completeRequest2.into(_binding.blurredImage)

        val completeRequest3 = Glide.with(requireContext())
            .load(imageUrl)
            .centerCrop()
        completeRequest3.into(_binding.headerImage)

        _binding.contentLayout.visibility = View.VISIBLE

        // 💠 WebView
        _binding.webView.settings.javaScriptEnabled = true
        _binding.webView.settings.allowFileAccess = true
        _binding.webView.settings.domStorageEnabled = true
        _binding.webView.setBackgroundColor(Color.TRANSPARENT) // Hacer transparente el WebView
        _binding.webView.setHorizontalScrollBarEnabled(false)
        _binding.webView.setVerticalScrollBarEnabled(false)

        // Configurar para que no capture touch events
        _binding.webView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        _binding.webView.isFocusable = false
        _binding.webView.isFocusableInTouchMode = false

        _binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false makes links open inside this WebView instead of being handed to
                // another app.
                return false // El propio WebView carga las URL
            }
        }

        val staticHtml = """
            <html>
            <head>
                <style>
                    body {
                        background-color: transparent;
                        color: white;
                        margin: 0;
                        padding: 10px;
                        font-family: Arial, sans-serif;
                        -webkit-user-select: none; /* Safari */
                        -moz-user-select: none;    /* Firefox */
                        -ms-user-select: none;     /* Internet Explorer/Edge */
                        user-select: none;
                    }
                    .container {
                        font-family: Arial, sans-serif;
                    }
                    h1, h2, h3 {
                        color: white;
                    }
                    p {
                        color: white;
                    }
                </style>
            </head>
            <body>
                ${MainActivity.currentSpell!!.incantation}
            </body>
            </html>
        """.trimIndent()


        // The incantation is inserted into the body as raw HTML, with no base URL.
        _binding.webView.loadDataWithBaseURL(null, staticHtml, "text/html", "UTF-8", null)
    }


    //#region Estrellas
    /**
     * Configura el banner de valoración: solo se muestra si el usuario todavía no ha puntuado las
     * 5 estrellas (preferencia `mrated`).
     */
    fun setupControls() {
        val activity = activity as MainActivity

        // Hide everything if rated 5
        if (activity.loadFloat("mrated") == 5F) {
            _binding.ratingLayout.visibility = View.GONE
            return
        }

        // Set click listeners
        _binding.ratingButton1.setOnClickListener { selectLevel(1) }
        _binding.ratingButton2.setOnClickListener { selectLevel(2) }
        _binding.ratingButton3.setOnClickListener { selectLevel(3) }
        _binding.ratingButton4.setOnClickListener { selectLevel(4) }
        _binding.ratingButton5.setOnClickListener { selectLevel(5) }


        // This list must be filled before any selectLevel call, because it indexes it by level.
        ratingButtons = arrayListOf(_binding.ratingButton1, _binding.ratingButton2, _binding.ratingButton3, _binding.ratingButton4, _binding.ratingButton5)
        _binding.ratingLayout.visibility = View.INVISIBLE


        // Mostrar el banner con animación pasado un segundo
        fun showHint() {
            try {
                _binding.ratingLayout.startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.scale_in)
                )
                _binding.ratingLayout.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }

        // The banner appears after one second. showHint's try absorbs the case where the view or
        // context is gone by then.
        Handler().postDelayed({ showHint() }, 1000L)


        _binding.ratingMessage.visibility = View.GONE
        _binding.rateButton.visibility = View.GONE


    }
}
//#endregion
