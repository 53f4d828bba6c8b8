/*
 * Looks up a view by id below a root, checking each direct child in order with findViewById, which
 * searches that child and everything beneath it, so a match inside an earlier child wins over one
 * in a later child.
 */
package viewutil;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

/**
 * Finds the views of a binding under its root view.
 */
public final class ViewAttachUtil {
    private ViewAttachUtil() {
    }

    /**
     * Returns the first view with the given id among rootView's children and their descendants
     * (rootView itself is not checked), or null when there is none or rootView is no ViewGroup.
     */
    public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            T view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
