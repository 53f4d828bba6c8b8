/*
 * Lists CategoryItem labels for the home menu and records the tapped item in two places: the
 * companion's selected item, which is read for the row highlight, and MainMenu.category, which
 * receives the key. A tap then asks MainActivity to show the spell list, so both values are
 * already in place when that screen opens.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import items.CategoryItem
import lorrinex.magianegra.hechizosmagianegra.MainActivity
import lorrinex.magianegra.hechizosmagianegra.MainMenu
import lorrinex.magianegra.hechizosmagianegra.R

/**
 * The home menu's category list. A tap selects the category, sets MainMenu.category to its key and
 * opens the spell list.
 */
class CategoryAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<CategoryItem>
) : RecyclerView.Adapter<CategoryAdapter.Holder>() {

    /**
     * Kept in the companion, so the choice is shared by every CategoryAdapter instance. It
     * outlives a recreated adapter or screen for as long as the process lives.
     */
    companion object {
        /**
         * The last category chosen; the spell list shows its label as title.
         */
        var selected: CategoryItem? = null
            /**
             * Writes go through selectCategory only, while any code can read the value.
             */
            private set

        fun selectCategory(item: CategoryItem) {
            selected = item
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.categoryLabel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        // Compares keys rather than objects, so an item rebuilt with the same key still shows as
        // selected. With nothing chosen the left side is null, so only an item whose own key is
        // null would match. The highlight is applied only here, so rows show a new choice when
        // they are next bound.
        holder.itemView.isSelected = selected?.key == item.key
        holder.itemView.setOnClickListener {
            selectCategory(item)
            // Only the key goes to MainMenu.category; the full item is kept in selected.
            MainMenu.category = item.key
            activity.openSpellList()
        }
    }
}
