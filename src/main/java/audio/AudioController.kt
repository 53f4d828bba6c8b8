/*
 * Keeps one MediaPlayer in a process-wide object. A builder starts a track, and plain calls pause
 * it, resume it, change its volume and stop it. Every play first releases the previous player, so
 * at most one track plays at a time. The focus flag from the last play is shared with resume,
 * which asks for audio focus again when the flag is set. release frees the player and abandons any
 * focus held.
 */
package audio

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer

/**
 * Plays one background track at a time over a MediaPlayer.
 */
object AudioController {
    private var player: MediaPlayer? = null
    private var focus = false
    private var audioManager: AudioManager? = null
    /**
     * The listener ignores focus changes. It lives in a field because abandonAudioFocus must
     * receive the same instance that requestAudioFocus was given.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { }

    fun builder() = Builder()

    class Builder {
        private var path = ""
        private var looping = false
        private var audioFocus = false

        fun setPath(path: String) = apply { this.path = path }
        fun setLooping(looping: Boolean) = apply { this.looping = looping }
        fun setAudioFocus(audioFocus: Boolean) = apply { this.audioFocus = audioFocus }

        /**
         * Replaces any previous player by one that plays [path] (prepared synchronously). A file
         * that cannot be played leaves no player.
         */
        fun play(context: Context) {
            // Runs before anything else, so even a play that fails ends the earlier track and
            // gives up its focus.
            release()
            // The flag is stored on the object, not on the builder, so a later resume follows the
            // most recent play's choice.
            focus = audioFocus
            val p = MediaPlayer()
            try {
                p.setDataSource(path)
                p.isLooping = looping
                // prepare blocks the calling thread until the source is ready. A missing or
                // unreadable path throws here and lands in the catch.
                p.prepare()
                // Focus is requested only after prepare has succeeded, so a source that fails to
                // prepare never takes focus.
                if (focus) requestFocus(context)
                p.start()
                // Assigned only after start. On any exception, player stays null from the release
                // above, and the other calls then do nothing.
                player = p
            } catch (e: Exception) {
                p.release()
            }
        }
    }

    /** Sets the volume; does nothing while no player plays (none started, stopped, released or unplayable). */
    fun setVolume(volume: Float) {
        player?.setVolume(volume, volume)
    }

    fun pause() {
        player?.pause()
    }

    fun resume(context: Context) {
        // Returns without effect when there is no player, for example after stop, which also
        // releases it.
        val p = player ?: return
        if (focus) requestFocus(context)
        p.start()
    }

    fun stop() {
        player?.stop()
        // stop is followed by release, so a stopped track cannot be resumed; a new play is needed.
        release()
    }

    /** Frees the player and gives up audio focus. */
    @Suppress("DEPRECATION")
    fun release() {
        player?.release()
        player = null
        // Passes the same listener that requestFocus used. audioManager is null when focus was
        // never requested, so no focus call is made in that case.
        audioManager?.abandonAudioFocus(focusListener)
        audioManager = null
    }

    @Suppress("DEPRECATION")
    private fun requestFocus(context: Context) {
        // The AudioManager is kept so that release can abandon the focus. STREAM_MUSIC with
        // AUDIOFOCUS_GAIN asks for focus of unknown length.
        audioManager = (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).also {
            it.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }
}
