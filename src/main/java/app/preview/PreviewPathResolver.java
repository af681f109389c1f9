package app.preview;

import com.cloud.sophon.android.android.models.intent.PreviewListItem;
import v2.l_2;
import w2.g_2;

public final class PreviewPathResolver implements g_2 {

  public final int kind;

  public final PreviewListItem previewItem;

  public PreviewPathResolver(PreviewListItem previewListItem, int kind) {
    this.kind = kind;
    this.previewItem = previewListItem;
  }

  // Uses the query parameter named after the file id, falling back to the uri path.
  @Override
  public final String c(l_2 request) {
    // kind does not change the result; every value, unknown ones included, takes the same branch.
    switch (this.kind) {
      case 0:
      default:
        String fileIdParameter = request.a.getQueryParameter(this.previewItem.getFileId());
        // A parameter present with an empty value is returned as is; only null falls through to
        // the path.
        if (fileIdParameter != null) {
          return fileIdParameter;
        }
        String path = request.a.getPath();
        return path == null ? "" : path;
    }
  }
}
