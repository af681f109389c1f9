/*
 * Defines the app's two fixed colour sets and many other names for each colour. Each base colour
 * is chosen once, when the instance is built, by c() from isDark, so an instance never changes.
 * The companion's Light and Dark are the instances that the theme code provides. Every name after
 * the base block is a getter that reads a base colour, so changing a base value changes all its
 * names at once. Dynamic reads the instance from the composition rather than a fixed one.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour set, one instance for the light theme and one for the dark. Screens read it from
 * [CompositionLocals.localValue] (also named LocalAppColors and the like); the theme wrappers provide the
 * instance that matches the chosen AppTheme. The screens name the same colour under several names, so the
 * base colours come first and the other names follow them.
 */
@Immutable
class AppColors(val isDark: Boolean) {
    /**
     * For AppColors(isDark = true), c(0xFF262626, 0xFFF2F2F2) yields Color(0xFFF2F2F2). The Long
     * is read as 0xAARRGGBB, so the top byte is alpha.
     */
    private fun c(light: Long, dark: Long) = Color(if (isDark) dark else light)

    // Base colours
    val textPrimary = c(0xFF262626, 0xFFF2F2F2)
    val textSecondary = c(0xFF989898, 0xFF98989D)
    val textTertiary = c(0xFF636363, 0xFFB0B0B0)
    val textDisabled = c(0xFFC9C9C9, 0xFF5A5A5E)
    val background = c(0xFFFFFFFF, 0xFF11161A)
    val surface = c(0xFFF4F5F5, 0xFF1E2328)
    val sheetBackground = c(0xFFFFFFFF, 0xFF242424)
    val inputBackground = c(0xFFF4F4F4, 0xFF2A2F34)
    val divider = c(0xFFEEEEEE, 0xFF2E3338)
    /**
     * primary, onPrimary, secondary, accentStart and accentEnd pass the same value twice, so they
     * are identical in both themes.
     */
    val primary = c(0xFFF9D83B, 0xFFF9D83B)
    val onPrimary = c(0xFF262626, 0xFF262626)
    val secondary = c(0xFFFF8A15, 0xFFFF8A15)
    /**
     * tertiary holds the same pair as textSecondary but is a separate field, so changing one
     * leaves the other; textTertiary is a different colour.
     */
    val tertiary = c(0xFF989898, 0xFF98989D)
    val textLink = c(0xFF1B74DA, 0xFF4A9EFF)
    val error = c(0xFFF73C36, 0xFFFF5A52)
    /**
     * overlay and shadow are black with only the alpha byte changing: overlay goes from 0x80 in
     * light to 0x99 in dark, and shadow from 0x1A to 0x66. Both are therefore more opaque in the
     * dark theme.
     */
    val overlay = c(0x80000000, 0x99000000)
    val track = c(0x29787880, 0x3D787880)
    /**
     * textWhite and transparent bypass c(), so they are the same in both themes.
     */
    val textWhite = Color(0xFFFFFFFF)
    val transparent = Color.Transparent
    val disabledContainer = c(0xFFE5E5E5, 0xFF3A3A3C)
    val selectedBackground = c(0xFFFFF6CC, 0xFF3D3718)
    val shadow = c(0x1A000000, 0x66000000)
    /**
     * SubscriptionPlanView draws a selected plan's border from gradientStart, gradientCenter and
     * gradientStart again, so gradientEnd does not appear in that border.
     */
    val gradientStart = c(0xFFFFE4C8, 0xFF562F1F)
    val gradientCenter = c(0xFFFFEFB1, 0xFF6B4A1A)
    val gradientEnd = c(0xFFFFF2DC, 0xFF924700)
    /**
     * accentStart and accentEnd repeat the values of primary and secondary, but they are separate
     * fields. proGradientColors, progressStart and progressEnd read these two.
     */
    val accentStart = c(0xFFF9D83B, 0xFFF9D83B)
    val accentEnd = c(0xFFFF8A15, 0xFFFF8A15)

    // Text
    val textColor get() = textPrimary
    /**
     * Every name from here to the backgrounds returns textPrimary, textSecondary or textDisabled.
     */
    val primaryText get() = textPrimary
    val primaryTextColor get() = textPrimary
    val textColorPrimary get() = textPrimary
    val titleColor get() = textPrimary
    val titleText get() = textPrimary
    val titleTextColor get() = textPrimary
    val textTitle get() = textPrimary
    val title get() = textPrimary
    val text get() = textPrimary
    val textBody get() = textPrimary
    val bodyText get() = textPrimary
    val bodyTextColor get() = textPrimary
    val bodyColor get() = textPrimary
    val contentText get() = textPrimary
    val inputText get() = textPrimary
    val itemText get() = textPrimary
    val defaultTextColor get() = textPrimary
    val headerTextColor get() = textPrimary
    val playerTitleColor get() = textPrimary
    val fileNameColor get() = textPrimary
    val bannerTitle get() = textPrimary
    val planText get() = textPrimary
    val textActive get() = textPrimary
    val enabledTextColor get() = textPrimary
    val enabledColor get() = textPrimary
    val sheetContentColor get() = textPrimary
    val onSurface get() = textPrimary
    val tabSelectedText get() = textPrimary
    val selectedText get() = textPrimary
    val cancelButtonText get() = textPrimary
    val cancelTextColor get() = textPrimary
    val tooltipText get() = textPrimary
    val tagText get() = textPrimary
    val iconTint get() = textPrimary
    val texts get() = textPrimary
    val iconsDefault get() = textPrimary
    val neutrals10 get() = textPrimary
    val color56 get() = textPrimary
    val N0 get() = textPrimary
    val m1 get() = textPrimary
    val r get() = textPrimary
    val u get() = textPrimary
    val y get() = textPrimary
    val secondaryText get() = textSecondary
    val secondaryTextColor get() = textSecondary
    val textColorSecondary get() = textSecondary
    val subtitleColor get() = textSecondary
    val subtitleText get() = textSecondary
    val subtitleTextColor get() = textSecondary
    val subTextColor get() = textSecondary
    val bannerSubtitle get() = textSecondary
    val description get() = textSecondary
    val captionColor get() = textSecondary
    val metaTextColor get() = textSecondary
    val dateTextColor get() = textSecondary
    val durationColor get() = textSecondary
    val sizeLabelColor get() = textSecondary
    val usedTextColor get() = textSecondary
    val labelColor get() = textSecondary
    val labelText get() = textSecondary
    val sectionLabel get() = textSecondary
    val emptyText get() = textSecondary
    val tipText get() = textSecondary
    val tipTextColor get() = textSecondary
    val tipsTextColor get() = textSecondary
    val hintText get() = textSecondary
    val textHint get() = textSecondary
    val hintColor get() = textSecondary
    val placeholderColor get() = textSecondary
    val PlaceHolder get() = textSecondary
    val muted get() = textSecondary
    val mutedText get() = textSecondary
    val textInactive get() = textSecondary
    val tabTextColor get() = textSecondary
    val tabUnselectedText get() = textSecondary
    val tabUnselectedColor get() = textSecondary
    val unselectedTabColor get() = textSecondary
    val deselectedColor get() = textSecondary
    val otherextDeselectedColor get() = textSecondary
    val secondaryIconTint get() = textSecondary
    val secondaryColor get() = textSecondary
    val itemInactive get() = textSecondary
    val H get() = textSecondary
    val textsGrey get() = textSecondary
    val l get() = textSecondary
    val l1 get() = textSecondary
    val p1 get() = textSecondary
    val disabledText get() = textDisabled
    val disabledTextColor get() = textDisabled
    val disabledContent get() = textDisabled
    val disabledColor get() = textDisabled
    val disableState get() = textDisabled
    val buttonDisabledContent get() = textDisabled
    val disabledButtonContent get() = textDisabled
    val h0 get() = textDisabled
    @get:JvmName("getLowerQ") val q get() = textDisabled

    // Backgrounds
    val backgroundColor get() = background
    /**
     * Page, bar, header and tab names return background. Card, item, chip, panel and tip names
     * below return surface.
     */
    val pageBackground get() = background
    val mainBackground get() = background
    val screenBackground get() = background
    val listBackground get() = background
    val channelRootBackground get() = background
    val surfaceBackground get() = background
    val previewBackground get() = background
    val toolbarBackground get() = background
    val topBarBackground get() = background
    val topBarColor get() = background
    val titleBarBackground get() = background
    val headerBackground get() = background
    val barBackground get() = background
    val barColor get() = background
    val tabBackground get() = background
    val tabRowColor get() = background
    val loadingBackground get() = background
    val color18 get() = background
    val B get() = background
    val k get() = background
    val backgroundLight get() = surface
    val surfaceColor get() = surface
    val cardBackground get() = surface
    val cardColor get() = surface
    val itemBackground get() = surface
    val itemSurface get() = surface
    val panel get() = surface
    val panelBackground get() = surface
    val secondaryBackground get() = surface
    val container get() = surface
    val containerColor get() = surface
    val chipBackground get() = surface
    val typeBackground get() = surface
    val tagBackground get() = surface
    val iconBackground get() = surface
    val avatarBackground get() = surface
    val deselectedBackground get() = surface
    val tipsBackground get() = surface
    val tipsBackgroundColor get() = surface
    val tipBackgroundColor get() = surface
    val tipBarBackground get() = surface
    val previewTitleBgColor get() = surface
    val polygonBgColor get() = surface
    val pageIndicatorBackground get() = surface
    val cancelButtonBackground get() = surface
    /**
     * The row names alternate background and surface, so a striped list in the light theme runs
     * 0xFFFFFFFF, 0xFFF4F5F5, 0xFFFFFFFF.
     */
    val evenRowBackground get() = background
    val oddRowBackground get() = surface
    /**
     * disabledSurface is plain surface, not disabledContainer, which the disabled-button names
     * use.
     */
    val disabledSurface get() = surface
    val D get() = surface
    val k0 get() = surface
    /**
     * sheetBackground is white in light, like background, but in dark it is 0xFF242424 against
     * background's 0xFF11161A.
     */
    val sheetBackgroundColor get() = sheetBackground
    val sheetContainer get() = sheetBackground
    val sheetContainerColor get() = sheetBackground
    val dialogBackground get() = sheetBackground
    val dialogContainerColor get() = sheetBackground
    val inputContainer get() = inputBackground
    val inputAreaBackground get() = inputBackground
    val fieldBackground get() = inputBackground
    val searchBarBackground get() = inputBackground
    val searchFieldBackground get() = inputBackground
    val Q get() = inputBackground
    val z get() = inputBackground
    val selectedContainer get() = selectedBackground
    val selectedTypeBackground get() = selectedBackground
    val pressColor get() = selectedBackground
    val disabledButtonBackground get() = disabledContainer
    val buttonDisabledBackground get() = disabledContainer
    val buttonDisabledContainer get() = disabledContainer
    val p get() = disabledContainer

    // Lines
    val dividerColor get() = divider
    /**
     * Borders, outlines and dividers all return divider. The handle names below return
     * textDisabled instead.
     */
    val sectionDivider get() = divider
    val inputDivider get() = divider
    val secondaryDividerColor get() = divider
    val border get() = divider
    val borderColor get() = divider
    val borderLight get() = divider
    val inputBorder get() = divider
    val buttonBorder get() = divider
    val cancelButtonBorder get() = divider
    val messageReceivedBorder get() = divider
    val outline get() = divider
    val dottedLineColor get() = divider
    val dragHandle get() = textDisabled
    val sheetHandle get() = textDisabled
    val handle get() = textDisabled
    val handleColor get() = textDisabled
    val shadowColor get() = shadow

    // Accent (the brand yellow) and the text on it
    val accent get() = primary
    /**
     * Selection, indicators, progress and the main buttons take primary, which is fixed across
     * themes. The on-accent names further down return onPrimary, which is also fixed.
     */
    val accentColor get() = primary
    val primaryColor get() = primary
    val buttonBackground get() = primary
    val buttonColor get() = primary
    val buttonContainer get() = primary
    val submitButton get() = primary
    val joinButtonColor get() = primary
    val activeColor get() = primary
    /**
     * SubscriptionPlanView does not read selectedColor or highlightColor from here; it passes
     * literal Color values to SubscriptionRowView2 instead.
     */
    val selectedColor get() = primary
    val selectedItemColor get() = primary
    val selectedBorder get() = primary
    val selectedTabColor get() = primary
    val tabSelectedColor get() = primary
    val pagerSelectedColor get() = primary
    val tabIndicator get() = primary
    val indicatorActive get() = primary
    val activeIndicator get() = primary
    val inputIndicator get() = primary
    val cursorColor get() = primary
    val highlightColor get() = primary
    val progress get() = primary
    val progressColor get() = primary
    val progressStart get() = accentStart
    val progressEnd get() = accentEnd
    val sliderTrack get() = primary
    val switchTrackChecked get() = primary
    val badgeBackground get() = primary
    val bestTagBackground get() = primary
    /**
     * durationBadgeColor returns overlay, unlike the other badge names, which return primary.
     */
    val durationBadgeColor get() = overlay
    val folderBadgeColor get() = primary
    val subscribeText get() = primary
    val yellowColor get() = primary
    val innerTextSelectedColor get() = textPrimary
    val disabledAccent get() = textDisabled
    val highlightTop get() = gradientStart
    val highlightMiddle get() = gradientCenter
    val highlightBottom get() = gradientEnd
    val gradientStartColor get() = gradientStart
    val gradientEndColor get() = gradientEnd
    val gradientBrushEnd get() = gradientEnd
    val gradientMiddle1 get() = gradientCenter
    val gradientMiddle2 get() = gradientCenter
    val inactiveGradient get() = surface
    /**
     * Builds a new two-element list on each read: accentStart, then accentEnd.
     */
    val proGradientColors get() = listOf(accentStart, accentEnd)
    val a get() = primary
    /**
     * Renamed to getLowerB so it does not clash with getB of B, which returns background.
     */
    @get:JvmName("getLowerB") val b get() = primary
    val i get() = primary
    val i0 get() = primary
    /**
     * Computed by copy on each read as primary at alpha 0.08. Since primary is the same in both
     * themes, so is this.
     */
    val primary008 get() = primary.copy(alpha = 0.08f)
    val buttonText get() = onPrimary
    val buttonTextColor get() = onPrimary
    val buttonLabel get() = onPrimary
    val buttonContent get() = onPrimary
    val highlightedButtonText get() = onPrimary
    val confirmButtonText get() = onPrimary
    val badgeText get() = onPrimary
    val badgeTextColor get() = onPrimary
    val badgeContent get() = onPrimary
    val bestTagColor get() = onPrimary
    val accentText get() = onPrimary
    /**
     * priceText and subscribedText take secondary, which holds the same value as accentEnd.
     */
    val priceText get() = secondary
    val subscribedText get() = secondary

    // Links, actions and states
    val linkColor get() = textLink
    /**
     * Link and confirm-action names use textLink, and the error names use error; each has its own
     * dark value.
     */
    val footerLinkColor get() = textLink
    val actionColor get() = textLink
    val actionText get() = textLink
    val confirmTextColor get() = textLink
    val t get() = textLink
    val v get() = textLink
    val errorColor get() = error
    val s get() = error

    // Over pictures and players
    val overlayColor get() = overlay
    /**
     * Text on overlays returns textWhite, which is fixed, while overlay itself changes alpha with
     * the theme.
     */
    val overlayBackground get() = overlay
    val durationBackground get() = overlay
    val overlayText get() = textWhite
    val playerForeground get() = textWhite

    // Tracks
    val trackColor get() = track
    /**
     * Inactive slider, switch, progress and indicator parts share track. The active sides, such as
     * sliderTrack and switchTrackChecked, return primary.
     */
    val trackBackground get() = track
    val inactiveTrack get() = track
    val sliderInactiveTrack get() = track
    val sliderBuffer get() = track
    val progressTrack get() = track
    val progressTrackColor get() = track
    val switchTrackUnchecked get() = track
    val indicatorInactive get() = track
    val inactiveIndicator get() = track
    val j0 get() = track

    /** Colours that follow the theme that the composition provides. */
    object Dynamic {
        /**
         * Unlike an instance's fields, these read CompositionLocals.current on each call, so they
         * follow whichever AppColors the nearest provider supplies. They can only be read during
         * composition.
         */
        val TextPrimary: Color
            @Composable @ReadOnlyComposable get() = CompositionLocals.current.textPrimary
        val Disabled: Color
            @Composable @ReadOnlyComposable get() = CompositionLocals.current.textDisabled
    }

    companion object {
        /**
         * AppMaterialTheme provides one of these two, and CompositionLocals falls back to Light
         * when no provider is above.
         */
        val Light = AppColors(isDark = false)
        val Dark = AppColors(isDark = true)
        /**
         * Green is a plain Color outside the light and dark pairs, so it is the same in both
         * themes.
         */
        val Green = Color(0xFF34C759)
    }
}
