// Stands in for the analytics collector under the name d_2 case 11 uses (one class: AnalyticsCollector).
package analytics

typealias AnalyticsDispatcher = AnalyticsCollector
