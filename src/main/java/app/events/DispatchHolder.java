package app.events;

import app.media.dao.ItemLoader;

/**
 * The dua repository: holds the dua DAO for the splash seeding and the pipeline.
 */
public final class DispatchHolder {
    public final ItemLoader loader;

    public DispatchHolder(ItemLoader loader) {
        this.loader = loader;
    }
}
