/*
 * Finds an info row's icon, title, detail text and click area under a given root and keeps them as
 * final fields. bind is the only factory, since the constructor is private; it either returns a
 * binding with every view present or throws, naming the first one missing.
 */
package info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quadetec.book.jinnatkabaadsha.R;

/** Binding of R.layout.item_info_data, an info or status row (icon, title, detail). */
public final class AudioDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageViewIcon;
    public final TextView textViewDetail;
    public final TextView textViewTitle;
    public final View viewClickItem;

    private AudioDetailBinding(FrameLayout rootView, ImageView imageViewIcon, TextView textViewDetail,
                               TextView textViewTitle, View viewClickItem) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.textViewDetail = textViewDetail;
        this.textViewTitle = textViewTitle;
        this.viewClickItem = viewClickItem;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups go icon, detail, title, then click area, and id tracks the current one. If
     * textViewTitle is absent, the exception names R.id.textViewTitle even when viewClickItem is
     * also absent.
     */
    public static AudioDetailBinding bind(View rootView) {
        int id = R.id.imageViewIcon;
        ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
        if (imageViewIcon != null) {
            id = R.id.textViewDetail;
            TextView textViewDetail = ViewBindings.findChildViewById(rootView, id);
            if (textViewDetail != null) {
                id = R.id.textViewTitle;
                TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
                if (textViewTitle != null) {
                    id = R.id.viewClickItem;
                    View viewClickItem = ViewBindings.findChildViewById(rootView, id);
                    if (viewClickItem != null) {
                        // The root is cast directly to FrameLayout, so bind only works on a root
                        // of that type; any other type throws ClassCastException.
                        return new AudioDetailBinding((FrameLayout) rootView, imageViewIcon, textViewDetail,
                                textViewTitle, viewClickItem);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
