// Stands in for Lifecycle.Event (TaskRunnable case 6).
package androidx.lifecycle

typealias v_2 = Lifecycle.Event
