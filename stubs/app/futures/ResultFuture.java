// Stands in for WorkManager's SettableFuture under the name ImageCacheAdapter uses.
package app.futures;

import futures.SettableFuture;

public class ResultFuture extends SettableFuture<Object> {
}
