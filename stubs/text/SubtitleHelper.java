// Stands in for the media player's text renderer output: dispatch hands the cues to it.
package text;

import java.util.List;

public abstract class SubtitleHelper {
    public abstract void onCues(List<?> cues);

    public static void dispatch(SubtitleHelper output, List<?> cues) {
        output.onCues(cues);
    }
}
