// Stands in for the media player's pre-acquired DRM session reference and its session manager
// (TaskRunnable case 12; DispatchRunnable kind 13 knows it as MediaSourceCaller and reads released,
// dispatcher and references as isReleased, eventDispatcher, preacquiredSessionReferences).
package drm;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import player.Format;

public class SessionReference {
    public boolean released;
    public Session session;
    public Object dispatcher;
    public Manager manager;

    public boolean isReleased() {
        return released;
    }

    public Object getEventDispatcher() {
        return dispatcher;
    }

    public interface Session {
        void release(Object eventDispatcher);
    }

    public abstract static class Manager {
        public int prepareCallsCount;
        public Looper playbackLooper;
        public final Set<SessionReference> references = new HashSet<>();

        public Set<SessionReference> getPreacquiredSessionReferences() {
            return references;
        }

        public abstract Session acquireSession(Looper looper, Object eventDispatcher, Format format, boolean placeholder);
    }
}
