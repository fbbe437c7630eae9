/*
 * Holds direct references to the views of one notification row, so an adapter can fill the icon,
 * title and detail text without looking them up again. The caller finds the views and passes them
 * to the public constructor, and getRoot returns the FrameLayout that the row's views sit in.
 */
package com.quadetec.book.jinnatkabaadsha.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** Binding of R.layout.item_list_detail, one notification row of a detail screen. */
public final class ItemListDetailBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final ImageView imageViewIcon;
    public final LinearLayout linearLayout;
    public final TextView textViewDetail;
    public final TextView textViewTitle;
    public final View viewClickItem;

    /**
     * No lookup or null check happens here, so whoever builds it must pass the row's real views;
     * the fields are final and public and cannot be swapped later.
     */
    public ItemListDetailBinding(FrameLayout rootView, ImageView imageViewIcon, LinearLayout linearLayout,
                                 TextView textViewDetail, TextView textViewTitle, View viewClickItem) {
        this.rootView = rootView;
        this.imageViewIcon = imageViewIcon;
        this.linearLayout = linearLayout;
        this.textViewDetail = textViewDetail;
        this.textViewTitle = textViewTitle;
        this.viewClickItem = viewClickItem;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
