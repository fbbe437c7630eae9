/*
 * Keeps final references to the detail header's views: the cover thumbnail, the download icon and
 * label, the checkbox, the PDF reader card, and three plain click areas for download, reader and
 * web. There is no bind or inflate here, so the caller finds the views and hands them to the
 * constructor. getRoot returns the LinearLayout that holds them.
 */
package header;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.item_detail_header, the cover and buttons atop a detail screen. */
public final class DetailHeaderBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final CardView cardViewPdfReader;
    public final CheckBox checkBoxHeader;
    public final ImageView imageViewHeaderDownload;
    public final ImageView imageViewHeaderThumbnail;
    public final TextView textViewHeaderDownload;
    public final View viewClickItemDownload;
    public final View viewClickItemReader;
    public final View viewClickItemWeb;

    public DetailHeaderBinding(LinearLayout rootView, CardView cardViewPdfReader, CheckBox checkBoxHeader,
                               ImageView imageViewHeaderDownload, ImageView imageViewHeaderThumbnail,
                               TextView textViewHeaderDownload, View viewClickItemDownload,
                               View viewClickItemReader, View viewClickItemWeb) {
        // Fields are assigned without null checks, so a null passed here only shows up when that
        // field is later used.
        this.rootView = rootView;
        this.cardViewPdfReader = cardViewPdfReader;
        this.checkBoxHeader = checkBoxHeader;
        this.imageViewHeaderDownload = imageViewHeaderDownload;
        this.imageViewHeaderThumbnail = imageViewHeaderThumbnail;
        this.textViewHeaderDownload = textViewHeaderDownload;
        this.viewClickItemDownload = viewClickItemDownload;
        this.viewClickItemReader = viewClickItemReader;
        this.viewClickItemWeb = viewClickItemWeb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
