package glide.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;

import n9.m_2;

import p9.l;

import w9.k_2;

/**
 * Request builder that narrows Glide's chained return types to this class.
 */
public final class CustomRequestBuilder<TranscodeType> extends RequestBuilder {
   // Not usable; always fails.
   public CustomRequestBuilder() {
      // Passes nulls to the superclass and then throws, so it can never produce an instance.
      super(null, null, null, null);
      throw null;
   }

   public CustomRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
      super(glide, requestManager, transcodeClass, context);
   }

   public final ea.a_2 B(m_2 value) {
      // Routes through C with true rather than super.B.
      return (CustomRequestBuilder)this.C(value, true);
   }

   public final ea.a_2 E(m_2[] values) {
      return (CustomRequestBuilder)super.E(values);
   }

   public final ea.a_2 F() {
      return (CustomRequestBuilder)super.F();
   }

   public final RequestBuilder G(ea.g_2 value) {
      return (CustomRequestBuilder)super.G(value);
   }

   public final RequestBuilder H_2(ea.a_2 options) {
      return (CustomRequestBuilder)super.H_2(options);
   }

   public final RequestBuilder J_2() {
      return (CustomRequestBuilder)super.J_2();
   }

   public final RequestBuilder M(b10.e_2 value) {
      return (CustomRequestBuilder)super.M(value);
   }

   public final RequestBuilder N(Bitmap bitmap) {
      return (CustomRequestBuilder)super.N(bitmap);
   }

   public final RequestBuilder O(File file) {
      // File, Object and String models all go through S.
      return (CustomRequestBuilder)this.S(file);
   }

   public final RequestBuilder P(Integer resource) {
      return (CustomRequestBuilder)super.P(resource);
   }

   public final RequestBuilder Q(Object model) {
      return (CustomRequestBuilder)this.S(model);
   }

   public final RequestBuilder R(String string) {
      return (CustomRequestBuilder)this.S(string);
   }

   public final RequestBuilder T(y9.d_2 value) {
      return (CustomRequestBuilder)super.T(value);
   }

   public final CustomRequestBuilder applyRequestOptions(ea.h_2 options) {
      // Same as H_2 but typed to accept ea.h_2 options.
      return (CustomRequestBuilder)super.H_2(options);
   }

   public final CustomRequestBuilder<TranscodeType> copy() {
      return (CustomRequestBuilder)super.c();
   }

   public final CustomRequestBuilder<TranscodeType> overrideDimension(int value) {
      return (CustomRequestBuilder)super.s(value);
   }

   public final CustomRequestBuilder transitionWith(y9.d_2 value) {
      return (CustomRequestBuilder)super.T(value);
   }

   public final ea.a_2 a(ea.a_2 options) {
      return (CustomRequestBuilder)super.H_2(options);
   }

   public final ea.a_2 c() {
      return (CustomRequestBuilder)super.c();
   }

   public final Object clone() throws CloneNotSupportedException {
      // Clone, copy via J_2, and f_5 all return a new builder of this type.
      return (CustomRequestBuilder)super.J_2();
   }

   public final ea.a_2 f_5() {
      return (CustomRequestBuilder)super.J_2();
   }

   public final ea.a_2 g(Class type) {
      return (CustomRequestBuilder)super.g(type);
   }

   public final ea.a_2 h(l value) {
      return (CustomRequestBuilder)super.h(value);
   }

   public final ea.a_2 i(k_2 value) {
      return (CustomRequestBuilder)super.i(value);
   }

   public final ea.a_2 j(int value) {
      return (CustomRequestBuilder)super.j(value);
   }

   public final ea.a_2 k() {
      return (CustomRequestBuilder)super.k();
   }

   public final ea.a_2 m() {
      // Mutates this builder and returns it without copying.
      this.t = true;
      return this;
   }

   public final ea.a_2 n() {
      return (CustomRequestBuilder)super.n();
   }

   public final ea.a_2 o() {
      return (CustomRequestBuilder)super.o();
   }

   public final ea.a_2 p() {
      return (CustomRequestBuilder)super.p();
   }

   public final ea.a_2 r(int width, int height) {
      return (CustomRequestBuilder)super.r(width, height);
   }

   public final ea.a_2 s(int value) {
      return (CustomRequestBuilder)super.s(value);
   }

   public final ea.a_2 t(BitmapDrawable drawable) {
      return (CustomRequestBuilder)super.t(drawable);
   }

   public final ea.a_2 u(Priority priority) {
      return (CustomRequestBuilder)super.u(priority);
   }

   public final ea.a_2 x(n9.h_2 option, Object value) {
      return (CustomRequestBuilder)super.x(option, value);
   }

   public final ea.a_2 y(n9.f_2 value) {
      return (CustomRequestBuilder)super.y(value);
   }

   public final ea.a_2 z() {
      return (CustomRequestBuilder)super.z();
   }
}
