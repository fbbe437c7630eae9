// Stands in for Glide's encode options.
package app.encode;

public class EncodeOptions {
}
