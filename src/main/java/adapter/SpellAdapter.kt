/*
 * Turns a list of MainActivity.Spell entries into RecyclerView rows. Each row is inflated from the
 * layout resource the caller passes, so one adapter can serve several row designs as long as each
 * layout has spellImage and spellTitle. onCreateViewHolder inflates a row. onBindViewHolder fills
 * in the title and picture and installs the click that hands the entry to the article screen
 * through the shared MainActivity.currentSpell.
 */
package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lorrinex.magianegra.hechizosmagianegra.MainActivity
import lorrinex.magianegra.hechizosmagianegra.R

/**
 * Rows of articles (MainActivity.Spell) in the given layout. A tap makes the article
 * MainActivity.currentSpell and opens the Article screen, in place of an article shown there.
 */
class SpellAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<MainActivity.Spell>,
    private val layoutRes: Int
) : RecyclerView.Adapter<SpellAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.spellImage)
        val title: TextView = view.findViewById(R.id.spellTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val spell = items[position]
        holder.title.text = spell.name
        // Glide loads the spell's effect value, not its name, as the image source and centre-crops
        // it to the view. Glide ties the request to the ImageView, so a recycled row's earlier
        // load is replaced by this one.
        Glide.with(context).load(spell.effect).centerCrop().into(holder.image)
        holder.itemView.setOnClickListener {
            MainActivity.currentSpell = spell
            // popUpTo(article, inclusive = true) first drops any article entry from the back
            // stack. Moving from one article to another therefore leaves a single article entry,
            // and Back goes to the screen beneath it.
            it.findNavController().navigate(R.id.article, null, NavOptions.Builder().setPopUpTo(R.id.article, true).build())
        }
    }
}
