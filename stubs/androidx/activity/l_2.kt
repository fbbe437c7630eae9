// Stands in for the activity whose options menu d_2 case 0 invalidates.
package androidx.activity

typealias l_2 = android.app.Activity
