/*
 * Glide RequestOptions subclass whose fluent methods return CustomRequestOptions rather than the
 * base type. Each override calls the base method and casts the result, relying on the base to
 * return this object or a copy of its class. CustomRequestManager.setRequestOptions uses
 * applyOptions to turn plain RequestOptions into this type.
 */
package glide.transform;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;



public final class CustomRequestOptions extends RequestOptions {
   public final CustomRequestOptions transform(Transformation value) {
      return (CustomRequestOptions)super.transform(value);
   }

   public final CustomRequestOptions centerCrop() {
      return (CustomRequestOptions)super.centerCrop();
   }

   /**
    * Entry point typed for RequestOptions; merges the given options into this one through the base
    * apply.
    */
   public final CustomRequestOptions applyOptions(RequestOptions options) {
      return (CustomRequestOptions)super.apply(options);
   }

   public final CustomRequestOptions apply(BaseRequestOptions options) {
      return (CustomRequestOptions)super.apply(options);
   }

   /**
    * Marks the options so that, once locked, later changes act on a copy.
    */
   public final CustomRequestOptions autoClone() {
      return (CustomRequestOptions)super.autoClone();
   }

   /**
    * The copy can be changed without affecting this instance.
    */
   public final CustomRequestOptions clone() {
      return (CustomRequestOptions)super.clone();
   }

   public final CustomRequestOptions decode(Class type) {
      return (CustomRequestOptions)super.decode(type);
   }

   public final CustomRequestOptions diskCacheStrategy(DiskCacheStrategy value) {
      return (CustomRequestOptions)super.diskCacheStrategy(value);
   }

   public final CustomRequestOptions downsample(DownsampleStrategy value) {
      return (CustomRequestOptions)super.downsample(value);
   }

   public final CustomRequestOptions error(int value) {
      return (CustomRequestOptions)super.error(value);
   }

   public final CustomRequestOptions lock() {
      return (CustomRequestOptions)super.lock();
   }

   public final CustomRequestOptions optionalCenterCrop() {
      return (CustomRequestOptions)super.optionalCenterCrop();
   }

   public final CustomRequestOptions optionalCenterInside() {
      return (CustomRequestOptions)super.optionalCenterInside();
   }

   public final CustomRequestOptions optionalFitCenter() {
      return (CustomRequestOptions)super.optionalFitCenter();
   }

   public final CustomRequestOptions override(int width, int height) {
      return (CustomRequestOptions)super.override(width, height);
   }

   public final CustomRequestOptions override(int value) {
      return (CustomRequestOptions)super.override(value);
   }

   public final CustomRequestOptions placeholder(Drawable drawable) {
      return (CustomRequestOptions)super.placeholder(drawable);
   }

   public final CustomRequestOptions priority(Priority priority) {
      return (CustomRequestOptions)super.priority(priority);
   }

   /**
    * The type parameter ties the value to the option's type, so a mismatch fails at compile time.
    */
   public final <Y> CustomRequestOptions set(Option<Y> option, Y value) {
      return (CustomRequestOptions)super.set(option, value);
   }

   public final CustomRequestOptions signature(Key value) {
      return (CustomRequestOptions)super.signature(value);
   }

   public final CustomRequestOptions fitCenter() {
      return (CustomRequestOptions)super.fitCenter();
   }
}
