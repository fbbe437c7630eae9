// Stands in for DispatchRunnable under the name TaskRunnable case 9 uses (its kind 8 forwards the delegate's result).
package runners

typealias ListenerRunnable = app.task.dispatch.DispatchRunnable
