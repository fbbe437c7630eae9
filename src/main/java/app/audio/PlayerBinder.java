/*
 * Binder holding a PlayerService fixed at construction, so whoever gets this binder can reach the
 * service object.
 */
package app.audio;

import android.os.Binder;

import com.quadetec.book.jinnatkabadsha.services.PlayerService;

public final class PlayerBinder extends Binder {

    public final PlayerService service;

    public PlayerBinder(PlayerService playerService) {
        this.service = playerService;
    }
}
