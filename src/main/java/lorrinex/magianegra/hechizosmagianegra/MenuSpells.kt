/*
 * Shows one category of spells in a two-column grid, built from the lists held by MainMenu when
 * the view is created. onViewCreated picks the spells and hands a copy to SpellRepository, whose
 * row taps open the spell through the hosting MainActivity. The binding exists only between
 * onCreateView and onDestroyView.
 */
package lorrinex.magianegra.hechizosmagianegra

import adapters.CategoryAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import databinding.FragmentArticlesBinding
import repository.SpellRepository

/**
 * The spell list of MainMenu.category: trends and liked follow the server's id lists, todo (or no
 * category) shows every spell, ai the created spells, any other key the spells of that type.
 */
class MenuSpells : Fragment() {
    private var binding: FragmentArticlesBinding? = null
    /**
     * Throws outside that window, so it must only be used while the view exists.
     */
    private val b get() = binding!!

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
        MainActivity.announceForAccessibility("spells")
        b.title.text = CategoryAdapter.selected?.label
        b.subtitle.visibility = View.GONE
        // Trend and liked ids keep the server's order, and an id with no matching spell is
        // dropped.
        val spells = when (val category = MainMenu.category) {
            "trends" -> MainMenu.trends.mapNotNull { id -> MainMenu.spells.find { it.id == id } }
            "liked" -> MainMenu.mostLiked.mapNotNull { id -> MainMenu.spells.find { it.id == id } }
            null, "todo" -> MainMenu.spells
            "ai" -> MainMenu.aiSpells
            else -> MainMenu.spells.filter { it.cat == category }
        }
        b.recyclerView.layoutManager = GridLayoutManager(context, 2)
        // The adapter gets its own copy, and the host must be MainActivity or the cast throws.
        b.recyclerView.adapter = SpellRepository(
            requireContext(),
            activity as MainActivity,
            ArrayList(spells),
            R.layout.item_row2
        )
    }
}
