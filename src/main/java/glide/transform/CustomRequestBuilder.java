/*
 * Glide RequestBuilder subclass whose chain methods return CustomRequestBuilder instead of the
 * base type, so calls can be chained without casts. Each override calls the matching
 * RequestBuilder method and casts its result, which relies on the base returning this builder or a
 * copy of its class. CustomRequestManager creates these builders, so loads started there pass
 * through this class. Extra names such as copy, overrideDimension, transitionWith and
 * applyRequestOptions forward to the same base methods as clone, override, transition and apply.
 */
package glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;




public final class CustomRequestBuilder<TranscodeType> extends RequestBuilder {
   // Not usable; always fails.
   public CustomRequestBuilder() {
      super(null, null, null, null);
      throw null;
   }

   /**
    * This is the constructor CustomRequestManager.as uses, passing its own glide, itself, the
    * target class and its context.
    */
   public CustomRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   public final CustomRequestBuilder transform(Transformation value) {
      return (CustomRequestBuilder)super.transform(value);
   }

   /**
    * The base applies the given transformations together, in the order given.
    */
   public final CustomRequestBuilder transform(Transformation... values) {
      return (CustomRequestBuilder)super.transform(values);
   }

   public final CustomRequestBuilder centerCrop() {
      return (CustomRequestBuilder)super.centerCrop();
   }

   public final CustomRequestBuilder listener(RequestListener value) {
      return (CustomRequestBuilder)super.listener(value);
   }

   public final CustomRequestBuilder apply(BaseRequestOptions options) {
      return (CustomRequestBuilder)super.apply(options);
   }

   /**
    * The copy can be changed without affecting this builder.
    */
   public final CustomRequestBuilder clone() {
      return (CustomRequestBuilder)super.clone();
   }

   /**
    * The thumbnail request is started alongside the main one by the base.
    */
   public final CustomRequestBuilder thumbnail(RequestBuilder value) {
      return (CustomRequestBuilder)super.thumbnail(value);
   }

   public final CustomRequestBuilder load(Bitmap bitmap) {
      return (CustomRequestBuilder)super.load(bitmap);
   }

   public final CustomRequestBuilder load(File file) {
      return (CustomRequestBuilder)super.load(file);
   }

   public final CustomRequestBuilder load(Integer resource) {
      return (CustomRequestBuilder)super.load(resource);
   }

   /**
    * Generic load for any model type; the typed overloads above reach more specific base methods.
    */
   public final CustomRequestBuilder load(Object model) {
      return (CustomRequestBuilder)super.load(model);
   }

   public final CustomRequestBuilder load(String string) {
      return (CustomRequestBuilder)super.load(string);
   }

   public final CustomRequestBuilder transition(TransitionOptions value) {
      return (CustomRequestBuilder)super.transition(value);
   }

   public final CustomRequestBuilder applyRequestOptions(RequestOptions options) {
      // Same as apply but typed to accept RequestOptions.
      return (CustomRequestBuilder)super.apply(options);
   }

   /**
    * Same as clone, but keeps the TranscodeType parameter in the return type.
    */
   public final CustomRequestBuilder<TranscodeType> copy() {
      return (CustomRequestBuilder)super.clone();
   }

   /**
    * Same as override(int): the single value is used as both width and height.
    */
   public final CustomRequestBuilder<TranscodeType> overrideDimension(int value) {
      return (CustomRequestBuilder)super.override(value);
   }

   /**
    * Forwards to the same base method as transition.
    */
   public final CustomRequestBuilder transitionWith(TransitionOptions value) {
      return (CustomRequestBuilder)super.transition(value);
   }


   public final CustomRequestBuilder centerInside() {
      return (CustomRequestBuilder)super.centerInside();
   }



   public final CustomRequestBuilder decode(Class type) {
      return (CustomRequestBuilder)super.decode(type);
   }

   public final CustomRequestBuilder diskCacheStrategy(DiskCacheStrategy value) {
      return (CustomRequestBuilder)super.diskCacheStrategy(value);
   }

   public final CustomRequestBuilder downsample(DownsampleStrategy value) {
      return (CustomRequestBuilder)super.downsample(value);
   }

   public final CustomRequestBuilder error(int value) {
      return (CustomRequestBuilder)super.error(value);
   }

   public final CustomRequestBuilder circleCrop() {
      return (CustomRequestBuilder)super.circleCrop();
   }

   public final CustomRequestBuilder lock() {
      return (CustomRequestBuilder)super.lock();
   }

   public final CustomRequestBuilder optionalCenterCrop() {
      return (CustomRequestBuilder)super.optionalCenterCrop();
   }

   public final CustomRequestBuilder optionalCenterInside() {
      return (CustomRequestBuilder)super.optionalCenterInside();
   }

   public final CustomRequestBuilder optionalFitCenter() {
      return (CustomRequestBuilder)super.optionalFitCenter();
   }

   /**
    * This target size in pixels is what transformations such as FitTopTransformation receive as
    * outWidth and outHeight.
    */
   public final CustomRequestBuilder override(int width, int height) {
      return (CustomRequestBuilder)super.override(width, height);
   }

   public final CustomRequestBuilder override(int value) {
      return (CustomRequestBuilder)super.override(value);
   }

   public final CustomRequestBuilder placeholder(Drawable drawable) {
      return (CustomRequestBuilder)super.placeholder(drawable);
   }

   public final CustomRequestBuilder priority(Priority priority) {
      return (CustomRequestBuilder)super.priority(priority);
   }

   /**
    * Untyped here, so the value is not checked against the option's type at compile time, unlike
    * CustomRequestOptions.set.
    */
   public final CustomRequestBuilder set(Option option, Object value) {
      return (CustomRequestBuilder)super.set(option, value);
   }

   public final CustomRequestBuilder signature(Key value) {
      return (CustomRequestBuilder)super.signature(value);
   }

   public final CustomRequestBuilder fitCenter() {
      return (CustomRequestBuilder)super.fitCenter();
   }
}
