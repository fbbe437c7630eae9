// Stands in for emoji2's flatbuffer metadata item (one emoji entry).
package metadata;

public class MetadataItem extends MetadataBuffer {
}
