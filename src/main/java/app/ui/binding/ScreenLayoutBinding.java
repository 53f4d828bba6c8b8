/*
 * Gives typed, non-null access to the views of the screen_layout resource. The static factories
 * either inflate that layout or take a root that is already inflated, look up each required child
 * by its resource id, and pass the views they find to a private constructor that stores them in
 * public final fields. Every factory path ends in bind, which checks the children one at a time in
 * a fixed order. It stops at the first null result and turns that id into a resource name for a
 * NullPointerException message. The root is kept privately and returned by getRoot. A binding
 * holds references only and sets no text, listeners, adapters or animations.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jetradarmobile.snowfall.SnowfallView;
import com.sofakingforever.stars.AnimatedStarsView;

import lorrinex.magianegra.hechizosmagianegra.BlurView;
import lorrinex.magianegra.hechizosmagianegra.R;
import lorrinex.magianegra.hechizosmagianegra.RotateLoading;

import viewutil.ViewAttachUtil;

/**
 * Instances come only from inflate, inflateAttached or bind, because the constructor is private
 * and bind is its only caller. There are no setters, so a binding keeps pointing at the same view
 * objects for its whole life, even if the view hierarchy is rearranged later.
 */
public final class ScreenLayoutBinding {
    /**
     * The layout root, typed as RelativeLayout because bind casts the passed view to that class.
     * It is private, so callers reach it only through getRoot.
     */
    private final RelativeLayout root;

    /**
     * Like every public view field below, this is set once in the constructor. When the binding is
     * built through bind it is never null, because bind reaches the constructor only after each
     * lookup has returned a non-null view. The fields are public so callers read them directly
     * instead of through getters.
     */
    public final LinearLayout headerLayout;

    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconImage;

    /**
     * One of four animation view fields, with confettiAnimation, celebrationAnimation and
     * sparkleAnimation. Each is a separate view with its own id, and this class only holds them
     * and never starts, stops or loads an animation.
     */
    public final LottieAnimationView loadingAnimation;

    public final SnowfallView snowfallView;

    public final FrameLayout frameContainer;

    public final ImageView logoImage;

    public final RelativeLayout bannerLayout;

    public final Button primaryButton;

    public final LinearLayout listLayout;

    public final LinearLayout actionsLayout;

    public final LinearLayout footerLayout;

    public final ScrollView scrollView;

    /**
     * One of two BlurView fields, together with blurOverlay. They are separate views with separate
     * ids, and no BlurView method is called anywhere in this class.
     */
    public final BlurView blurBackground;

    public final TextView labelText;

    public final RelativeLayout overlayLayout;

    public final LottieAnimationView confettiAnimation;

    public final Button secondaryButton;

    public final RelativeLayout toolbarLayout;

    public final LinearLayout menuLayout;

    public final RelativeLayout searchLayout;

    public final LinearLayout buttonRow;

    public final LinearLayout cardRow;

    public final TextView counterText;

    /**
     * One of four RotateLoading fields, together with secondarySpinner, loaderOne and loaderTwo.
     * This class stores them and calls nothing on them.
     */
    public final RotateLoading progressSpinner;

    public final RelativeLayout dialogLayout;

    public final EditText inputField;

    public final LinearLayout formLayout;

    public final RelativeLayout emptyLayout;

    public final LinearLayout bottomLayout;

    public final BlurView blurOverlay;

    public final TextView timerText;

    public final TextView scoreText;

    public final TextView levelText;

    public final TextView hintText;

    public final Button playButton;

    public final Button shareButton;

    public final TextView statusText;

    public final LinearLayout statsLayout;

    public final RelativeLayout popupLayout;

    public final LinearLayout panelLayout;

    public final TextView rewardText;

    public final Button continueButton;

    public final Button retryButton;

    public final LinearLayout progressLayout;

    public final TextView messageText;

    public final Button closeButton;

    public final LinearLayout tipLayout;

    public final RelativeLayout hudLayout;

    public final LinearLayout extraLayout;

    public final TextView detailText;

    public final ImageView thumbnailImage;

    public final RotateLoading secondarySpinner;

    public final TextView footerText;

    public final LinearLayout listContainer;

    /**
     * Only the reference is kept. Nothing in this class sets an adapter or a layout manager, so
     * the caller has to do that setup before any items can show.
     */
    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final RelativeLayout adLayout;

    /**
     * Only the view is held here. Nothing in this class loads content into it or attaches content
     * to it.
     */
    public final TemplateView adTemplate;

    /**
     * Held as a plain view reference. This class adds no fragment to it, so any fragment
     * transaction into this container is left to the owning screen.
     */
    public final FragmentContainerView fragmentContainer;

    public final TextView adLabel;

    public final ImageView badgeImage;

    public final LottieAnimationView celebrationAnimation;

    public final TextView priceText;

    public final TextView nameText;

    public final TextView dateText;

    public final RelativeLayout headerOverlay;

    public final LinearLayout sectionLayout;

    public final TextView sectionTitle;

    public final LinearLayout chipLayout;

    public final LottieAnimationView sparkleAnimation;

    public final ImageView avatarImage;

    public final TextView versionText;

    public final TextView captionText;

    public final LinearLayout gridLayout;

    public final TextView subLabel;

    public final TextView valueText;

    public final ImageView arrowImage;

    public final Button applyButton;

    public final RotateLoading loaderOne;

    public final RotateLoading loaderTwo;

    public final Button cancelButton;

    public final LinearLayout toolsLayout;

    public final LinearLayout optionsLayout;

    /**
     * The six card fields are separate references rather than a collection, so code that handles
     * all cards together has to name each one.
     */
    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final TextView tagText;

    public final TextView noteText;

    public final CardView cardFive;

    public final CardView cardSix;

    public final LinearLayout bodyLayout;

    public final RelativeLayout mediaLayout;

    /**
     * These five fields are ImageButton, not Button. ImageButton descends from ImageView, so
     * setText and the other text calls available on the Button fields do not exist on them.
     */
    public final ImageButton backButton;

    public final ImageButton menuButton;

    public final ImageButton likeButton;

    public final ImageButton shareIconButton;

    public final ImageButton moreButton;

    public final AnimatedStarsView starsView;

    public final TextView extraText;

    public final TextView footnoteText;

    public final EditText searchField;

    public final TextView linkText;

    public final LinearLayout bottomBar;

    public final TextView infoText;

    public final TextView helperText;

    public final TextView errorText;

    /**
     * Private, so only bind can build an instance, and it does so after its null checks. Many
     * parameters share a type, such as TextView or LinearLayout, so the compiler cannot catch two
     * swapped arguments. The call in bind must list its locals in exactly this order, or a field
     * will point at the wrong view without any error.
     */
    private ScreenLayoutBinding(RelativeLayout root, LinearLayout headerLayout,
            RelativeLayout contentLayout, TextView titleText, TextView subtitleText,
            ImageView iconImage, LottieAnimationView loadingAnimation, SnowfallView snowfallView,
            FrameLayout frameContainer, ImageView logoImage, RelativeLayout bannerLayout,
            Button primaryButton, LinearLayout listLayout, LinearLayout actionsLayout,
            LinearLayout footerLayout, ScrollView scrollView, BlurView blurBackground,
            TextView labelText, RelativeLayout overlayLayout,
            LottieAnimationView confettiAnimation, Button secondaryButton,
            RelativeLayout toolbarLayout, LinearLayout menuLayout, RelativeLayout searchLayout,
            LinearLayout buttonRow, LinearLayout cardRow, TextView counterText,
            RotateLoading progressSpinner, RelativeLayout dialogLayout, EditText inputField,
            LinearLayout formLayout, RelativeLayout emptyLayout, LinearLayout bottomLayout,
            BlurView blurOverlay, TextView timerText, TextView scoreText, TextView levelText,
            TextView hintText, Button playButton, Button shareButton, TextView statusText,
            LinearLayout statsLayout, RelativeLayout popupLayout, LinearLayout panelLayout,
            TextView rewardText, Button continueButton, Button retryButton,
            LinearLayout progressLayout, TextView messageText, Button closeButton,
            LinearLayout tipLayout, RelativeLayout hudLayout, LinearLayout extraLayout,
            TextView detailText, ImageView thumbnailImage, RotateLoading secondarySpinner,
            TextView footerText, LinearLayout listContainer, RecyclerView recyclerView,
            TextView emptyText, RelativeLayout adLayout, TemplateView adTemplate,
            FragmentContainerView fragmentContainer, TextView adLabel, ImageView badgeImage,
            LottieAnimationView celebrationAnimation, TextView priceText, TextView nameText,
            TextView dateText, RelativeLayout headerOverlay, LinearLayout sectionLayout,
            TextView sectionTitle, LinearLayout chipLayout,
            LottieAnimationView sparkleAnimation, ImageView avatarImage, TextView versionText,
            TextView captionText, LinearLayout gridLayout, TextView subLabel, TextView valueText,
            ImageView arrowImage, Button applyButton, RotateLoading loaderOne,
            RotateLoading loaderTwo, Button cancelButton, LinearLayout toolsLayout,
            LinearLayout optionsLayout, CardView cardOne, CardView cardTwo, CardView cardThree,
            CardView cardFour, TextView tagText, TextView noteText, CardView cardFive,
            CardView cardSix, LinearLayout bodyLayout, RelativeLayout mediaLayout,
            ImageButton backButton, ImageButton menuButton, ImageButton likeButton,
            ImageButton shareIconButton, ImageButton moreButton, AnimatedStarsView starsView,
            TextView extraText, TextView footnoteText, EditText searchField, TextView linkText,
            LinearLayout bottomBar, TextView infoText, TextView helperText, TextView errorText) {
        // Arguments are stored as given, with no null checks here. Non-null values are guaranteed
        // only by the checks in bind.
        this.root = root;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.loadingAnimation = loadingAnimation;
        this.snowfallView = snowfallView;
        this.frameContainer = frameContainer;
        this.logoImage = logoImage;
        this.bannerLayout = bannerLayout;
        this.primaryButton = primaryButton;
        this.listLayout = listLayout;
        this.actionsLayout = actionsLayout;
        this.footerLayout = footerLayout;
        this.scrollView = scrollView;
        this.blurBackground = blurBackground;
        this.labelText = labelText;
        this.overlayLayout = overlayLayout;
        this.confettiAnimation = confettiAnimation;
        this.secondaryButton = secondaryButton;
        this.toolbarLayout = toolbarLayout;
        this.menuLayout = menuLayout;
        this.searchLayout = searchLayout;
        this.buttonRow = buttonRow;
        this.cardRow = cardRow;
        this.counterText = counterText;
        this.progressSpinner = progressSpinner;
        this.dialogLayout = dialogLayout;
        this.inputField = inputField;
        this.formLayout = formLayout;
        this.emptyLayout = emptyLayout;
        this.bottomLayout = bottomLayout;
        this.blurOverlay = blurOverlay;
        this.timerText = timerText;
        this.scoreText = scoreText;
        this.levelText = levelText;
        this.hintText = hintText;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.statusText = statusText;
        this.statsLayout = statsLayout;
        this.popupLayout = popupLayout;
        this.panelLayout = panelLayout;
        this.rewardText = rewardText;
        this.continueButton = continueButton;
        this.retryButton = retryButton;
        this.progressLayout = progressLayout;
        this.messageText = messageText;
        this.closeButton = closeButton;
        this.tipLayout = tipLayout;
        this.hudLayout = hudLayout;
        this.extraLayout = extraLayout;
        this.detailText = detailText;
        this.thumbnailImage = thumbnailImage;
        // Every field is final, so a field left without an assignment fails to compile. Adding a
        // view therefore takes five matching edits: a field, a parameter here, an assignment, a
        // lookup in bind and the argument in bind's constructor call.
        this.secondarySpinner = secondarySpinner;
        this.footerText = footerText;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.adLayout = adLayout;
        this.adTemplate = adTemplate;
        this.fragmentContainer = fragmentContainer;
        this.adLabel = adLabel;
        this.badgeImage = badgeImage;
        this.celebrationAnimation = celebrationAnimation;
        this.priceText = priceText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.headerOverlay = headerOverlay;
        this.sectionLayout = sectionLayout;
        this.sectionTitle = sectionTitle;
        this.chipLayout = chipLayout;
        this.sparkleAnimation = sparkleAnimation;
        this.avatarImage = avatarImage;
        this.versionText = versionText;
        this.captionText = captionText;
        this.gridLayout = gridLayout;
        this.subLabel = subLabel;
        this.valueText = valueText;
        this.arrowImage = arrowImage;
        this.applyButton = applyButton;
        this.loaderOne = loaderOne;
        this.loaderTwo = loaderTwo;
        this.cancelButton = cancelButton;
        this.toolsLayout = toolsLayout;
        this.optionsLayout = optionsLayout;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.tagText = tagText;
        this.noteText = noteText;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.bodyLayout = bodyLayout;
        this.mediaLayout = mediaLayout;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.likeButton = likeButton;
        this.shareIconButton = shareIconButton;
        this.moreButton = moreButton;
        this.starsView = starsView;
        this.extraText = extraText;
        this.footnoteText = footnoteText;
        this.searchField = searchField;
        this.linkText = linkText;
        this.bottomBar = bottomBar;
        this.infoText = infoText;
        this.helperText = helperText;
        // This is the last assignment. Once the constructor returns, no reference in the binding
        // can change, because every field is final.
        this.errorText = errorText;
    }

    /**
     * Returns the same object on every call: the view inflated by inflateAttached, or the view
     * passed to bind, depending on which built this binding.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     * When it is later added to a container without params, the container's default params apply.
     */
    public static ScreenLayoutBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    /**
     * Inflates the layout and then binds it. parent may be null only when attachToParent is false,
     * because the attach step calls parent.addView directly and would throw NullPointerException
     * on a null parent.
     */
    public static ScreenLayoutBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent but always false as the attach flag makes the inflater build layout
        // params suited to parent while the returned view stays the layout root. Passing true here
        // would make inflate return parent instead, and bind would then search from parent and
        // cast parent.
        View root = inflater.inflate(R.layout.screen_layout, parent, false);
        if (attachToParent) {
            // The view is added with the layout params the inflater set from parent, so the sizes
            // declared in the layout resource are kept.
            parent.addView(root);
        }
        // Binding runs after the view is attached. If a required child is absent, the exception is
        // thrown with the root already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order inside a labelled block. Every
     * step either moves on or breaks out with id still holding the view that was null. If the
     * block runs to its end, it returns the binding, so the code after the block runs only on
     * failure. That rootView is a RelativeLayout is checked only by the cast at the end.
     */
    public static ScreenLayoutBinding bind(View rootView) {
        // Each lookup records its id first so that a missing view can be named in the exception.
        int id;
        // A break leaves this block and falls through to the exception code below it. The block
        // never completes normally, because its last statement is a return.
        missingId: {
            id = R.id.headerLayout;
            // The first check. A null here means no other view is looked up, and the exception
            // message names headerLayout.
            LinearLayout headerLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // id is overwritten before every lookup and never after one, so at a break it holds
            // the id that was just searched rather than the last one found.
            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Only the first null in this order is reported. For example, with titleText and
            // errorText both absent, the exception names titleText, and the errorText problem
            // shows up only after titleText is added to the layout.
            id = R.id.titleText;
            TextView titleText = ViewAttachUtil.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewAttachUtil.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.iconImage;
            ImageView iconImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.loadingAnimation;
            LottieAnimationView loadingAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.snowfallView;
            SnowfallView snowfallView = ViewAttachUtil.findChildViewById(rootView, id);
            if (snowfallView == null) {
                break missingId;
            }

            id = R.id.frameContainer;
            // Each lookup starts from rootView again. A view found earlier, such as this
            // container, is never used as the starting point for later lookups.
            FrameLayout frameContainer = ViewAttachUtil.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.logoImage;
            ImageView logoImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.bannerLayout;
            RelativeLayout bannerLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            // The constructor call at the end uses these locals in its own parameter order, not in
            // lookup order. Moving a lookup therefore changes only which id is named when several
            // views are missing.
            Button primaryButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.listLayout;
            LinearLayout listLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (listLayout == null) {
                break missingId;
            }

            id = R.id.actionsLayout;
            LinearLayout actionsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewAttachUtil.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.blurBackground;
            BlurView blurBackground = ViewAttachUtil.findChildViewById(rootView, id);
            if (blurBackground == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewAttachUtil.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.overlayLayout;
            RelativeLayout overlayLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.confettiAnimation;
            // Each local is declared inside the block, so the failure code after it cannot read
            // any of them. Only id survives a break.
            LottieAnimationView confettiAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (confettiAnimation == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            Button secondaryButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            RelativeLayout toolbarLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.menuLayout;
            LinearLayout menuLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.searchLayout;
            RelativeLayout searchLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewAttachUtil.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.cardRow;
            LinearLayout cardRow = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardRow == null) {
                break missingId;
            }

            id = R.id.counterText;
            TextView counterText = ViewAttachUtil.findChildViewById(rootView, id);
            if (counterText == null) {
                break missingId;
            }

            id = R.id.progressSpinner;
            RotateLoading progressSpinner = ViewAttachUtil.findChildViewById(rootView, id);
            if (progressSpinner == null) {
                break missingId;
            }

            id = R.id.dialogLayout;
            RelativeLayout dialogLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.inputField;
            EditText inputField = ViewAttachUtil.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.formLayout;
            LinearLayout formLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.bottomLayout;
            LinearLayout bottomLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.blurOverlay;
            // blurOverlay and blurBackground share a type but are separate lookups with separate
            // ids, and both must be present for bind to succeed.
            BlurView blurOverlay = ViewAttachUtil.findChildViewById(rootView, id);
            if (blurOverlay == null) {
                break missingId;
            }

            id = R.id.timerText;
            TextView timerText = ViewAttachUtil.findChildViewById(rootView, id);
            if (timerText == null) {
                break missingId;
            }

            id = R.id.scoreText;
            TextView scoreText = ViewAttachUtil.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.levelText;
            TextView levelText = ViewAttachUtil.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.hintText;
            TextView hintText = ViewAttachUtil.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.playButton;
            Button playButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            // shareButton, a Button, and shareIconButton, an ImageButton, have different ids and
            // types. Both are required.
            Button shareButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.statusText;
            TextView statusText = ViewAttachUtil.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.statsLayout;
            LinearLayout statsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = R.id.popupLayout;
            RelativeLayout popupLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (popupLayout == null) {
                break missingId;
            }

            id = R.id.panelLayout;
            LinearLayout panelLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.rewardText;
            TextView rewardText = ViewAttachUtil.findChildViewById(rootView, id);
            if (rewardText == null) {
                break missingId;
            }

            id = R.id.continueButton;
            // The check works the same for every type. A null result breaks out at once, and a
            // non-null result is kept in a local of the declared type until the constructor call.
            Button continueButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.retryButton;
            Button retryButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewAttachUtil.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.closeButton;
            Button closeButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.tipLayout;
            LinearLayout tipLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (tipLayout == null) {
                break missingId;
            }

            id = R.id.hudLayout;
            RelativeLayout hudLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (hudLayout == null) {
                break missingId;
            }

            id = R.id.extraLayout;
            LinearLayout extraLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.detailText;
            TextView detailText = ViewAttachUtil.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = R.id.thumbnailImage;
            ImageView thumbnailImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.secondarySpinner;
            RotateLoading secondarySpinner = ViewAttachUtil.findChildViewById(rootView, id);
            if (secondarySpinner == null) {
                break missingId;
            }

            id = R.id.footerText;
            TextView footerText = ViewAttachUtil.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.listContainer;
            LinearLayout listContainer = ViewAttachUtil.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // Only the presence of the view is checked. Whether the list has an adapter or any
            // items plays no part in binding.
            RecyclerView recyclerView = ViewAttachUtil.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewAttachUtil.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.adLayout;
            RelativeLayout adLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (adLayout == null) {
                break missingId;
            }

            id = R.id.adTemplate;
            // No view is optional. A missing view of any kind, this one included, makes the whole
            // bind throw instead of returning a binding with a null field.
            TemplateView adTemplate = ViewAttachUtil.findChildViewById(rootView, id);
            if (adTemplate == null) {
                break missingId;
            }

            id = R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = ViewAttachUtil.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.adLabel;
            TextView adLabel = ViewAttachUtil.findChildViewById(rootView, id);
            if (adLabel == null) {
                break missingId;
            }

            id = R.id.badgeImage;
            ImageView badgeImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.celebrationAnimation;
            LottieAnimationView celebrationAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (celebrationAnimation == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewAttachUtil.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.nameText;
            TextView nameText = ViewAttachUtil.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.dateText;
            TextView dateText = ViewAttachUtil.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.headerOverlay;
            RelativeLayout headerOverlay = ViewAttachUtil.findChildViewById(rootView, id);
            if (headerOverlay == null) {
                break missingId;
            }

            id = R.id.sectionLayout;
            LinearLayout sectionLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            TextView sectionTitle = ViewAttachUtil.findChildViewById(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            id = R.id.chipLayout;
            LinearLayout chipLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (chipLayout == null) {
                break missingId;
            }

            id = R.id.sparkleAnimation;
            LottieAnimationView sparkleAnimation = ViewAttachUtil.findChildViewById(rootView, id);
            if (sparkleAnimation == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            ImageView avatarImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.versionText;
            TextView versionText = ViewAttachUtil.findChildViewById(rootView, id);
            if (versionText == null) {
                break missingId;
            }

            id = R.id.captionText;
            TextView captionText = ViewAttachUtil.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.gridLayout;
            LinearLayout gridLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            id = R.id.subLabel;
            TextView subLabel = ViewAttachUtil.findChildViewById(rootView, id);
            if (subLabel == null) {
                break missingId;
            }

            id = R.id.valueText;
            TextView valueText = ViewAttachUtil.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.arrowImage;
            ImageView arrowImage = ViewAttachUtil.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.applyButton;
            Button applyButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }

            id = R.id.loaderOne;
            // loaderOne and loaderTwo are checked one after the other. If only loaderTwo is
            // absent, loaderOne passes and id holds R.id.loaderTwo at the break.
            RotateLoading loaderOne = ViewAttachUtil.findChildViewById(rootView, id);
            if (loaderOne == null) {
                break missingId;
            }

            id = R.id.loaderTwo;
            RotateLoading loaderTwo = ViewAttachUtil.findChildViewById(rootView, id);
            if (loaderTwo == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.toolsLayout;
            LinearLayout toolsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (toolsLayout == null) {
                break missingId;
            }

            id = R.id.optionsLayout;
            LinearLayout optionsLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (optionsLayout == null) {
                break missingId;
            }

            id = R.id.cardOne;
            CardView cardOne = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardOne == null) {
                break missingId;
            }

            id = R.id.cardTwo;
            CardView cardTwo = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardTwo == null) {
                break missingId;
            }

            id = R.id.cardThree;
            CardView cardThree = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardThree == null) {
                break missingId;
            }

            id = R.id.cardFour;
            CardView cardFour = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardFour == null) {
                break missingId;
            }

            id = R.id.tagText;
            TextView tagText = ViewAttachUtil.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.noteText;
            TextView noteText = ViewAttachUtil.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // The lookups are not grouped by type. tagText and noteText sit between cardFour and
            // cardFive, both here and in the constructor's parameter list.
            id = R.id.cardFive;
            CardView cardFive = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardFive == null) {
                break missingId;
            }

            id = R.id.cardSix;
            CardView cardSix = ViewAttachUtil.findChildViewById(rootView, id);
            if (cardSix == null) {
                break missingId;
            }

            id = R.id.bodyLayout;
            LinearLayout bodyLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.mediaLayout;
            RelativeLayout mediaLayout = ViewAttachUtil.findChildViewById(rootView, id);
            if (mediaLayout == null) {
                break missingId;
            }

            id = R.id.backButton;
            ImageButton backButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.menuButton;
            ImageButton menuButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.likeButton;
            ImageButton likeButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }

            id = R.id.shareIconButton;
            ImageButton shareIconButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (shareIconButton == null) {
                break missingId;
            }

            id = R.id.moreButton;
            ImageButton moreButton = ViewAttachUtil.findChildViewById(rootView, id);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.starsView;
            AnimatedStarsView starsView = ViewAttachUtil.findChildViewById(rootView, id);
            if (starsView == null) {
                break missingId;
            }

            id = R.id.extraText;
            TextView extraText = ViewAttachUtil.findChildViewById(rootView, id);
            if (extraText == null) {
                break missingId;
            }

            id = R.id.footnoteText;
            TextView footnoteText = ViewAttachUtil.findChildViewById(rootView, id);
            if (footnoteText == null) {
                break missingId;
            }

            id = R.id.searchField;
            // searchField and inputField are both EditText, and both are required, each under its
            // own id.
            EditText searchField = ViewAttachUtil.findChildViewById(rootView, id);
            if (searchField == null) {
                break missingId;
            }

            id = R.id.linkText;
            TextView linkText = ViewAttachUtil.findChildViewById(rootView, id);
            if (linkText == null) {
                break missingId;
            }

            id = R.id.bottomBar;
            // Ids are plain ints, so pairing a local with the wrong R.id still compiles. For
            // example, using R.id.bottomLayout here would bind that view twice and leave bottomBar
            // unchecked.
            LinearLayout bottomBar = ViewAttachUtil.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            id = R.id.infoText;
            TextView infoText = ViewAttachUtil.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            id = R.id.helperText;
            TextView helperText = ViewAttachUtil.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewAttachUtil.findChildViewById(rootView, id);
            if (errorText == null) {
                // After this last check every local is non-null, so the constructor call below
                // never receives a null argument.
                break missingId;
            }

            // The cast runs only after every lookup has succeeded. If rootView is not a
            // RelativeLayout, this line throws ClassCastException even though all children were
            // found. The argument list must follow the constructor's parameter order exactly.
            return new ScreenLayoutBinding((RelativeLayout) rootView, headerLayout, contentLayout,
                    titleText, subtitleText, iconImage, loadingAnimation, snowfallView,
                    frameContainer, logoImage, bannerLayout, primaryButton, listLayout,
                    actionsLayout, footerLayout, scrollView, blurBackground, labelText,
                    overlayLayout, confettiAnimation, secondaryButton, toolbarLayout, menuLayout,
                    searchLayout, buttonRow, cardRow, counterText, progressSpinner, dialogLayout,
                    inputField, formLayout, emptyLayout, bottomLayout, blurOverlay, timerText,
                    scoreText, levelText, hintText, playButton, shareButton, statusText,
                    statsLayout, popupLayout, panelLayout, rewardText, continueButton, retryButton,
                    progressLayout, messageText, closeButton, tipLayout, hudLayout, extraLayout,
                    detailText, thumbnailImage, secondarySpinner, footerText, listContainer,
                    recyclerView, emptyText, adLayout, adTemplate, fragmentContainer, adLabel,
                    badgeImage, celebrationAnimation, priceText, nameText, dateText, headerOverlay,
                    sectionLayout, sectionTitle, chipLayout, sparkleAnimation, avatarImage,
                    versionText, captionText, gridLayout, subLabel, valueText, arrowImage,
                    applyButton, loaderOne, loaderTwo, cancelButton, toolsLayout, optionsLayout,
                    cardOne, cardTwo, cardThree, cardFour, tagText, noteText, cardFive, cardSix,
                    bodyLayout, mediaLayout, backButton, menuButton, likeButton, shareIconButton,
                    moreButton, starsView, extraText, footnoteText, searchField, linkText,
                    bottomBar, infoText, helperText, errorText);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:type/entry, which ends in id/titleText when titleText was the first null,
        // so the message names the view instead of a bare number. An id unknown to these resources
        // would make this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of bind, inflate and inflateAttached are
        // not forced to catch it. The message is the fixed prefix joined with the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
