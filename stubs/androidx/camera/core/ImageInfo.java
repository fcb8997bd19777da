// Part of the CameraX stand-in (device camera): facts about one camera frame.
package androidx.camera.core;

/**
 * Lacks CameraX's getTimestamp; only rotation is offered.
 */
public interface ImageInfo {
    /** How far the frame must be turned clockwise to stand upright: 0, 90, 180 or 270. */
    int getRotationDegrees();
}
