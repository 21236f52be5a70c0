/*
 * Image loader handed to ImagePicker: loads local picture paths with Glide. The application
 * context of the last loaded view is kept so that clearMemoryCache can reach Glide.
 */
package com.example.zhixueproject.custom;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lcw.library.imagepicker.utils.ImageLoader;

public class GlideLoader implements ImageLoader {
    private Context appContext;

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        appContext = imageView.getContext().getApplicationContext();
        // Grid thumbnails: centre-cropped, as the picker shows square cells.
        Glide.with(imageView.getContext()).load(imagePath).centerCrop().into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        appContext = imageView.getContext().getApplicationContext();
        // Full preview: the whole picture fitted into the view.
        Glide.with(imageView.getContext()).load(imagePath).fitCenter().into(imageView);
    }

    @Override
    public void clearMemoryCache() {
        // Nothing was loaded yet, so there is nothing to clear. Must run on the main thread.
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
