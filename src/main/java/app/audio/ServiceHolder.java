package app.audio;

import com.quadetec.book.jinnatkabadsha.services.PlayerService;

/**
 * Holds one PlayerService reference, fixed at construction and never replaced.
 */
public final class ServiceHolder {

    public final PlayerService service;

    public ServiceHolder(PlayerService playerService) {
        this.service = playerService;
    }
}
