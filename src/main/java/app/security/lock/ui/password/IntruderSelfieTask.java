/*
 * When run, has the fragment's CameraHelper save a photo to a JPEG path in the app's files
 * directory.
 */
package app.security.lock.ui.password;

import android.content.Context;

import com.security.applock.ui.password.PatternCodeFragment;

import java.io.File;

import app.security.lock.util.CameraHelper;

/**
 * Takes a front-camera photo of whoever entered the wrong code, into the app's files.
 */
public class IntruderSelfieTask implements Runnable {
    public final CameraHelper cameraHelper;
    public final File file;

    public IntruderSelfieTask(PatternCodeFragment fragment, String wrongCode) {
        this(fragment.cameraHelper, fragment.requireContext());
    }

    protected IntruderSelfieTask(CameraHelper cameraHelper, Context context) {
        this.cameraHelper = cameraHelper;
        // The name holds the time in ms when the task is built, not when it runs, so each task has
        // a fixed target path.
        this.file = new File(context.getFilesDir(), "intruder_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    public void run() {
        cameraHelper.takePicture(file);
    }
}
