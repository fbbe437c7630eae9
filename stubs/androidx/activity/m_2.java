// Stands in for the activity/dialog whose back press TaskRunnable case 2 forwards through the static accessor a.
package androidx.activity;

public abstract class m_2 {
    public abstract void onBackPressed();

    public static void a(m_2 owner) {
        owner.onBackPressed();
    }
}
