/*
 * Shows the spell held in SpellRepository.selectedSpell: its title, HTML description, a blurred
 * backdrop and a sharp image, a warning badge, like and dislike buttons, a text-to-speech toggle,
 * a star rating card and a two-column grid of up to ten other spells. All wiring happens in
 * onViewCreated, which reads selectedSpell with !! throughout, so it must be set before this
 * fragment's view is created. Saved flags go through MainActivity's loadFloat and saveFloat. The
 * rating flow runs from a star click into highlightRating, which records the count and arms the
 * send button, and then into onRateClick.
 */
package lorrinex.magianegra.hechizosmagianegra

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageButton

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions

import jp.wasabeef.glide.transformations.BlurTransformation

import repository.SpellRepository

import databinding.FragmentResultBinding

import java.util.ArrayList

import kotlin.jvm.internal.Ref

import model.SpellItem

class Result : Fragment() {
    /**
     * Valid only from onCreateView to onDestroyView; b unwraps it with !!, so touching b outside
     * that window throws.
     */
    private var binding: FragmentResultBinding? = null
    /**
     * Filled only when the rating card is shown; highlightRating indexes it by star position, so
     * it must hold star1 to star5 in that order.
     */
    private var ratingButtons: ArrayList<ImageButton>? = null
    /**
     * Star count last picked, 1 to 5; stays 0 until a star is tapped.
     */
    private var rating: Int = 0
    private val b get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentResultBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment keeps no views after they are destroyed; any later use of b
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        MainActivity.announceForAccessibility("hech")
        // Boxed boolean, false at first, captured by the audio click listener so
        // onDescriptionToggle can flip it; it lives only as long as this view, so a new view
        // starts with speech off.
        val descriptionToggleState = Ref.BooleanRef()
        (activity as MainActivity).addAnimToBtn(b.btnAudio)
        setupVoteButtons()
        b.btnAudio.setOnClickListener {
            onDescriptionToggle(descriptionToggleState, it)
        }
        (activity as MainActivity).dimButton()
        if (SpellRepository.selectedSpell!!.warning) {
            b.badge.visibility = View.VISIBLE
        } else {
            b.badge.visibility = View.GONE
        }
        // Safe cast, unlike the others here: the title is set only when the host is an
        // AppCompatActivity that has a support action bar, otherwise this step is skipped.
        val activityCompat = activity as? AppCompatActivity
        if (activityCompat != null) {
            val actionBar = activityCompat.supportActionBar
            if (actionBar != null) {
                actionBar.title = SpellRepository.selectedSpell!!.title
            }
        }

        b.title.text = SpellRepository.selectedSpell!!.title!!
        b.description.text =
            Html.fromHtml(SpellRepository.selectedSpell!!.content)
        b.imageLayout.visibility = View.GONE
        // Backdrop copy: center-cropped, blurred with BlurTransformation(5, 3) and decoded as
        // RGB_565, which drops alpha and uses two bytes per pixel.
        Glide.with(requireView()).load(SpellRepository.selectedSpell!!.img)
            .centerCrop()
            .apply(
                RequestOptions().transform(CenterCrop(), BlurTransformation(5, 3))
                    .format(DecodeFormat.PREFER_RGB_565)
            )
            .into(b.imageBackground)
        // Same image again, unblurred, for the foreground.
        Glide.with(requireContext()).load(SpellRepository.selectedSpell!!.img)
            .centerCrop()
            .into(b.image)
        b.imageLayout.visibility = View.VISIBLE

        // The card is hidden if "mrated" holds 5 or "rated" holds 1; onRateClick writes 5 to
        // "mrated".
        val savedRating = (activity as MainActivity).loadFloat("mrated")
        val rated = (activity as MainActivity).loadFloat("rated")

        // The rating card is only offered until a rating has been saved
        if (savedRating == 5f || rated == 1f) {
            b.rateLayout.visibility = View.GONE
        } else {
            b.star1.setOnClickListener { onRateOneClick(it) }
            b.star2.setOnClickListener { onRateTwoClick(it) }
            b.star3.setOnClickListener { onRateThreeClick(it) }
            b.star4.setOnClickListener { onRateFourClick(it) }
            b.star5.setOnClickListener { onRateFiveClick(it) }
            ratingButtons = arrayListOf(
                b.star1,
                b.star2,
                b.star3,
                b.star4,
                b.star5,
            )
            b.rateLayout.visibility = View.VISIBLE
            // The hint and send button stay hidden until highlightRating shows them after a star
            // tap.
            b.sendRatingHint.visibility = View.GONE
            b.btnSendRating.visibility = View.GONE
        }
        // Up to 10 other spells in random order
        val newList = MainMenu.spells
            .filterNot {

                // Matching by id leaves out only the open spell; with fewer than ten others, take
                // returns them all, so 4 spells in all give a grid of 3.
                it.id == SpellRepository.selectedSpell!!.id

            }.shuffled().take(10)
        val otherSpells = ArrayList<SpellItem>(newList)

        b.recyclerView.setHasFixedSize(true)
        val staggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        b.recyclerView.layoutManager = staggeredGridLayoutManager

        var spellsAdapter: RecyclerView.Adapter<*>? = null
        val ctx = context
        // The adapter is built only while a context is attached; otherwise it stays null and the
        // grid shows nothing.
        if (ctx != null) {
            spellsAdapter = SpellRepository(
                ctx,
                activity as MainActivity,
                otherSpells,
                R.layout.item_row2
            )
        }
        b.recyclerView.adapter = spellsAdapter
        spellsAdapter?.notifyDataSetChanged()
    }

    private fun onRateClick(view: View) {
        if (rating >= 4) {
            b.starsLayout.visibility = View.GONE
            b.btnSendRating.visibility = View.GONE
            b.sendRatingHint.visibility = View.GONE
            b.rateTitle.text = getString(R.string.thanks)
            (activity as MainActivity).hideProgress(true)
            val uri: Uri = Uri.parse("market://details?id=" + requireContext().packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                // No app opens the store link; the rating is saved all the same.
            }
            (activity as MainActivity).saveFloat(5.0f, "mrated")

        } else {
            b.starsLayout.visibility = View.GONE
            b.btnSendRating.visibility = View.GONE
            b.sendRatingHint.visibility = View.GONE
            b.rateTitle.text = getString(R.string.thanks)
            (activity as MainActivity).saveFloat(5.0f, "mrated")
        }

    }

    private fun setupVoteButtons() {
        // The key is built from the spell id, so id 12 reads "vote12"; a stored 1 hides the vote
        // row for that spell only.
        if ((activity as MainActivity).loadFloat("vote${SpellRepository.selectedSpell!!.id}") == 1f) {
            b.voteLayout.visibility = View.GONE
        } else {
            b.voteLayout.visibility = View.VISIBLE
            (activity as MainActivity).addAnimToBtnShare(b.btnDislike)
            (activity as MainActivity).addAnimToBtnShare(b.btnLike)
            b.btnDislike.setOnClickListener { view ->
                onDislikeClick(view)
            }
            b.btnLike.setOnClickListener {
                onLikeClick(it)
            }
        }

    }

    /**
     * Both buttons are disabled after either tap, so one view sends at most one vote.
     */
    private fun disableVoteButtons() {
        b.btnDislike.isEnabled = false
        b.btnLike.isEnabled = false
    }

    private fun onDislikeClick(view: View) {
        disableVoteButtons()
        // The chosen button stays at full alpha and the other is dimmed to 0.4 to show the pick.
        b.btnDislike.alpha = 1f
        b.btnLike.alpha = 0.4f
        (activity as MainActivity).sendVote("dislike", SpellRepository.selectedSpell!!.id.toString())
    }

    private fun onLikeClick(view: View) {
        disableVoteButtons()
        b.btnDislike.alpha = 0.4f
        b.btnLike.alpha = 1f
        (activity as MainActivity).sendVote("like", SpellRepository.selectedSpell!!.id.toString())
    }

    /**
     * The first tap (element false) switches the icon to pause and speaks the title, ". ", then
     * the description with its HTML markup removed by Html.fromHtml; the next tap restores the
     * icon and calls resetTts. The flag flips after either branch, so taps alternate.
     */
    private fun onDescriptionToggle(isActive: Ref.BooleanRef, view: View) {
        if (!isActive.element) {
            b.audioIcon.setImageResource(R.drawable.ic_audio_pause)
            (activity as MainActivity).speak(
                SpellRepository.selectedSpell!!.title!! + ". " + Html.fromHtml(
                    SpellRepository.selectedSpell!!.content!!
                )
            )
        } else {
            b.audioIcon.setImageResource(R.drawable.ic_audiorend)
            (activity as MainActivity).resetTts()
        }
        isActive.element = !isActive.element
    }

    private fun onRateOneClick(view: View) {
        highlightRating(1)
    }

    private fun onRateTwoClick(view: View) {
        highlightRating(2)
    }

    private fun onRateThreeClick(view: View) {
        highlightRating(3)
    }

    private fun onRateFourClick(view: View) {
        highlightRating(4)
    }

    private fun onRateFiveClick(view: View) {
        highlightRating(5)
    }

    /**
     * j is the star count, 1 to 5, from the star listeners; ratingButtons is non-null here because
     * those listeners are set only in the branch that fills it.
     */
    private fun highlightRating(j: Int) {
        val anim = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
        b.btnSendRating.startAnimation(anim)
        // All five stars are reset first so a smaller pick clears the extra ones; picking 5 and
        // then 2 leaves only star1 and star2 selected.
        b.star1.setBackgroundResource(R.drawable.ic_star)
        b.star2.setBackgroundResource(R.drawable.ic_star)
        b.star3.setBackgroundResource(R.drawable.ic_star)
        b.star4.setBackgroundResource(R.drawable.ic_star)
        b.star5.setBackgroundResource(R.drawable.ic_star)
        // The list is zero-based, so j = 3 starts at index 2 and selects indexes 2, 1 and 0.
        var index = j - 1

        // Select the chosen star and every star before it
        while (index > -1) {
            ratingButtons!![index].setBackgroundResource(R.drawable.ic_star_selected)
            index--
        }

        b.sendRatingHint.visibility = View.VISIBLE
        b.btnSendRating.visibility = View.VISIBLE
        rating = j
        b.btnSendRating.alpha = 1f
        // The listener is set again on each pick and reads rating only when clicked, so the latest
        // pick is the one sent.
        b.btnSendRating.setOnClickListener { onRateClick(it) }


    }

}
