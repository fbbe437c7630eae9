// Stands in for the activity whose options menu TaskRunnable case 0 invalidates.
package androidx.activity

typealias l_2 = android.app.Activity
