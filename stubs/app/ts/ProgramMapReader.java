// Stands in for the media player's program map table reader of one PID.
package app.ts;

public class ProgramMapReader {
    public final TsReader reader;
    public final int pid;

    public ProgramMapReader(TsReader reader, int pid) {
        this.reader = reader;
        this.pid = pid;
    }
}
