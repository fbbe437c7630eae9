// Stands in for Glide's resource.
package app.resource;

public interface ResourceHolder {
    Object get();
}
