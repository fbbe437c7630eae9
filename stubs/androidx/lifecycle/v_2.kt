// Stands in for Lifecycle.Event (d_2 case 6).
package androidx.lifecycle

typealias v_2 = Lifecycle.Event
