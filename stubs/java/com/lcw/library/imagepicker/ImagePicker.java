// Stand-in for the ImagePicker library (not served by any registry): opens ImagePickerActivity, which lets
// Android's own picker choose one image and returns its copied file path under EXTRA_SELECT_IMAGES.
package com.lcw.library.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.lcw.library.imagepicker.activity.ImagePickerActivity;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class ImagePicker {
    /** Result extra: ArrayList<String> of absolute file paths. */
    public static final String EXTRA_SELECT_IMAGES = "selectItems";
    /** Intent extra carrying the title to ImagePickerActivity. */
    public static final String EXTRA_TITLE = "title";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private String title;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    // The system picker decides about camera, image/video mix and selection count; this stand-in
    // always returns one image, so the next four settings are accepted without effect.
    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        return this;
    }

    public ImagePicker setMaxCount(int maxCount) {
        return this;
    }

    public ImagePicker setSingleType(boolean singleType) {
        return this;
    }

    /** Accepted without effect: the system picker draws its own thumbnails. */
    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        return this;
    }

    public void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ImagePickerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        activity.startActivityForResult(intent, requestCode);
    }
}
