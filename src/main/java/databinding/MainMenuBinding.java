/*
 * Gives the main menu fragment typed, non-null access to the 27 children its layout must contain
 * under a FrameLayout root. inflate creates the layout and passes it to bind. bind checks the
 * children in field order and either builds the instance or throws naming the first id it could
 * not find. Several fields use view classes from outside the platform, including
 * AnimatedStarsView, LottieAnimationView, BlurView and RotateLoading. The layout must use those
 * classes, or subclasses of them, under the matching ids.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.sofakingforever.stars.AnimatedStarsView;

import lorrinex.magianegra.hechizosmagianegra.BlurView;
import lorrinex.magianegra.hechizosmagianegra.R;
import lorrinex.magianegra.hechizosmagianegra.RotateLoading;

import viewutil.ViewAttachUtil;

/** Typed references to the views of R.layout.main_menu that its fragment uses. */
public final class MainMenuBinding {
    /**
     * The root FrameLayout, exposed only through getRoot.
     */
    private final FrameLayout root;

    /**
     * animatedBackground and aiAnimation share the AnimatedStarsView type but are separate views
     * under separate ids.
     */
    public final AnimatedStarsView animatedBackground;

    public final Button trendsButton;

    public final Button likedButton;

    public final Button aiButton;

    public final TextView statusIndicator;

    public final LinearLayout homeCardsLayout;

    public final ImageView wallpaperImage1;

    public final ImageView wallpaperImage2;

    public final Button firstSectionButton;

    public final ImageView articleImage1;

    public final ImageView articleImage2;

    public final Button secondSectionButton;

    public final RecyclerView categoriesRecycler;

    /**
     * categoriesRecycler and appsRecycler are two independent lists; the binding attaches no
     * adapter to either.
     */
    public final RecyclerView appsRecycler;

    /**
     * BlurView is this app's own class, so the layout must declare that class under encuestaBlur.
     */
    public final BlurView encuestaBlur;

    public final AnimatedStarsView aiAnimation;

    public final Button closeButton;

    public final LinearLayout formLayout;

    public final TextView encuestatext;

    public final LinearLayout promptLayout;

    /**
     * The only text input in the layout. The binding only references it and never reads its text.
     */
    public final EditText promptInput;

    public final Button createButton;

    public final TextView adNotice;

    public final LinearLayout creatingLayout;

    /**
     * A LottieAnimationView from the Lottie library. The binding never starts or loads an
     * animation on it.
     */
    public final LottieAnimationView creatingAnimation;

    public final LinearLayout adLoadingLayout;

    /**
     * adLoadingAnimation is the app's RotateLoading type, the same class the other screens use for
     * their loading indicator.
     */
    public final RotateLoading adLoadingAnimation;

    /**
     * Private, so every instance comes from bind with all 27 views present.
     */
    private MainMenuBinding(FrameLayout root, AnimatedStarsView animatedBackground,
            Button trendsButton, Button likedButton, Button aiButton, TextView statusIndicator,
            LinearLayout homeCardsLayout, ImageView wallpaperImage1, ImageView wallpaperImage2,
            Button firstSectionButton, ImageView articleImage1, ImageView articleImage2,
            Button secondSectionButton, RecyclerView categoriesRecycler, RecyclerView appsRecycler,
            BlurView encuestaBlur, AnimatedStarsView aiAnimation, Button closeButton,
            LinearLayout formLayout, TextView encuestatext, LinearLayout promptLayout,
            EditText promptInput, Button createButton, TextView adNotice,
            LinearLayout creatingLayout, LottieAnimationView creatingAnimation,
            LinearLayout adLoadingLayout, RotateLoading adLoadingAnimation) {
        this.root = root;
        this.animatedBackground = animatedBackground;
        this.trendsButton = trendsButton;
        this.likedButton = likedButton;
        this.aiButton = aiButton;
        this.statusIndicator = statusIndicator;
        this.homeCardsLayout = homeCardsLayout;
        this.wallpaperImage1 = wallpaperImage1;
        this.wallpaperImage2 = wallpaperImage2;
        this.firstSectionButton = firstSectionButton;
        this.articleImage1 = articleImage1;
        this.articleImage2 = articleImage2;
        this.secondSectionButton = secondSectionButton;
        this.categoriesRecycler = categoriesRecycler;
        this.appsRecycler = appsRecycler;
        this.encuestaBlur = encuestaBlur;
        this.aiAnimation = aiAnimation;
        this.closeButton = closeButton;
        this.formLayout = formLayout;
        this.encuestatext = encuestatext;
        this.promptLayout = promptLayout;
        this.promptInput = promptInput;
        this.createButton = createButton;
        this.adNotice = adNotice;
        this.creatingLayout = creatingLayout;
        this.creatingAnimation = creatingAnimation;
        this.adLoadingLayout = adLoadingLayout;
        this.adLoadingAnimation = adLoadingAnimation;
    }

    /**
     * Returns the same FrameLayout on every call.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it.
     */
    public static MainMenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added by hand, so the root returned is the layout's own view,
        // while a non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.main_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing child throws with the view already attached to
        // parent.
        return bind(root);
    }

    /**
     * Searches each id under rootView in field order. The first null result stops the search, and
     * the exception names only that id.
     */
    public static MainMenuBinding bind(View rootView) {
        // Reassigned before every lookup, so after a break it still holds the id that failed.
        int id;
        // A break out of this labeled block skips the return and falls through to the throw.
        missingId: {
            // The result type comes from the local variable. If a view of another class sits under
            // this id, for example a plain View where AnimatedStarsView is expected, this line
            // throws ClassCastException rather than reporting the id as missing.
            id = R.id.animatedBackground;
            AnimatedStarsView animatedBackground = ViewAttachUtil.findChildViewById(rootView, id);
            if (animatedBackground == null) {
                break missingId;
            }

            id = R.id.trendsButton;
            Button trendsButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (trendsButton == null) {
                break missingId;
            }

            id = R.id.likedButton;
            Button likedButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (likedButton == null) {
                break missingId;
            }

            id = R.id.aiButton;
            Button aiButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (aiButton == null) {
                break missingId;
            }

            id = R.id.statusIndicator;
            TextView statusIndicator = ViewAttachUtil.findChildViewById(rootView, id);
            if (statusIndicator == null) {
                break missingId;
            }

            id = R.id.homeCardsLayout;
            LinearLayout homeCardsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (homeCardsLayout == null) {
                break missingId;
            }

            // The two wallpaper images and the two article images are required individually, so a
            // layout with only one image of a pair fails at the other's id.
            id = R.id.wallpaperImage1;
            ImageView wallpaperImage1 = ViewAttachUtil.findChildViewById(rootView, id);
            if (wallpaperImage1 == null) {
                break missingId;
            }

            id = R.id.wallpaperImage2;
            ImageView wallpaperImage2 = ViewAttachUtil.findChildViewById(rootView, id);
            if (wallpaperImage2 == null) {
                break missingId;
            }

            id = R.id.firstSectionButton;
            Button firstSectionButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (firstSectionButton == null) {
                break missingId;
            }

            id = R.id.articleImage1;
            ImageView articleImage1 = ViewAttachUtil.findChildViewById(rootView, id);
            if (articleImage1 == null) {
                break missingId;
            }

            id = R.id.articleImage2;
            ImageView articleImage2 = ViewAttachUtil.findChildViewById(rootView, id);
            if (articleImage2 == null) {
                break missingId;
            }

            id = R.id.secondSectionButton;
            Button secondSectionButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (secondSectionButton == null) {
                break missingId;
            }

            id = R.id.categoriesRecycler;
            RecyclerView categoriesRecycler = ViewAttachUtil.findChildViewById(rootView, id);
            if (categoriesRecycler == null) {
                break missingId;
            }

            id = R.id.appsRecycler;
            RecyclerView appsRecycler = ViewAttachUtil.findChildViewById(rootView, id);
            if (appsRecycler == null) {
                break missingId;
            }

            // The custom BlurView is required like every platform view; a layout without it fails
            // here, and every later lookup is skipped.
            id = R.id.encuestaBlur;
            BlurView encuestaBlur = ViewAttachUtil.findChildViewById(rootView, id);
            if (encuestaBlur == null) {
                break missingId;
            }

            id = R.id.aiAnimation;
            AnimatedStarsView aiAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (aiAnimation == null) {
                break missingId;
            }

            id = R.id.closeButton;
            Button closeButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.formLayout;
            LinearLayout formLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.encuestatext;
            TextView encuestatext = ViewAttachUtil.findChildViewById(rootView, id);
            if (encuestatext == null) {
                break missingId;
            }

            id = R.id.promptLayout;
            LinearLayout promptLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (promptLayout == null) {
                break missingId;
            }

            // The prompt field must be an EditText or a subclass of it; a plain TextView under
            // this id fails with ClassCastException.
            id = R.id.promptInput;
            EditText promptInput = ViewAttachUtil.findChildViewById(rootView, id);
            if (promptInput == null) {
                break missingId;
            }

            id = R.id.createButton;
            Button createButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (createButton == null) {
                break missingId;
            }

            id = R.id.adNotice;
            TextView adNotice = ViewAttachUtil.findChildViewById(rootView, id);
            if (adNotice == null) {
                break missingId;
            }

            id = R.id.creatingLayout;
            LinearLayout creatingLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (creatingLayout == null) {
                break missingId;
            }

            // The Lottie view is checked before the two ad loading views, so when several of them
            // are missing, this is the one reported.
            id = R.id.creatingAnimation;
            LottieAnimationView creatingAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (creatingAnimation == null) {
                break missingId;
            }

            id = R.id.adLoadingLayout;
            LinearLayout adLoadingLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (adLoadingLayout == null) {
                break missingId;
            }

            // The last required view. Once it is found, every field has a value and the instance
            // can be built.
            id = R.id.adLoadingAnimation;
            RotateLoading adLoadingAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (adLoadingAnimation == null) {
                break missingId;
            }

            // Casting to FrameLayout requires the root to be a FrameLayout. Any other root type
            // throws ClassCastException here, after all children were found.
            return new MainMenuBinding((FrameLayout) rootView, animatedBackground, trendsButton,
                    likedButton, aiButton, statusIndicator, homeCardsLayout, wallpaperImage1,
                    wallpaperImage2, firstSectionButton, articleImage1, articleImage2,
                    secondSectionButton, categoriesRecycler, appsRecycler, encuestaBlur,
                    aiAnimation, closeButton, formLayout, encuestatext, promptLayout, promptInput,
                    createButton, adNotice, creatingLayout, creatingAnimation, adLoadingLayout,
                    adLoadingAnimation);
        }
        // getResourceName turns the failing id into its full package:type/entry name. For an id
        // these resources do not know, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means inflate and bind never return a binding with a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
