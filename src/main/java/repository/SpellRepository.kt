/*
 * Binds spell items to rows of a RecyclerView and turns a tap into navigation: the tapped item is
 * stored in the companion's selectedSpell, which MainActivity.openSpell reads to fetch the text if
 * needed and show the Result screen. Only setCurrentSpell may change the selection.
 */
package repository

import adapter.SpellAdapter.Holder
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import lorrinex.magianegra.hechizosmagianegra.MainActivity
import lorrinex.magianegra.hechizosmagianegra.R
import model.SpellItem

/**
 * Rows of spells in the given layout. A tap selects the spell and opens it on the Result screen;
 * the companion holds the selected spell. Rows use SpellAdapter's Holder.
 */
class SpellRepository(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<SpellItem>,
    private val layoutRes: Int
) : RecyclerView.Adapter<Holder>() {

    companion object {
        var selectedSpell: SpellItem? = null
            private set

        fun setCurrentSpell(spell: SpellItem) {
            selectedSpell = spell
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val spell = items[position]
        holder.title.text = spell.title
        Glide.with(context).load(spell.img).centerCrop().into(holder.image)
        // The listener captures this row's spell, and rebinding a recycled holder replaces it, so
        // a tap never opens a previous occupant.
        holder.itemView.setOnClickListener {
            setCurrentSpell(spell)
            activity.openSpell()
        }
    }
}
