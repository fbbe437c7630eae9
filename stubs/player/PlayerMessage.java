// Stands in for the media player's message to a target (DispatchRunnable kind 10).
package player;

public class PlayerMessage {
    public interface Target {
        void handleMessage(int type, Object payload) throws ExoPlaybackException;
    }

    public Target target;
    public int type;
    public Object payload;
    public boolean isDelivered;
    public boolean isProcessed;

    public synchronized void markAsProcessed(boolean delivered) {
        isDelivered |= delivered;
        isProcessed = true;
        notifyAll();
    }
}
