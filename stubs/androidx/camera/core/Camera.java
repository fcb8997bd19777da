// Part of the CameraX stand-in (device camera): a bound camera; there is no camera here, so it never delivers a frame.
package androidx.camera.core;

/**
 * Has no members here, unlike CameraX's Camera, which offers getCameraInfo and getCameraControl.
 */
public interface Camera {
}
