// Stands in for the media player's Assertions.checkState.
package checks;

public class CoroutineLauncher {
    public static void checkState(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
