// Part of the CameraX stand-in (device camera): one camera frame handed to an ImageAnalysis.Analyzer (no camera here, so none is ever made).
package androidx.camera.core;

import android.media.Image;

/**
 * Lacks CameraX's getFormat, getPlanes and crop rectangle.
 */
public interface ImageProxy extends AutoCloseable {
    int getWidth();

    int getHeight();

    /** The frame's image (YUV_420_888: plane 0 is luminance). */
    Image getImage();

    ImageInfo getImageInfo();

    /** Hands the frame back so the next one can come. */
    @Override
    void close();
}
