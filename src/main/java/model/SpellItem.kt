package model

/**
 * A spell of the home menu lists. content stays null until it is fetched or restored, and warning
 * marks a spell shown with the warning badge.
 */
class SpellItem(
    val id: Int,
    val title: String?,
    val img: String?,
    var content: String? = null,
    val cat: String = "",
    val warning: Boolean = false,
    var isFavorite: Boolean = false
)
