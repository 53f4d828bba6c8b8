package lorrinex.magianegra.hechizosmagianegra

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test

class MenuLoadTest : AppTest() {
    @Test
    fun menuLoadsFromTheServerAndShowsItsCards() {
        val activity = launchMenu()
        assertEquals(R.id.menu, activity.destination())
        assertEquals(16, MainMenu.spells.size)
        assertEquals(6, MainActivity.spellList.size)
        assertEquals(listOf(3, 7, 12), MainMenu.trends)
        assertEquals(View.VISIBLE, activity.view<View>(R.id.homeCardsLayout).visibility)
    }
}
