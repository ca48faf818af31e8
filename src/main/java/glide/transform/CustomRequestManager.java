/*
 * Glide RequestManager subclass that makes every builder it creates a CustomRequestBuilder and
 * keeps its default options as CustomRequestOptions. as() is the single place builders are built;
 * asDrawable, asBitmap and the load overloads reach it through the base class, which is why their
 * results can be cast. setRequestOptions converts plain RequestOptions by applying them onto a
 * fresh CustomRequestOptions.
 */
package glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public final class CustomRequestManager extends RequestManager {
   public CustomRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   /**
    * Uses the manager's glide and context fields; the returned builder belongs to this manager.
    */
   public final RequestBuilder as(Class type) {
      Glide glide = this.glide;
      Context context = this.context;
      CustomRequestBuilder builder = new CustomRequestBuilder<>(glide, this, type, context);
      return builder;
   }

   public final RequestBuilder asDrawable() {
      // Goes through as() so the builder is the custom type.
      return (CustomRequestBuilder)this.as(Drawable.class);
   }

   /**
    * The base load goes through asDrawable, so the result is a Drawable builder of the custom
    * type.
    */
   public final RequestBuilder load(Bitmap bitmap) {
      return (CustomRequestBuilder)super.load(bitmap);
   }

   public final RequestBuilder load(File file) {
      return (CustomRequestBuilder)super.load(file);
   }

   public final RequestBuilder load(Integer resource) {
      return (CustomRequestBuilder)super.load(resource);
   }

   public final RequestBuilder load(Object model) {
      return (CustomRequestBuilder)super.load(model);
   }

   public final RequestBuilder load(String string) {
      return (CustomRequestBuilder)super.load(string);
   }

   /**
    * Options already of the custom type are stored as they are; any other options are merged into
    * a new CustomRequestOptions, so later chain calls on them keep the subclass type.
    */
   public final void setRequestOptions(RequestOptions options) {
      if(options instanceof CustomRequestOptions) {
         super.setRequestOptions(options);
      } else {
         super.setRequestOptions((new CustomRequestOptions()).applyOptions(options));
      }
   }

   public final CustomRequestBuilder<Bitmap> asBitmap() {
      // Typed entry points; the casts rely on as() always creating CustomRequestBuilder.
      return (CustomRequestBuilder)super.asBitmap();
   }

   /**
    * Typed alias of load(File) that returns the builder with its Drawable parameter.
    */
   public final CustomRequestBuilder<Drawable> loadFromFile(File file) {
      return (CustomRequestBuilder)super.load(file);
   }

   public final CustomRequestBuilder<Drawable> loadFromResource(Integer resource) {
      return (CustomRequestBuilder)super.load(resource);
   }

   public final CustomRequestBuilder<Drawable> loadAny(Object model) {
      return (CustomRequestBuilder)super.load(model);
   }

   public final CustomRequestBuilder<Drawable> loadFromString(String string) {
      return (CustomRequestBuilder)super.load(string);
   }
}
