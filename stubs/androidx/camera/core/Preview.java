// Part of the CameraX stand-in (device camera): the preview use case; with no camera here its surface provider is never asked for a surface.
package androidx.camera.core;

public final class Preview extends UseCase {
    /** Where preview frames would be drawn (a PreviewView). */
    public interface SurfaceProvider {
    }

    /**
     * This SurfaceProvider has no onSurfaceRequested, unlike CameraX's, so it can take no surface
     * request.
     */
    private SurfaceProvider surfaceProvider;

    private Preview() {
    }

    public void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public SurfaceProvider getSurfaceProvider() {
        return surfaceProvider;
    }

    public static final class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
