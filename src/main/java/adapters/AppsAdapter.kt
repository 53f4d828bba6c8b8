/*
 * Shows AppItem entries as tiles inflated from item_app, and opens an item's bitlyLink when its
 * tile is tapped. The picture comes from one of two sources, chosen per item at bind time. The
 * list is read by reference, so changes to it reach the screen only after its owner notifies the
 * adapter.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import items.AppItem
import lorrinex.magianegra.hechizosmagianegra.MainActivity
import lorrinex.magianegra.hechizosmagianegra.R

/**
 * The apps grid: each tile shows its title and picture (imglink through Glide, else the drawable
 * named by image) and a tap opens its link.
 */
class AppsAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val items: ArrayList<AppItem>
) : RecyclerView.Adapter<AppsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.appImage)
        val title: TextView = view.findViewById(R.id.appTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // A null imglink and an empty one both take the drawable route. getIdentifier looks the
        // image name up among this package's drawables and returns 0 when none matches, which
        // leaves the tile without a picture.
        if (item.imglink.isNullOrEmpty()) {
            holder.image.setImageResource(
                context.resources.getIdentifier(item.image, "drawable", context.packageName)
            )
        } else {
            Glide.with(context).load(item.imglink).into(holder.image)
        }
        holder.itemView.setOnClickListener {
            // The link is parsed as a URI and sent as an ACTION_VIEW intent, so the system picks
            // the app that opens it. The intent is started from the activity rather than from the
            // adapter's context.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.bitlyLink)))
        }
    }
}
