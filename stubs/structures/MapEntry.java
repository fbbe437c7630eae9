// Stands in for the constraint solver's indexed variable slot.
package structures;

public class MapEntry {
}
