package app.events;

import app.media.dao.EntryLoader;

/**
 * The book repository: cache is the book DAO and listener the observed list of all books, taken
 * once at construction (the same roles as ImageCacheAdapter type 18 for audio). DispatchRunnable
 * kind 11 reads listener in its player role.
 */
public final class AudioListenerAdapter {
    public final EntryLoader cache;
    public Object listener;

    public AudioListenerAdapter(EntryLoader cache) {
        this.cache = cache;
        this.listener = cache.getAllSorted();
    }
}
