/*
 * Gives the articles fragment typed, non-null access to the header image, title, subtitle and list
 * of its layout. inflate creates the layout and hands it to bind, which checks the four children
 * in order and throws naming the first id missing. An instance therefore exists only when all four
 * were found and the root is a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magianegra.hechizosmagianegra.R;

import viewutil.ViewAttachUtil;

/** Typed references to the views of R.layout.fragment_articles that its fragment uses. */
public final class FragmentArticlesBinding {
    /**
     * Exposed only through getRoot.
     */
    private final LinearLayout root;

    public final ImageView headerImage;

    public final TextView title;

    public final TextView subtitle;

    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind with all views present.
     */
    private FragmentArticlesBinding(LinearLayout root, ImageView headerImage, TextView title,
            TextView subtitle, RecyclerView recyclerView) {
        this.root = root;
        this.headerImage = headerImage;
        this.title = title;
        this.subtitle = subtitle;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null because the root is added to it.
     */
    public static FragmentArticlesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added afterwards, so the returned root is the layout's own view,
        // while a non-null parent still provides LayoutParams.
        View root = inflater.inflate(R.layout.fragment_articles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArticlesBinding bind(View rootView) {
        // Set before each lookup, so it holds the failing id after a break.
        int id;
        missingId: {
            id = R.id.headerImage;
            ImageView headerImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            // A view of the wrong class under an id fails with ClassCastException at its
            // assignment rather than being reported as missing.
            id = R.id.title;
            TextView title = ViewAttachUtil.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewAttachUtil.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewAttachUtil.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new FragmentArticlesBinding((LinearLayout) rootView, headerImage, title,
                    subtitle, recyclerView);
        }
        // Builds the message from the id's full resource name, so if only subtitle is absent,
        // subtitle is the id named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
