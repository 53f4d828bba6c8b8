/*
 * Holds typed references to the views of the article layout and builds them in one pass. inflate
 * creates the layout and passes it to bind. bind looks up every required child by id in a fixed
 * order, then either returns a fully filled instance or throws naming the first id it could not
 * find, so a binding never exists with a null view. The root must be a FrameLayout. Every view is
 * a final field, set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorrinex.magianegra.hechizosmagianegra.R;
import lorrinex.magianegra.hechizosmagianegra.RotateLoading;

import viewutil.ViewAttachUtil;

/** Typed references to the views of R.layout.article that its fragment uses. */
public final class ArticleBinding {
    /**
     * Private, typed as the layout's root FrameLayout, and reached through getRoot.
     */
    private final FrameLayout root;

    public final ImageView backgroundImage;

    public final ImageView blurredImage;

    public final ScrollView scrollView;

    public final LinearLayout contentLayout;

    public final FrameLayout imageLayout;

    public final ImageView headerImage;

    public final ImageButton playButton;

    /**
     * RotateLoading is this app's own view class, so the layout must use that class, or a subclass
     * of it, under this id.
     */
    public final RotateLoading loadingIndicator;

    public final TextView subtitleText;

    public final LinearLayout playerLayout;

    public final TextView elapsedTime;

    public final SeekBar seekBar;

    public final TextView remainingTime;

    public final WebView webView;

    public final LinearLayout ratingLayout;

    public final TextView ratingTitle;

    public final LinearLayout starsLayout;

    /**
     * ratingButton1 to ratingButton5 match the ids of the same numbers and are filled by bind in
     * that order.
     */
    public final ImageButton ratingButton1;

    public final ImageButton ratingButton2;

    public final ImageButton ratingButton3;

    public final ImageButton ratingButton4;

    public final ImageButton ratingButton5;

    public final TextView ratingMessage;

    public final Button rateButton;

    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only way to build an instance, and that is what guarantees every
     * field is non-null.
     */
    private ArticleBinding(FrameLayout root, ImageView backgroundImage, ImageView blurredImage,
            ScrollView scrollView, LinearLayout contentLayout, FrameLayout imageLayout,
            ImageView headerImage, ImageButton playButton, RotateLoading loadingIndicator,
            TextView subtitleText, LinearLayout playerLayout, TextView elapsedTime, SeekBar seekBar,
            TextView remainingTime, WebView webView, LinearLayout ratingLayout,
            TextView ratingTitle, LinearLayout starsLayout, ImageButton ratingButton1,
            ImageButton ratingButton2, ImageButton ratingButton3, ImageButton ratingButton4,
            ImageButton ratingButton5, TextView ratingMessage, Button rateButton,
            RecyclerView recyclerView) {
        this.root = root;
        this.backgroundImage = backgroundImage;
        this.blurredImage = blurredImage;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.imageLayout = imageLayout;
        this.headerImage = headerImage;
        this.playButton = playButton;
        this.loadingIndicator = loadingIndicator;
        this.subtitleText = subtitleText;
        this.playerLayout = playerLayout;
        this.elapsedTime = elapsedTime;
        this.seekBar = seekBar;
        this.remainingTime = remainingTime;
        this.webView = webView;
        this.ratingLayout = ratingLayout;
        this.ratingTitle = ratingTitle;
        this.starsLayout = starsLayout;
        this.ratingButton1 = ratingButton1;
        this.ratingButton2 = ratingButton2;
        this.ratingButton3 = ratingButton3;
        this.ratingButton4 = ratingButton4;
        this.ratingButton5 = ratingButton5;
        this.ratingMessage = ratingMessage;
        this.rateButton = rateButton;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the view that inflate created or that was passed to bind, the same object on every
     * call.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * attachToParent chooses whether the inflated root is also added to parent. With true, parent
     * must be non-null because addView is called on it. With false, parent may be null and the
     * caller places the view.
     */
    public static ArticleBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards. The
        // returned root is therefore the layout's own view rather than parent, while a non-null
        // parent still supplies suitable LayoutParams.
        View root = inflater.inflate(R.layout.article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any addView, so a missing child throws with the view already attached
        // to parent.
        return bind(root);
    }

    /**
     * Requires rootView to be the article layout's FrameLayout root. Each id is searched under
     * rootView in field order, and the first null result ends the search. If ratingButton3 is
     * absent, for example, the message names ratingButton3 even when later ids are missing too,
     * and the views already found are discarded.
     */
    public static ArticleBinding bind(View rootView) {
        // Updated before every lookup, so after a break it still holds the id that failed.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw. The
        // only normal exit is the return at the block's end.
        missingId: {
            // The lookup's result type is taken from the local variable. A view of another class
            // under this id throws ClassCastException here instead of being reported as missing.
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.blurredImage;
            ImageView blurredImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (blurredImage == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewAttachUtil.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.imageLayout;
            FrameLayout imageLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            id = R.id.headerImage;
            ImageView headerImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.playButton;
            ImageButton playButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            // The same cast applies to the custom RotateLoading type: the view under this id must
            // be a RotateLoading.
            id = R.id.loadingIndicator;
            RotateLoading loadingIndicator = ViewAttachUtil.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewAttachUtil.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.playerLayout;
            LinearLayout playerLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (playerLayout == null) {
                break missingId;
            }

            id = R.id.elapsedTime;
            TextView elapsedTime = ViewAttachUtil.findChildViewById(rootView, id);
            if (elapsedTime == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewAttachUtil.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.remainingTime;
            TextView remainingTime = ViewAttachUtil.findChildViewById(rootView, id);
            if (remainingTime == null) {
                break missingId;
            }

            // The WebView is only looked up here; the binding sets nothing on it.
            id = R.id.webView;
            WebView webView = ViewAttachUtil.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.ratingLayout;
            LinearLayout ratingLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingId;
            }

            id = R.id.ratingTitle;
            TextView ratingTitle = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingTitle == null) {
                break missingId;
            }

            id = R.id.starsLayout;
            LinearLayout starsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (starsLayout == null) {
                break missingId;
            }

            // The five rating buttons are required one by one, and the first one absent is the one
            // reported.
            id = R.id.ratingButton1;
            ImageButton ratingButton1 = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingButton1 == null) {
                break missingId;
            }

            id = R.id.ratingButton2;
            ImageButton ratingButton2 = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingButton2 == null) {
                break missingId;
            }

            id = R.id.ratingButton3;
            ImageButton ratingButton3 = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingButton3 == null) {
                break missingId;
            }

            id = R.id.ratingButton4;
            ImageButton ratingButton4 = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingButton4 == null) {
                break missingId;
            }

            id = R.id.ratingButton5;
            ImageButton ratingButton5 = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingButton5 == null) {
                break missingId;
            }

            id = R.id.ratingMessage;
            TextView ratingMessage = ViewAttachUtil.findChildViewById(rootView, id);
            if (ratingMessage == null) {
                break missingId;
            }

            id = R.id.rateButton;
            Button rateButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (rateButton == null) {
                break missingId;
            }

            // The last required view. Once it is found, every field has a value and the instance
            // can be built.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewAttachUtil.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Casting rootView to FrameLayout means a root of any other type throws
            // ClassCastException here, after all children were found.
            return new ArticleBinding((FrameLayout) rootView, backgroundImage, blurredImage,
                    scrollView, contentLayout, imageLayout, headerImage, playButton,
                    loadingIndicator, subtitleText, playerLayout, elapsedTime, seekBar,
                    remainingTime, webView, ratingLayout, ratingTitle, starsLayout, ratingButton1,
                    ratingButton2, ratingButton3, ratingButton4, ratingButton5, ratingMessage,
                    rateButton, recyclerView);
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message. For an id these resources do not know, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown rather than returning null, so inflate and bind either succeed completely or fail
        // at once.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
