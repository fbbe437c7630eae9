// Stands in for WorkManager's constraint controller listening to a tracker (DispatchRunnable kind 6).
package controllers;

public abstract class ListenerInvoker {
    public Object currentValue;
    public Object callback;

    public abstract void updateCallback(Object callback, Object value);
}
