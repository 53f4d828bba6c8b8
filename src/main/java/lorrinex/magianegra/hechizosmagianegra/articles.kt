/*
 * Shows a titled list of every entry in MainActivity.spellList, each bound by SpellAdapter to the
 * item_row_horizontal layout, and fills the header image asynchronously. A Glide preload of the
 * first entry's effect image feeds a listener that turns the result into a bitmap, passes it
 * through BitmapHelper.process and sets it on headerImage with a zoom-out animation. All views are
 * reached through binding, which exists only between onCreateView and onDestroyView.
 */
package lorrinex.magianegra.hechizosmagianegra

import adapter.SpellAdapter

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import databinding.FragmentArticlesBinding

/**
 * Lists MainActivity.spellList vertically under a header built from the first article.
 */
class articles : Fragment() {
    private var binding: FragmentArticlesBinding? = null
    /**
     * Unwraps binding with !!, so it throws if used before onCreateView or after onDestroyView.
     */
    private val b get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentArticlesBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.announceForAccessibility("articles")


        // The header title is a fixed string resource and the subtitle is hidden.
        b.title.text = getString(R.string.nota)
        b.subtitle.visibility = View.GONE

        // Header background is built from the first article's image
        Glide.with(requireView()).load(MainActivity.spellList[0].effect)
            .apply(RequestOptions().override(150, 300))
            .listener(object : RequestListener<Drawable> {
                // spellList[0] throws when the list is empty. override(150, 300) keeps the
                // decoded bitmap small before BitmapHelper processes it.
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The drawable is turned into a Bitmap with toBitmap before
                    // BitmapHelper.process, and the result is wrapped in a BitmapDrawable with
                    // this fragment's resources.
                    val bitmap = BitmapHelper.process(activity, resource.toBitmap(), 1f)
                    // preload() calls this listener on the main thread, and the list's request
                    // manager cancels the request when the list is left.
                    b.headerImage.setImageDrawable(
                        BitmapDrawable(resources, bitmap)
                    )
                    b.headerImage.startAnimation(
                        AnimationUtils.loadAnimation(
                            requireContext(),
                            R.anim.zoom_out
                        )
                    )
                    // Returning false lets Glide go on delivering the resource to its target in
                    // the usual way.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // On failure nothing here changes, so the header keeps whatever the layout
                    // gives it; false leaves the failure to Glide's normal handling.
                    return false
                }
            })
            .preload()

        b.recyclerView.setHasFixedSize(true)
        // Default vertical orientation, one article per row.
        val layoutManager = LinearLayoutManager(context)

        b.recyclerView.layoutManager = layoutManager
        var postsAdapter: RecyclerView.Adapter<*>? = null
        val ctx = context
        // The adapter is created only while a context is attached; a null adapter leaves the list
        // empty.
        if (ctx != null) {
            postsAdapter = SpellAdapter(
                ctx,
                activity as MainActivity,
                MainActivity.spellList,
                R.layout.item_row_horizontal
            )
        }
        b.recyclerView.adapter = postsAdapter
        postsAdapter?.notifyDataSetChanged()
    }
}
