/*
 * Converts a value to a MediaUri, reading it in the way chosen by the kind fixed at construction:
 * an Android Uri, a File, a FilePath, a resource id, or, for any other kind, a string. The cast in
 * each case must match the value's real type, or a ClassCastException follows.
 */
package uri;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import imaging.MediaUri;
import imaging.MediaUriFactory;

import java.io.File;

import on.FilePath;

import app.network2.ShareDialogContent;

public final class UriMapper {

   public UriMapper(final int arg) {
      this.kind = arg;
   }

   public final MediaUri toUri(final Object value, final ShareDialogContent ctx) {
      switch(this.kind) {
         case 0:
            final String uriString = ((Uri)value).toString();
            return MediaUriFactory.toUri(uriString, FilePath.DEFAULT_CHARSET);
         case 1:
            return MediaUriFactory.fromPath(((File)value).getPath());
         case 2:
            return MediaUriFactory.fromPath(((FilePath)value).value.asString());
         case 3:
            Context ctx2 = ctx.context;
            int id = ((Number)value).intValue();

            try {
               if (ctx2.getResources().getResourceEntryName(id) == null) {
                  return null;
               }
            } catch (Resources.NotFoundException e) {
               return null;
            }

            return MediaUriFactory.toUri("android.resource://" + ctx2.getPackageName() + "/" + id, FilePath.DEFAULT_CHARSET);
           default:
            return MediaUriFactory.toUri((String)value, FilePath.DEFAULT_CHARSET);

   }
   }

   public final int kind;
}
