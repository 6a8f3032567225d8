// Stand-in for the kbeanie image chooser library's ImageChooserManager: choose() starts the
// system gallery picker (type 291) or camera (type 294) for a result with that code; submit(int,
// Intent) takes the result, copies the chosen picture into a file in the given folder under the
// app's external files (the camera writes there itself), and hands its path to the listener on a
// background thread.
package com.kbeanie.imagechooser.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageChooserManager {

    private static final int PICK_PICTURE = 291;
    private static final int CAPTURE_PICTURE = 294;

    private final Activity activity;
    private final int type;
    private final String folderName;
    private ImageChooserListener listener;
    private String filePath;

    public ImageChooserManager(Activity activity, int type, String folderName, boolean shouldCreateThumbnails) {
        this.activity = activity;
        this.type = type;
        // shouldCreateThumbnails is ignored, so no thumbnail files are made, unlike the library.
        this.folderName = folderName;
    }

    public void setImageChooserListener(ImageChooserListener listener) {
        this.listener = listener;
    }

    /** The camera file path kept from before the activity was re-created. */
    public void reinitialize(String path) {
        this.filePath = path;
    }

    /** Starts the picker; returns the camera file path, or null for the gallery. */
    public String choose() throws Exception {
        // There is no listener check here, while the library's choose() throws when no listener
        // has been set.
        if (type == PICK_PICTURE) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(intent, PICK_PICTURE);
            return null;
        }
        if (type == CAPTURE_PICTURE) {
            filePath = new File(folder(), System.currentTimeMillis() + ".jpg").getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri output = Uri.fromFile(new File(filePath));
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Given here, the clip data keeps the framework from swapping the file uri for a
            // media-store one (which needs a media provider).
            intent.setClipData(ClipData.newRawUri("", output));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, CAPTURE_PICTURE);
            return filePath;
        }
        throw new IllegalArgumentException("Cannot choose an image of type " + type);
    }

    /** Handles the picker's result for requestCode. */
    public void submit(int requestCode, Intent data) {
        final int code = requestCode;
        final Uri uri = data != null ? data.getData() : null;
        new Thread(() -> {
            try {
                String path;
                if (code == PICK_PICTURE) {
                    if (uri == null) {
                        throw new IllegalStateException("No image was picked");
                    }
                    path = copy(uri);
                } else if (code == CAPTURE_PICTURE) {
                    if (filePath == null || !new File(filePath).isFile()) {
                        throw new IllegalStateException("The camera saved no image");
                    }
                    path = filePath;
                } else {
                    throw new IllegalStateException("Unknown request code " + code);
                }
                listener.onImageChosen(new ChosenImage(path));
            } catch (Exception ex) {
                listener.onError(ex.getMessage());
            }
        }).start();
    }

    private File folder() {
        File base = activity.getExternalFilesDir(null);
        if (base == null) {
            base = activity.getFilesDir();
        }
        File dir = new File(base, folderName);
        dir.mkdirs();
        return dir;
    }

    private String copy(Uri uri) throws Exception {
        File out = File.createTempFile("image", ".jpg", folder());
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                throw new IllegalStateException("Cannot read " + uri);
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return out.getAbsolutePath();
    }
}
