/*
 * Draws a screen-level composable with a captured PreviewVideoViewModel and ExoPlayer. Variant 0
 * draws PreviewVideoScreen, and any other variant draws CustomVideoPlayer with the same two
 * objects.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.player.CustomVideoPlayerKt;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  public final int variant;
  public final PreviewVideoViewModel state;
  /**
   * Holds the ExoPlayer instance that both composables receive as their second argument.
   */
  public final ExoPlayer actions;
  public final int flags;
  public ScreenContentLambda(PreviewVideoViewModel state, ExoPlayer actions, int flags, int variant) {
    this.variant = variant;
    this.state = state;
    this.actions = actions;
    this.flags = flags;
  }
  @Override
  public Object invoke(Object composer, Object changed) {
    ((Number)(changed)).intValue();
    // Both branches receive these flags: the stored value with its lowest bit set, passed through
    // updateChangedFlags.
    final int _flags = RecomposeScopeImplKt.updateChangedFlags(((flags) | 1));
    switch (variant) {
      case 0:
        PreviewVideoScreen.PreviewVideoScreen(state, actions, (Composer) composer, _flags);
        return Unit.INSTANCE;
      default:
        CustomVideoPlayerKt.CustomVideoPlayer(state, actions, (Composer) composer, _flags);
        return Unit.INSTANCE;
    }
  }
  }
