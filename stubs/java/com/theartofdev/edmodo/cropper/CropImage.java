// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper): builds the request that opens
// CropImageActivity and reads its result, the file the cropped picture was written to.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return new ActivityResult(data != null ? (Uri) data.getParcelableExtra(EXTRA_RESULT) : null);
    }

    public static final class ActivityBuilder {
        final Bundle options = new Bundle();

        ActivityBuilder(Uri source) {
            options.putParcelable("source", source);
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString("guidelines", guidelines.name());
            return this;
        }

        /** The size the cropped picture is resized to; with a fixed aspect ratio the frame takes its proportions. */
        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions sizeOptions) {
            options.putInt("requestedWidth", width);
            options.putInt("requestedHeight", height);
            options.putString("requestedSizeOptions", sizeOptions.name());
            return this;
        }

        public ActivityBuilder setMinCropResultSize(int width, int height) {
            options.putInt("minWidth", width);
            options.putInt("minHeight", height);
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            options.putBoolean("fixAspectRatio", fixAspectRatio);
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            options.putString("cropShape", cropShape.name());
            return this;
        }

        public Intent getIntent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(EXTRA_OPTIONS, options);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The file holding the cropped picture. */
        public Uri getUri() {
            return uri;
        }
    }
}
