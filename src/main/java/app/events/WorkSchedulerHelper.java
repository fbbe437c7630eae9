/*
 * Gathers several unrelated roles that share four untyped fields whose meaning depends on the
 * constructor. The roles are a view binding for the library header row, lookup and insert of
 * SystemIdInfo rows in a database, an adapter that turns support action mode callbacks into
 * framework ones with cached wrappers, and an animation cancel listener. Others are weighted
 * random choice among URL candidates with expiring exclusions, a holder of state and network
 * trackers, and a depth-first topological sort over a dependency map. Each method casts the fields
 * to the types its role's constructor stored, so calling it on an instance built for another role
 * fails with ClassCastException.
 */
package app.events;

import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;
import android.util.Pair;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.CursorUtil;

import com.quadetec.book.jinnatkabaadsha.R;
import com.wefika.flowlayout.FlowLayout;

import app.actionmode.ModeCallback;
import app.actionmode.ModeWrapper;
import app.actionmode.SupportMode;
import app.collect.FrozenList;
import app.collection.SmallArrayMap;
import app.dash.UrlCandidate;
import app.db.Database;
import app.db.InsertionAdapter;
import app.db.SqlQuery;
import app.font.ModeComparator;
import app.iterables.IterableUtils;
import app.menu.SupportItem;
import app.pool.ObjectPool;
import app.signal.CancelListener;
import app.storage.FileStorage;
import app.support.MenuItemWrapper;
import app.support.MenuModel;
import app.support.MenuWrapper;
import app.trackers.NetworkTracker;
import app.trackers.NetworkTrackers;
import app.trackers.StateTracker;
import app.util.KotlinIntrinsics;
import app.util.Platform;
import app.work.WorkExecutor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public final class WorkSchedulerHelper implements ModeCallback, CancelListener {
    /**
     * Field names fit the action mode role only; in other roles these hold a database, views,
     * exclusion maps or trackers.
     */
    public final Object actionCallback;
    public final Object menuCache;
    public final Object context;
    public final Object pendingItems;

    public static WorkSchedulerHelper inflate(LayoutInflater inflater, ViewGroup parent) {
        // missingId follows the lookup in progress, so the exception names the first required
        // child that is absent.
        View root = inflater.inflate(R.layout.item_library_header, parent, false);
        int missingId = R.id.flowLayoutHeaderBody;
        FlowLayout flexboxHeader = (FlowLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.flowLayoutHeaderBody);
        if (flexboxHeader != null) {
            LinearLayout rootLayout = (LinearLayout) root;
            TextView textViewHeaderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.textViewHeaderTitle);
            if (textViewHeaderTitle != null) {
                // The root layout fills both actionCallback and pendingItems; getRoot reads
                // actionCallback, getFlowLayout context and getTextViewTitle menuCache.
                return new WorkSchedulerHelper(rootLayout, flexboxHeader, rootLayout, textViewHeaderTitle);
            }
            missingId = R.id.textViewHeaderTitle;
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The header row's views, for the binding built by inflate. */
    public LinearLayout getRoot() {
        return (LinearLayout) actionCallback;
    }

    public TextView getTextViewTitle() {
        return (TextView) menuCache;
    }

    public FlowLayout getFlowLayout() {
        return (FlowLayout) context;
    }

    /**
     * Removes every entry whose time is at or before the given instant. Keys are collected first
     * so the map is not changed while its entry set is iterated. Example: with a limit of 1000, an
     * entry at 1000 is removed and one at 1001 stays.
     */
    public static void removeOlderThan(long maxAgeMillis, Map map) {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (((Long) entry.getValue()).longValue() <= maxAgeMillis) {
                arrayList.add(entry.getKey());
            }
        }
        for (int i = 0; i < arrayList.size(); i++) {
            map.remove(arrayList.get(i));
        }
    }

    /**
     * Keeps the later of the stored and new time: a stored 500 with a new 300 stays 500, while a
     * new 800 replaces it.
     */
    public static void putMaxLong(Object obj, long j, Map map) {
        if (map.containsKey(obj)) {
            Long l = (Long) map.get(obj);
            int i = Platform.apiLevel;
            j = Math.max(j, l.longValue());
        }
        map.put(obj, Long.valueOf(j));
    }

    /**
     * Weighted choice role: actionCallback maps service locations and context maps priorities to
     * expiry times, pendingItems caches a choice per candidate group, and menuCache supplies the
     * randomness.
     */
    public WorkSchedulerHelper(Random random) {
        this.pendingItems = new HashMap();
        this.menuCache = random;
        this.actionCallback = new HashMap();
        this.context = new HashMap();
    }

    /**
     * Requires the database constructor and must not run on the main thread. Only the first
     * matching row is read; no row gives null.
     */
    public SystemIdInfo getSystemIdInfo(WorkGenerationalId id) {
        KotlinIntrinsics.checkNotNullParameter(id, "id");
        SqlQuery statement = SqlQuery.acquire(2, "SELECT * FROM SystemIdInfo WHERE work_spec_id=? AND generation=?");

        String workSpecId = id.workSpecId;
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }

        statement.bindLong(id.generation, 2);
        Database database = (Database) this.actionCallback;
        database.assertNotMainThread();

        Cursor query = FileStorage.query(database, statement);
        SystemIdInfo line = null;
        try {
            int workSpecIndex = CursorUtil.getColumnIndexOrThrow(query, "work_spec_id");
            int generationIndex = CursorUtil.getColumnIndexOrThrow(query, "generation");
            int systemIdIndex = CursorUtil.getColumnIndexOrThrow(query, "system_id");
            if (query.moveToFirst()) {
                String string = !query.isNull(workSpecIndex) ? query.getString(workSpecIndex) : null;
                int int2 = query.getInt(generationIndex);
                int int3 = query.getInt(systemIdIndex);
                line = new SystemIdInfo(string, int2, int3);
            }
        } finally {
            // Runs even when reading a column throws, so the cursor is always closed and the
            // statement always released.
            query.close();
            statement.release();
        }
        return line;
    }

    public void insertSystemIdInfo(SystemIdInfo systemIdInfo) {
        Database database = (Database) this.actionCallback;
        database.assertNotMainThread();
        database.beginTransaction();
        // Success is marked only after the insert returns, and endTransaction runs in the finally
        // block whether or not the insert threw.
        try {
            ((InsertionAdapter) this.context).insert(systemIdInfo);
            ((Database) this.actionCallback).setTransactionSuccessful();
        } finally {
            ((Database) this.actionCallback).endTransaction();
        }
    }

    /**
     * Database role: context inserts rows via EntityInserter kind 2, while pendingItems and
     * menuCache hold the delete-by-id-and-generation and delete-by-id statements.
     */
    public WorkSchedulerHelper(Database database) {
        this.actionCallback = database;
        this.context = new EntityInserter(this, database, 2);
        this.pendingItems = new DeleteSystemIdInfoQuery(this, database, 0);
        this.menuCache = new DeleteSystemIdInfoQuery(this, database, 1);
    }


    /**
     * Each callback converts the support mode through getOrCreateActionMode and the menu or item
     * into framework wrappers before delegating, so the framework callback sees the same
     * ActionMode object across calls for one mode.
     */
    @Override
    public final boolean onActionItemClicked(SupportMode mode, MenuItem item) {
        ActionMode.Callback callback = (ActionMode.Callback) this.actionCallback;
        return callback.onActionItemClicked(getOrCreateActionMode(mode), new MenuItemWrapper((Context) this.context, (SupportItem) item));
    }

    @Override
    public final boolean onPrepareActionMode(SupportMode mode, MenuModel menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.actionCallback;
        return callback.onPrepareActionMode(getOrCreateActionMode(mode), getMenuFor(menu));
    }

    @Override
    public final void onDestroyActionMode(SupportMode mode) {
        ActionMode.Callback callback = (ActionMode.Callback) this.actionCallback;
        callback.onDestroyActionMode(getOrCreateActionMode(mode));
    }

    @Override
    public final boolean onCreateActionMode(SupportMode mode, MenuModel menu) {
        ActionMode.Callback callback = (ActionMode.Callback) this.actionCallback;
        return callback.onCreateActionMode(getOrCreateActionMode(mode), getMenuFor(menu));
    }

    @Override
    public final void onCancel() {
        View view = (View) this.actionCallback;
        view.clearAnimation();
        ((ViewGroup) this.context).endViewTransition(view);
        ((androidx.fragment.app.g_2) this.pendingItems).b();
    }

    public ModeWrapper getOrCreateActionMode(SupportMode callback) {
        // Linear scan matching by identity of the wrapped mode; null slots are skipped. A new
        // wrapper is appended on a miss, and entries are not removed here or in
        // onDestroyActionMode.
        ArrayList arrayList = (ArrayList) this.pendingItems;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ModeWrapper mode = (ModeWrapper) arrayList.get(i);
            if (mode != null && mode.wrappedMode == callback) {
                return mode;
            }
        }
        ModeWrapper mode = new ModeWrapper((Context) this.context, callback);
        arrayList.add(mode);
        return mode;
    }

    public final Menu getMenuFor(MenuModel menu) {
        // One wrapper per MenuModel; a null from getOrDefault is treated as absent, so a wrapper
        // is built and cached on the first request.
        SmallArrayMap cache = (SmallArrayMap) this.menuCache;
        Menu orDefault = (Menu) cache.getOrDefault(menu, null);
        if (orDefault == null) {
            orDefault = new MenuWrapper((Context) this.context, menu);
            cache.put(menu, orDefault);
        }
        return orDefault;
    }

    public final ArrayList getEligibleItems(FrozenList kErrorItemList) {
        // Expired exclusions are purged with the current time first, then a candidate is kept only
        // if neither its service location nor its priority is still excluded. Example: with
        // priority 1 excluded until later, every priority-1 candidate is dropped.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Map map = (Map) this.actionCallback;
        removeOlderThan(elapsedRealtime, map);
        Map map2 = (Map) this.context;
        removeOlderThan(elapsedRealtime, map2);
        ArrayList eligibleItems = new ArrayList();
        for (int i = 0; i < kErrorItemList.size(); i++) {
            UrlCandidate errorInfo2 = (UrlCandidate) kErrorItemList.get(i);
            if (!map.containsKey(errorInfo2.serviceLocation) && !map2.containsKey(errorInfo2.priority)) {
                eligibleItems.add(errorInfo2);
            }
        }
        return eligibleItems;
    }

    public UrlCandidate pickWeighted(FrozenList kErrorItemList) {
        List eligibleItems = getEligibleItems(kErrorItemList);
        // Zero or one eligible candidate needs no random choice: the first one, or null for none,
        // is returned.
        if (eligibleItems.size() < 2) {
            UrlCandidate errorInfo2 = (UrlCandidate) IterableUtils.getFirst(eligibleItems, null);
            return errorInfo2;
        }
        Collections.sort(eligibleItems, new ModeComparator(2));
        List arrayList = new ArrayList();
        int i = 0;
        // After sorting, the first element's priority defines the group, and the loop stops at the
        // first different priority, so only the leading run of equal priority is considered.
        int i2 = ((UrlCandidate) eligibleItems.get(0)).priority;
        for (int i3 = 0; i3 < eligibleItems.size(); i3++) {
            UrlCandidate errorInfo3 = (UrlCandidate) eligibleItems.get(i3);
            if (i2 == errorInfo3.priority) {
                arrayList.add(new Pair(errorInfo3.serviceLocation, errorInfo3.weight));
            } else {
                break;
            }
        }
        // A group of one is returned directly and is not stored in the choice cache.
        if (arrayList.size() == 1) {
            UrlCandidate errorInfo4 = (UrlCandidate) eligibleItems.get(0);
            return errorInfo4;
        }
        // The key is the group's list of (location, weight) pairs; android.util.Pair compares by
        // contents, so an identical group later gets the same cached choice.
        Map map = (Map) this.pendingItems;
        UrlCandidate errorInfo5 = (UrlCandidate) map.get(arrayList);
        if (errorInfo5 != null) {
            return errorInfo5;
        }
        // The group is the first n sorted candidates, where n is the number of pairs collected.
        List arrayList2 = eligibleItems.subList(0, arrayList.size());
        int i4 = 0;
        int i5 = 0;
        for (int i6 = 0; i6 < arrayList2.size(); i6++) {
            i5 += ((UrlCandidate) arrayList2.get(i6)).weight;
        }
        // nextInt(total) returns a value in [0, total) and throws IllegalArgumentException if the
        // weights sum to 0 or less. Example: weights 1 and 3 give total 4, so r = 0 picks the
        // first candidate and r = 1 to 3 pick the second, a 1:3 ratio.
        int nextInt = ((Random) this.menuCache).nextInt(i5);
        while (true) {
            // The last candidate is taken if the walk ends without the running sum passing the
            // drawn value.
            if (i >= arrayList2.size()) {
                errorInfo5 = (UrlCandidate) IterableUtils.getLast(arrayList2);
                break;
            }
            errorInfo5 = (UrlCandidate) arrayList2.get(i);
            i4 += errorInfo5.weight;
            if (nextInt < i4) {
                break;
            }
            i++;
        }
        map.put(arrayList, errorInfo5);
        return errorInfo5;
    }

    public WorkSchedulerHelper(View view, ViewGroup viewGroup, androidx.fragment.app.g_2 fragmentManagerViewModel, androidx.fragment.app.i_2 fragmentManager) {
        this.menuCache = fragmentManager;
        this.actionCallback = view;
        this.context = viewGroup;
        this.pendingItems = fragmentManagerViewModel;
    }

    public WorkSchedulerHelper(ViewGroup viewGroup, ViewGroup materialMaskView, Object obj, View view) {
        // Binding constructor used by inflate: actionCallback and pendingItems are the root,
        // context the flow layout and menuCache the title.
        this.actionCallback = viewGroup;
        this.context = materialMaskView;
        this.pendingItems = obj;
        this.menuCache = view;
    }

    public WorkSchedulerHelper(Context context, WorkExecutor logger) {
        // Each tracker gets the application context rather than the passed one: state trackers of
        // kinds 0, 1 and 2 go to actionCallback, context and menuCache, and the network tracker
        // goes to pendingItems.
        KotlinIntrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        KotlinIntrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        StateTracker primaryTracker = new StateTracker(applicationContext, logger, 0);
        Context applicationContext2 = context.getApplicationContext();
        KotlinIntrinsics.checkNotNullExpressionValue(applicationContext2, "context.applicationContext");
        StateTracker secondaryTracker = new StateTracker(applicationContext2, logger, 1);
        Context applicationContext3 = context.getApplicationContext();
        KotlinIntrinsics.checkNotNullExpressionValue(applicationContext3, "context.applicationContext");
        String tag = NetworkTrackers.tag;
        NetworkTracker networkTracker = new NetworkTracker(applicationContext3, logger);
        Context applicationContext4 = context.getApplicationContext();
        KotlinIntrinsics.checkNotNullExpressionValue(applicationContext4, "context.applicationContext");
        StateTracker tertiaryTracker = new StateTracker(applicationContext4, logger, 2);
        this.actionCallback = primaryTracker;
        this.context = secondaryTracker;
        this.pendingItems = networkTracker;
        this.menuCache = tertiaryTracker;
    }

    public WorkSchedulerHelper(Context context, ActionMode.Callback callback) {
        // Action mode role: pendingItems holds ModeWrapper instances and menuCache the per-menu
        // wrapper cache.
        this.context = context;
        this.actionCallback = callback;
        this.pendingItems = new ArrayList();
        this.menuCache = new SmallArrayMap();
    }

    public WorkSchedulerHelper(int i) {
        // Any value other than 5 builds the dependency graph role, where context maps each node to
        // its list of dependencies for visitDependency.
        if (i != 5) {
            this.actionCallback = new ObjectPool(10, 1);
            this.context = new SmallArrayMap();
            this.pendingItems = new ArrayList();
            this.menuCache = new HashSet();
            return;
        }
        // Same setup as the Random constructor, with a fresh Random
        this.pendingItems = new HashMap();
        this.menuCache = new Random();
        this.actionCallback = new HashMap();
        this.context = new HashMap();
    }

    /**
     * Depth-first post-order walk: arrayList is the output of finished nodes and hashSet the nodes
     * on the current path. A node is appended only after all its dependencies, so for A depending
     * on B and B on C the output is C, B, A. Reaching a node that is still on the path, such as C
     * depending on A, throws.
     */
    public void visitDependency(Object obj, ArrayList arrayList, HashSet hashSet) {
        if (arrayList.contains(obj)) {
            return;
        }
        if (hashSet.contains(obj)) {
            throw new RuntimeException("This graph contains cyclic dependencies");
        }
        hashSet.add(obj);
        ArrayList arrayList2 = (ArrayList) ((SmallArrayMap) this.context).getOrDefault(obj, null);
        if (arrayList2 != null) {
            int size = arrayList2.size();
            for (int i = 0; i < size; i++) {
                visitDependency(arrayList2.get(i), arrayList, hashSet);
            }
        }
        // Removing the node from the path before appending lets another branch reach it again
        // without a false cycle report; the contains check on arrayList then skips it.
        hashSet.remove(obj);
        arrayList.add(obj);
    }
}
