// Stands in for the DRM session reference under the name DispatchRunnable kind 13 uses (one class: SessionReference).
package drm

typealias MediaSourceCaller = SessionReference
