/*
 * Zero-argument callback that turns a fixed kind code into one action on the preview view model,
 * so a single class can serve many UI click handlers. Each invoke() reads kind and does one of
 * three things: it sends one intent through handleIntent, sends two intents in a row, or writes
 * the model's isLocked field. Both kind and player are fixed at construction, so every call on one
 * object repeats the same action and returns Unit.
 */
package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerCommand implements Function0<Unit> {

  // Selects which action invoke() sends to the view model.
  public final int kind;

  /**
   * The model that receives every intent; invoke() also writes its isLocked field directly for
   * kinds 1 and 2.
   */
  public final PreviewVideoViewModel player;

  public PlayerCommand(PreviewVideoViewModel player, int kind) {
    this.kind = kind;
    this.player = player;
  }

  @Override
  public final Unit invoke() {
    // Several codes share an action: 0 and 3, 4 and 16, 5 and 19, 6 and 17, 7 and 18, 11 and 20,
    // 12 and 21, 13 and 23, 14 and 24, and 15 with the default. Changing one of a pair leaves the
    // other unchanged.
    switch (this.kind) {
      case 0:
        // Two intents go out in order: the visibility update with false first, then the save
        // intent.
        this.player.handleIntent(new VideoTryEndVisible(false));
        this.player.handleIntent(new VideoTryEndSave());
        return Unit.INSTANCE;
      case 1:
        // Only the field changes here, and no intent is sent, so nothing inside handleIntent runs
        // for this code.
        this.player.isLocked = false;
        return Unit.INSTANCE;
      case 2:
        // The replay intent is handled first, and isLocked becomes true only after handleIntent
        // returns.
        this.player.handleIntent(new VideoEndRePlay());
        this.player.isLocked = true;
        return Unit.INSTANCE;
      case 3:
        this.player.handleIntent(new VideoTryEndVisible(false));
        this.player.handleIntent(new VideoTryEndSave());
        return Unit.INSTANCE;
      case 4:
        this.player.handleIntent(OnToggleFullScreen2.INSTANCE);
        return Unit.INSTANCE;
      case 5:
        this.player.handleIntent(new UpdateIsDragging(false));
        return Unit.INSTANCE;
      case 6:
        this.player.handleIntent(OnTogglePlayOrPause.INSTANCE);
        return Unit.INSTANCE;
      case 7:
        this.player.handleIntent(new UpdateSpeedVisible(true));
        return Unit.INSTANCE;
      case 8:
        this.player.handleIntent(new UpdateEpisodeVisible(true));
        return Unit.INSTANCE;
      case 9:
        this.player.handleIntent(new UpdateEpisodeVisible(false));
        return Unit.INSTANCE;
      case 10:
        this.player.handleIntent(OnToggleScreenLock.INSTANCE);
        return Unit.INSTANCE;
      case 11:
        this.player.handleIntent(OnRetryClick.instance);
        return Unit.INSTANCE;
      case 12:
        this.player.handleIntent(OnRestartClick.instance);
        return Unit.INSTANCE;
      case 13:
        this.player.handleIntent(OnBackClick.instance);
        return Unit.INSTANCE;
      case 14:
        this.player.handleIntent(OnFloatPlayerClick.instance);
        return Unit.INSTANCE;
      case 15:
        this.player.handleIntent(OnShareClick.instance);
        return Unit.INSTANCE;
      case 16:
        this.player.handleIntent(OnToggleFullScreen2.INSTANCE);
        return Unit.INSTANCE;
      case 17:
        this.player.handleIntent(OnTogglePlayOrPause.INSTANCE);
        return Unit.INSTANCE;
      case 18:
        this.player.handleIntent(new UpdateSpeedVisible(true));
        return Unit.INSTANCE;
      case 19:
        this.player.handleIntent(new UpdateIsDragging(false));
        return Unit.INSTANCE;
      case 20:
        this.player.handleIntent(OnRetryClick.instance);
        return Unit.INSTANCE;
      case 21:
        this.player.handleIntent(OnRestartClick.instance);
        return Unit.INSTANCE;
      case 22:
        // This is the only code that sends speed visibility as false; kinds 7 and 18 send true.
        this.player.handleIntent(new UpdateSpeedVisible(false));
        return Unit.INSTANCE;
      case 23:
        this.player.handleIntent(OnBackClick.instance);
        return Unit.INSTANCE;
      case 24:
        this.player.handleIntent(OnFloatPlayerClick.instance);
        return Unit.INSTANCE;
      // Catches 25 and every code outside 0 to 24, negatives included, so an unexpected kind still
      // sends a share click instead of failing.
      default:
        this.player.handleIntent(OnShareClick.instance);
        return Unit.INSTANCE;
    }
  }
}
