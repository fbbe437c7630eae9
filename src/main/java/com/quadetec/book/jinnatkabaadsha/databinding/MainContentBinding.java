/*
 * Looks up the main screen's header and list views under a given root and keeps them as final
 * fields, so callers reach the toolbar, collapsing header, backdrop image and list without
 * searching again. bind is the only way in, since the constructor is private; it checks each
 * required child in turn and either returns a complete binding or throws.
 */
package com.quadetec.book.jinnatkabaadsha.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quadetec.book.jinnatkabaadsha.R;

/** Binding of R.layout.main_content, the main screen's content included in activity_main. */
public final class MainContentBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ImageView backdrop;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final RecyclerView includeRecyclerViewMain;
    public final CoordinatorLayout mainContent;
    public final Toolbar toolbar;

    private MainContentBinding(CoordinatorLayout rootView, ImageView backdrop,
                               CollapsingToolbarLayout collapsingToolbar, RecyclerView includeRecyclerViewMain,
                               CoordinatorLayout mainContent, Toolbar toolbar) {
        this.rootView = rootView;
        this.backdrop = backdrop;
        this.collapsingToolbar = collapsingToolbar;
        this.includeRecyclerViewMain = includeRecyclerViewMain;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in order: backdrop, collapsingToolbar, includeRecyclerViewMain, toolbar. id
     * always holds the one being tried, so when a lookup returns null the nesting falls through
     * with that id; a missing toolbar, for example, leaves id at R.id.toolbar for the message.
     */
    public static MainContentBinding bind(View rootView) {
        int id = R.id.backdrop;
        ImageView backdrop = ViewBindings.findChildViewById(rootView, id);
        if (backdrop != null) {
            id = R.id.collapsingToolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar != null) {
                id = R.id.includeRecyclerViewMain;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                    if (toolbar != null) {
                        // The root is itself the CoordinatorLayout, so it is cast rather than
                        // searched for and fills both rootView and mainContent; a root of another
                        // type fails here with ClassCastException.
                        CoordinatorLayout mainContent = (CoordinatorLayout) rootView;
                        return new MainContentBinding(mainContent, backdrop, collapsingToolbar, recyclerView,
                                mainContent, toolbar);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
