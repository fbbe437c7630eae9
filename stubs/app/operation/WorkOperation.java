// Stands in for WorkManager's Operation; INITIAL is its in-progress state.
package app.operation;

public interface WorkOperation {
    com.bumptech.glide.e_2 INITIAL = new com.bumptech.glide.e_2();
}
