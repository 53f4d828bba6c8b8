package items

/**
 * An entry of the apps grid. image names a built-in drawable, used when imglink is empty.
 */
class AppItem(
    var title: String?,
    var image: String?,
    var bitlyLink: String?,
    var appId: String?,
    var imglink: String?
)
