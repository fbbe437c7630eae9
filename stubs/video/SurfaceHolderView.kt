// Stands in for the spherical surface view under the name TaskRunnable case 19 uses (one class: spherical.SurfaceHolderView).
package video

typealias SurfaceHolderView = spherical.SurfaceHolderView
