// Stands in for a media player callback that receives one result (TaskRunnable case 13).
package drm;

public interface DrmCallback {
    void onResult(Object result);
}
