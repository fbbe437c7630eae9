/*
 * Holds typed references for two layouts in one class. inflate builds the detail layout and checks
 * its toolbar, list and FAB, while the public six-argument constructor wraps views the caller has
 * already found. Each path fills only its own fields and sets the rest to null, so callers must
 * know which layout they hold before reading coordinator, recyclerView, fab, rootLayout,
 * progressBar or webView. Only toolbar and getRoot are set on both paths.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadetec.book.jinnatkabaadsha.R;
import com.quadetec.book.jinnatkabadsha.components.NestedScrollWebView;

/**
 * Binding of the detail screens' layout (book and audio, through inflate) and of the web page
 * layout (WebPageActivity builds it with the six-argument constructor). Views of the other layout
 * stay null.
 */
public final class AudioDetailBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    public final CoordinatorLayout coordinator;
    public final Toolbar toolbar;
    public final RecyclerView recyclerView;
    public final FloatingActionButton fab;
    public final CoordinatorLayout rootLayout;
    public final ProgressBar progressBar;
    public final NestedScrollWebView webView;

    /**
     * Only inflate calls this, so its arguments have already been checked to be non-null;
     * coordinator is the same object as the root.
     */
    private AudioDetailBinding(@NonNull CoordinatorLayout rootView, Toolbar toolbar, RecyclerView recyclerView,
                               FloatingActionButton fab) {
        this.rootView = rootView;
        this.coordinator = rootView;
        this.toolbar = toolbar;
        this.recyclerView = recyclerView;
        this.fab = fab;
        this.rootLayout = null;
        this.progressBar = null;
        this.webView = null;
    }

    /** The web page layout; kind 2 is the only one built. */
    public AudioDetailBinding(@NonNull CoordinatorLayout rootView, CoordinatorLayout rootLayout, ProgressBar progressBar,
                              Toolbar toolbar, NestedScrollWebView webView, int kind) {
        // No lookup or null check happens here, so the caller must pass the web page layout's
        // views; coordinator, recyclerView and fab stay null.
        this.rootView = rootView;
        this.coordinator = null;
        this.toolbar = toolbar;
        this.recyclerView = null;
        this.fab = null;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and without attaching, so the caller must add the
        // root to the screen itself.
        View root = inflater.inflate(R.layout.activity_detail, null, false);
        int id = R.id.toolbar;
        Toolbar toolbar = ViewBindings.findChildViewById(root, id);
        if (toolbar != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
            if (recyclerView != null) {
                id = R.id.fab;
                FloatingActionButton fab = ViewBindings.findChildViewById(root, id);
                if (fab != null) {
                    // The root is cast to CoordinatorLayout, so a layout with another root type
                    // fails here with ClassCastException.
                    return new AudioDetailBinding((CoordinatorLayout) root, toolbar, recyclerView, fab);
                }
            }
        }
        // id still names the lookup that failed, so a layout lacking the FAB reports R.id.fab's
        // resource name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
