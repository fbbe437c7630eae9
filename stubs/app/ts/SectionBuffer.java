// Stands in for the media player's section reader wrapping a section payload reader.
package app.ts;

public class SectionBuffer {
    public final ProgramMapReader reader;

    public SectionBuffer(ProgramMapReader reader) {
        this.reader = reader;
    }
}
