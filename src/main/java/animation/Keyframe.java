/*
 * Describes one animation segment: a start and end value, optional easing curves, and a start and
 * end frame that are turned into normalized progress within a composition. Each progress value is
 * computed on first request and cached in a field that uses Float.MIN_VALUE as its unset marker.
 * Without a composition, the segment spans the whole range, from 0 to 1.
 */
package animation;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;

import com.airbnb.lottie.k_2;

import model.KeyframeValue;

public class Keyframe {
   public final k_2 composition;

   public final Object startValue;

   /**
    * Not final, so it can be replaced after construction, unlike startValue.
    */
   public Object endValue;

   public final BaseInterpolator interpolator;

   /**
    * Per-axis easing, set only by the constructors that take separate X and Y curves.
    */
   public final BaseInterpolator interpolatorX;

   public final BaseInterpolator interpolatorY;

   public final float startFrame;

    /**
     * A null endFrame makes getEndProgress report 1.
     */
    public Float endFrame;
   /**
    * Float.MIN_VALUE is the smallest positive float, not the most negative one; here it marks a
    * progress value that has not been computed yet.
    */
   public float startProgress = Float.MIN_VALUE;
   public float endProgress = Float.MIN_VALUE;

     public float cachedStartProgressRaw = -3.9876458E6F;
     public float cachedEndProgressRaw = -3.9876458E6F;
     public int cachedStartInt = 784923401;
     public int cachedEndInt = 784923401;


    public PointF pathStartPoint = null;
    public PointF pathEndPoint = null;

   public Keyframe(final k_2 composition, final Object startValue, final Object endValue, final BaseInterpolator interpolator, final float startFrame, final Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.interpolatorX = null;
      this.interpolatorY = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(final k_2 composition, final Object startValue, final Object endValue, final BaseInterpolator interpolatorX, final BaseInterpolator interpolatorY, final float startFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.interpolatorX = interpolatorX;
      this.interpolatorY = interpolatorY;
      this.startFrame = startFrame;
      this.endFrame = null;
   }

   public Keyframe(final k_2 composition, final Object startValue, final Object endValue, final BaseInterpolator interpolator, final BaseInterpolator interpolatorX, final BaseInterpolator interpolatorY, final float startFrame, final Float endFrame) {
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.interpolatorX = interpolatorX;
      this.interpolatorY = interpolatorY;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Constant segment: the same value at both ends, with no composition and no easing, so isStatic
    * is true and progress spans 0 to 1.
    */
   public Keyframe(final Object value) {
      this.composition = null;
      this.startValue = value;
      this.endValue   = value;
      this.interpolator = null;
      this.interpolatorX = null;
      this.interpolatorY = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   /**
    * Like the single-value form but with distinct ends; with no composition and no easing, it
    * still reports progress 0 to 1.
    */
   public Keyframe(KeyframeValue startValue, KeyframeValue endValue) {
      this.composition = null;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.interpolatorX = null;
      this.interpolatorY = null;
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   public final float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            k_2 comp = this.composition;
            // Normalizes the start frame against the composition's l and m; with l = 0, m = 100
            // and startFrame 25, the result is 0.25.
            this.startProgress = (this.startFrame - comp.l) / (comp.m - comp.l);
         }
         return this.startProgress;
      }
   }

   public final float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               float startProgress = this.getStartProgress();
               // Adds the frame span as a fraction of the same range; continuing the example,
               // endFrame 75 gives 0.25 + 50/100 = 0.75. Calling getStartProgress first also fills
               // its cache.
               float frameRatio = (this.endFrame - this.startFrame) / (this.composition.m - this.composition.l);
               this.endProgress = startProgress + frameRatio;
            }
         }

         return this.endProgress;
      }
   }

   /**
    * True only when all three easing fields are null, as in the two constructors that take no
    * composition.
    */
   public final boolean isStatic() {
      if (this.interpolator == null && this.interpolatorX == null && this.interpolatorY == null) {
         return true;
      }
      return false;
   }

   @Override
   public final String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
   }

}
