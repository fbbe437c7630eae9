/*
 * Looks up the activity_main views by id and bundles them, with the included content's own
 * binding, into one object the activity keeps. inflate builds the tree with no parent and hands it
 * to bind, which throws if a required child is absent.
 */
package com.quadetec.book.jinnatkabaadsha.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.quadetec.book.jinnatkabaadsha.R;

/** Binding of R.layout.activity_main: the drawer, its navigation view and the included content. */
public final class ActivityMainBinding implements ViewBinding {
    private final DrawerLayout rootView;
    public final DrawerLayout drawerLayout;
    public final MainContentBinding mainInclude;
    public final NavigationView navigationView;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout,
                                MainContentBinding mainInclude, NavigationView navigationView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.mainInclude = mainInclude;
        this.navigationView = navigationView;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        int id = R.id.mainInclude;
        // The include is looked up and bound first; if it is null, the navigation view is never
        // searched and id still names the include.
        View mainInclude = ViewBindings.findChildViewById(rootView, id);
        if (mainInclude != null) {
            MainContentBinding mainContentBinding = MainContentBinding.bind(mainInclude);
            id = R.id.navigationView;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView != null) {
                // The root itself is the drawer, so rootView and drawerLayout are one object, and
                // a root of another type throws ClassCastException.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                return new ActivityMainBinding(drawerLayout, drawerLayout, mainContentBinding, navigationView);
            }
        }
        // id holds the last id searched, so the message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
