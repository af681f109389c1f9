/*
 * Declares one image-loading hook that takes a context, a Glide instance, a model and a
 * placeholder drawable.
 */
package app.io;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;

public interface GlideImageLoader {
    Object load(Context context, Glide glide, Object model, Drawable placeholder);
}
