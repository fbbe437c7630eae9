// Stands in for the media player's released-condition of an audio track (a ConditionVariable).
package app.task.dispatch;

import android.os.ConditionVariable;

public class AudioTrackWrapper extends ConditionVariable {
}
