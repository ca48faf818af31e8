package glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;

/**
 * Request manager that hands out CustomRequestBuilder so callers get the narrowed types.
 */
public final class CustomRequestManager extends RequestManager {
   public CustomRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
      super(glide, lifecycle, treeNode, context);
   }

   public final RequestBuilder a(Class type) {
      // Uses the superclass's Glide and context fields for every new builder.
      Glide glide = this.a;
      Context context = this.b;
      CustomRequestBuilder builder = new CustomRequestBuilder<>(glide, this, type, context);
      return builder;
   }

   public final RequestBuilder b() {
      return (CustomRequestBuilder)super.b();
   }

   public final RequestBuilder j() {
      // Goes through a() so the builder is the custom type.
      return (CustomRequestBuilder)this.a(Drawable.class);
   }

   public final RequestBuilder l(Bitmap bitmap) {
      return (CustomRequestBuilder)super.l(bitmap);
   }

   public final RequestBuilder m(File file) {
      return (CustomRequestBuilder)super.m(file);
   }

   public final RequestBuilder n(Integer resource) {
      return (CustomRequestBuilder)super.n(resource);
   }

   public final RequestBuilder o(Object model) {
      return (CustomRequestBuilder)super.o(model);
   }

   public final RequestBuilder p(String string) {
      return (CustomRequestBuilder)super.p(string);
   }

   public final void s(ea.h_2 options) {
      // Only CustomRequestOptions are stored; anything else is first merged into a new instance.
      if(options instanceof CustomRequestOptions) {
         super.s(options);
      } else {
         super.s((new CustomRequestOptions()).applyOptions(options));
      }
   }

   public final CustomRequestBuilder<Bitmap> asBitmap() {
      // Typed entry points; the casts rely on a() always creating CustomRequestBuilder.
      return (CustomRequestBuilder)super.b();
   }

   public final CustomRequestBuilder<Drawable> loadFromFile(File file) {
      return (CustomRequestBuilder)super.m(file);
   }

   public final CustomRequestBuilder<Drawable> loadFromResource(Integer resource) {
      return (CustomRequestBuilder)super.n(resource);
   }

   public final CustomRequestBuilder<Drawable> loadAny(Object model) {
      return (CustomRequestBuilder)super.o(model);
   }

   public final CustomRequestBuilder<Drawable> loadFromString(String string) {
      return (CustomRequestBuilder)super.p(string);
   }
}
