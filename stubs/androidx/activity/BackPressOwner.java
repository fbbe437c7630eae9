// Stands in for the activity/dialog whose back press TaskRunnable case 2 forwards through the static accessor a.
package androidx.activity;

public abstract class BackPressOwner {
    public abstract void onBackPressed();

    public static void a(BackPressOwner owner) {
        owner.onBackPressed();
    }
}
