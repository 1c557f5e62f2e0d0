/*
 * Opens the first camera whose lens faces front, captures one 640x480 JPEG into the given file,
 * then closes the camera. Each step runs asynchronously through the main-looper handler.
 * takePicture opens the device, and onOpened builds an ImageReader and a capture session on its
 * surface. onConfigured then sends one still-capture request, and the reader's listener writes the
 * bytes and closes the device. cameraDevice holds the open device from onOpened until the image
 * has been written.
 */
package app.security.lock.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;

/**
 * Takes one still photo with the front camera (Camera2) into a file. The TextureView is the lock
 * screen's hidden preview.
 */
public class CameraHelper {
    public final TextureView textureView;
    public final Activity activity;
    public CameraDevice cameraDevice;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public CameraHelper(TextureView textureView, Activity activity) {
        this.textureView = textureView;
        this.activity = activity;
    }

    public void takePicture(File file) {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // The loop stops at the first front-facing id; if no lens faces front, nothing is
            // opened and the file is never written.
            for (String id : manager.getCameraIdList()) {
                Integer facing = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                // The characteristic can be null, so it is checked before unboxing.
                if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
                    manager.openCamera(id, new CaptureCallback(file), handler);
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            // Access errors and a missing camera permission are only logged, so the caller gets no
            // sign that no photo was taken.
            e.printStackTrace();
        }
    }

    private class CaptureCallback extends CameraDevice.StateCallback {
        private final File file;

        CaptureCallback(File file) {
            this.file = file;
        }

        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // Room for one image is enough because exactly one capture is requested.
            ImageReader reader = ImageReader.newInstance(640, 480, ImageFormat.JPEG, 1);
            reader.setOnImageAvailableListener(r -> {
                // Try-with-resources closes the image and the stream before the camera is closed
                // below. A JPEG arrives in plane 0 only, so that buffer's remaining bytes are the
                // whole file.
                try (Image image = r.acquireLatestImage(); FileOutputStream out = new FileOutputStream(file)) {
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    byte[] bytes = new byte[buffer.remaining()];
                    buffer.get(bytes);
                    out.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Closing here, after the write attempt, ends the one-shot capture whether or not
                // writing succeeded.
                camera.close();
                cameraDevice = null;
            }, handler);
            try {
                // The reader's surface is the session's only output, so the request below must
                // target that same surface.
                camera.createCaptureSession(Collections.singletonList(reader.getSurface()), new CameraCaptureSession.StateCallback() {
                    @Override
                    public void onConfigured(CameraCaptureSession session) {
                        try {
                            CaptureRequest.Builder request = camera.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
                            request.addTarget(reader.getSurface());
                            // No capture callback is passed, so completion is seen only through
                            // the reader's listener.
                            session.capture(request.build(), null, handler);
                        } catch (CameraAccessException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onConfigureFailed(CameraCaptureSession session) {
                        // Without a session no image arrives and the file stays unwritten, so the
                        // device is released here.
                        camera.close();
                    }
                }, handler);
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            // Closing on disconnect releases the device; no capture follows.
            camera.close();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            // Closing on any error releases the device; the error code is not inspected.
            camera.close();
        }
    }
}
