/*
 * Gives the result fragment typed, non-null access to the children of its layout, whose root must
 * be a ScrollView. inflate creates the layout and passes it to bind. bind finds the 22 required
 * children one after another and either builds the instance or throws naming the first missing id.
 * Nothing here sets listeners or content; the class only collects references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magianegra.hechizosmagianegra.R;

import viewutil.ViewAttachUtil;

/** Typed references to the views of R.layout.fragment_result that its fragment uses. */
public final class FragmentResultBinding {
    /**
     * The scrolling root, exposed through getRoot.
     */
    private final ScrollView root;

    public final FrameLayout imageLayout;

    public final ImageView imageBackground;

    public final ImageView image;

    public final TextView title;

    public final TextView badge;

    /**
     * Typed as a LinearLayout although named like a button, so the layout must use a LinearLayout,
     * or a subclass of it, under this id.
     */
    public final LinearLayout btnAudio;

    public final ImageView audioIcon;

    public final TextView description;

    public final LinearLayout voteLayout;

    public final Button btnLike;

    public final Button btnDislike;

    public final LinearLayout rateLayout;

    public final TextView rateTitle;

    public final LinearLayout starsLayout;

    /**
     * star1 to star5 correspond to the ids of the same numbers, and bind checks them in that
     * order.
     */
    public final ImageButton star1;

    public final ImageButton star2;

    public final ImageButton star3;

    public final ImageButton star4;

    public final ImageButton star5;

    public final TextView sendRatingHint;

    public final Button btnSendRating;

    public final RecyclerView recyclerView;

    /**
     * Private, so all instances come from bind with every view found.
     */
    private FragmentResultBinding(ScrollView root, FrameLayout imageLayout,
            ImageView imageBackground, ImageView image, TextView title, TextView badge,
            LinearLayout btnAudio, ImageView audioIcon, TextView description,
            LinearLayout voteLayout, Button btnLike, Button btnDislike, LinearLayout rateLayout,
            TextView rateTitle, LinearLayout starsLayout, ImageButton star1, ImageButton star2,
            ImageButton star3, ImageButton star4, ImageButton star5, TextView sendRatingHint,
            Button btnSendRating, RecyclerView recyclerView) {
        this.root = root;
        this.imageLayout = imageLayout;
        this.imageBackground = imageBackground;
        this.image = image;
        this.title = title;
        this.badge = badge;
        this.btnAudio = btnAudio;
        this.audioIcon = audioIcon;
        this.description = description;
        this.voteLayout = voteLayout;
        this.btnLike = btnLike;
        this.btnDislike = btnDislike;
        this.rateLayout = rateLayout;
        this.rateTitle = rateTitle;
        this.starsLayout = starsLayout;
        this.star1 = star1;
        this.star2 = star2;
        this.star3 = star3;
        this.star4 = star4;
        this.star5 = star5;
        this.sendRatingHint = sendRatingHint;
        this.btnSendRating = btnSendRating;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the same ScrollView on every call.
     */
    public ScrollView getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it.
     */
    public static FragmentResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching and added by hand, so the returned root is the layout's own
        // view, while parent, if given, still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a failure leaves the view attached to parent.
        return bind(root);
    }

    /**
     * Looks each id up under rootView in field order. The first null result stops the search, so
     * only one missing id is ever reported, even when several are absent.
     */
    public static FragmentResultBinding bind(View rootView) {
        // Holds the id being looked up, so after a break it names the view that failed.
        int id;
        // A break out of this labeled block skips the return and reaches the throw below it.
        missingId: {
            id = R.id.imageLayout;
            FrameLayout imageLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.imageBackground;
            ImageView imageBackground = ViewAttachUtil.findChildViewById(rootView, id);
            if (imageBackground == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewAttachUtil.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewAttachUtil.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.badge;
            TextView badge = ViewAttachUtil.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            // The result type comes from the local variable, so a view of another class under this
            // id throws ClassCastException here instead of being reported as missing.
            id = R.id.btnAudio;
            LinearLayout btnAudio = ViewAttachUtil.findChildViewById(rootView, id);
            if (btnAudio == null) {
                break missingId;
            }

            id = R.id.audioIcon;
            ImageView audioIcon = ViewAttachUtil.findChildViewById(rootView, id);
            if (audioIcon == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewAttachUtil.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.voteLayout;
            LinearLayout voteLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (voteLayout == null) {
                break missingId;
            }

            id = R.id.btnLike;
            Button btnLike = ViewAttachUtil.findChildViewById(rootView, id);
            if (btnLike == null) {
                break missingId;
            }

            id = R.id.btnDislike;
            Button btnDislike = ViewAttachUtil.findChildViewById(rootView, id);
            if (btnDislike == null) {
                break missingId;
            }

            id = R.id.rateLayout;
            LinearLayout rateLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (rateLayout == null) {
                break missingId;
            }

            id = R.id.rateTitle;
            TextView rateTitle = ViewAttachUtil.findChildViewById(rootView, id);
            if (rateTitle == null) {
                break missingId;
            }

            id = R.id.starsLayout;
            LinearLayout starsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (starsLayout == null) {
                break missingId;
            }

            // Five separate lookups, one per star. If star4 is missing, star1 to star3 are found
            // and then discarded by the throw.
            id = R.id.star1;
            ImageButton star1 = ViewAttachUtil.findChildViewById(rootView, id);
            if (star1 == null) {
                break missingId;
            }

            id = R.id.star2;
            ImageButton star2 = ViewAttachUtil.findChildViewById(rootView, id);
            if (star2 == null) {
                break missingId;
            }

            id = R.id.star3;
            ImageButton star3 = ViewAttachUtil.findChildViewById(rootView, id);
            if (star3 == null) {
                break missingId;
            }

            id = R.id.star4;
            ImageButton star4 = ViewAttachUtil.findChildViewById(rootView, id);
            if (star4 == null) {
                break missingId;
            }

            id = R.id.star5;
            ImageButton star5 = ViewAttachUtil.findChildViewById(rootView, id);
            if (star5 == null) {
                break missingId;
            }

            id = R.id.sendRatingHint;
            TextView sendRatingHint = ViewAttachUtil.findChildViewById(rootView, id);
            if (sendRatingHint == null) {
                break missingId;
            }

            id = R.id.btnSendRating;
            Button btnSendRating = ViewAttachUtil.findChildViewById(rootView, id);
            if (btnSendRating == null) {
                break missingId;
            }

            // The last required view; reaching the return means all 22 were found.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewAttachUtil.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a ScrollView. Any other root type throws
            // ClassCastException here.
            return new FragmentResultBinding((ScrollView) rootView, imageLayout, imageBackground,
                    image, title, badge, btnAudio, audioIcon, description, voteLayout, btnLike,
                    btnDislike, rateLayout, rateTitle, starsLayout, star1, star2, star3, star4,
                    star5, sendRatingHint, btnSendRating, recyclerView);
        }
        // getResourceName gives the full package:type/entry name of the failing id. An id unknown
        // to these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here rather than returning null means a caller either gets every view or none.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
