package items

/**
 * A spell category of the home menu: the label shown and the key the spell list filters by.
 */
class CategoryItem(val label: String, val key: String)
