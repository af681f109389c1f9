/*
 * Media3 cache key factory that keys each request by a query parameter whose name is the preview
 * item's file id, and falls back to the uri path. For example, with file id fid, a uri carrying
 * fid=abc gets the key abc, and one without that parameter but with path /v/a.mp4 gets /v/a.mp4.
 */
package app.preview;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;

public final class PreviewPathResolver implements CacheKeyFactory {

  public final int kind;

  public final PreviewListItem previewItem;

  public PreviewPathResolver(PreviewListItem previewListItem, int kind) {
    this.kind = kind;
    this.previewItem = previewListItem;
  }

  // Uses the query parameter named after the file id, falling back to the uri path.
  @Override
  public final String buildCacheKey(DataSpec request) {
    // Every kind value takes this same branch.
    switch (this.kind) {
      case 0:
      default:
        // Android's getQueryParameter throws for an opaque uri, so this lookup expects a
        // hierarchical one.
        String fileIdParameter = request.uri.getQueryParameter(this.previewItem.getFileId());
        if (fileIdParameter != null) {
          return fileIdParameter;
        }
        String path = request.uri.getPath();
        // A uri with neither the parameter nor a path yields the empty key.
        return path == null ? "" : path;
    }
  }
}
