/*
 * Holds image assets keyed by id, a folder path normalised to end in a slash, and an application
 * context taken from a View callback.
 */
package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.z_2;

import java.util.Map;

public final class ImageAssetManager {

  public static final Object assetsLock = new Object();

  public final Context context;

  public final String imagesFolder;

  public final Map<String, z_2> imageAssets;

  public ImageAssetManager(Drawable.Callback callback, String imagesFolder, Map<String, z_2> imageAssets) {
    // For example, images becomes images/; a null or empty folder stays as given.
    if (!TextUtils.isEmpty(imagesFolder) && imagesFolder.charAt(imagesFolder.length() - 1) != '/') {
      imagesFolder += '/';
    }
    this.imagesFolder = imagesFolder;
    this.imageAssets = imageAssets;

    if (callback instanceof View) {
      this.context = ((View) callback).getContext().getApplicationContext();
    } else {
      this.context = null;
    }
  }

  public final void setBitmap(String id, Bitmap bitmap) {
    // The static lock serialises setBitmap across all instances; an id missing from imageAssets
    // makes get return null, and the assignment then throws.
    synchronized (assetsLock) {
      imageAssets.get(id).f = (bitmap);
    }
  }
}
