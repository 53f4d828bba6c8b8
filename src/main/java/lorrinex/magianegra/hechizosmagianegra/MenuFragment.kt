/*
 * Keeps this state in a singleton, so it lasts for the process and is shared by every screen that
 * reads it; nothing here loads or clears the lists, so they stay empty until the menu fills them.
 */
package lorrinex.magianegra.hechizosmagianegra

/**
 * Wallpaper state shared with the home menu: the wallpapers and their categories from the server,
 * the selected wallpaper category and the blur used behind the AI form.
 */
object MenuFragment {
    class Wallpaper {
        var id: String? = null
        var tags: String? = null
        var img: String? = null
        var hd: String? = null
    }

    class WallpaperCategory {
        var id: String? = null
        var tag: String? = null
        var title: String? = null
    }

    val wallpapers = ArrayList<Wallpaper>()
    val wallpaperCategories = ArrayList<WallpaperCategory>()
    var selectedCategory = ""
    var blurRadius = 12f
    var blurScale = 0.25f
}
