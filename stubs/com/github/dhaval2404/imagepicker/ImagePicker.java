// Stand-in for the ImagePicker library (not served here): it hands the capture to the device camera
// through MediaStore.ACTION_IMAGE_CAPTURE; the result comes back to the activity's onActivityResult.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;

public class ImagePicker {
    public static final Companion Companion = new Companion();

    public static class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }

        /** The file behind the picture's Uri in the camera's answer. */
        public File getFile(Intent data) {
            return new File(data.getData().getPath());
        }
    }

    public static class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            return this;
        }

        // The camera app keeps its own size limits here.
        public Builder compress(int maxKilobytes) {
            return this;
        }

        public Builder maxResultSize(int width, int height) {
            return this;
        }

        public void start() {
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 2404);
        }
    }
}
