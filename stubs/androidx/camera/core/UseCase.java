// Part of the CameraX stand-in (device camera): what can be bound to a camera (Preview, ImageAnalysis).
package androidx.camera.core;

/**
 * Empty here, unlike CameraX's UseCase.
 */
public abstract class UseCase {
}
