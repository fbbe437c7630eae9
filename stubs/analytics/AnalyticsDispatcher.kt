// Stands in for the analytics collector under the name TaskRunnable case 11 uses (one class: AnalyticsCollector).
package analytics

typealias AnalyticsDispatcher = AnalyticsCollector
