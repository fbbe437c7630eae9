// Stands in for WorkManager's Result.retry() under the name DispatchRunnable kind 8 uses (one class: work.RetryResult).
package workresult

typealias RetryResult = work.RetryResult
