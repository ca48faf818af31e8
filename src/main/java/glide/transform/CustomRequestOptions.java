package glide.transform;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Priority;

import n9.m_2;

import p9.l;

import w9.k_2;

/**
 * Glide request options whose overrides cast results back to this type so chained calls keep it.
 */
public final class CustomRequestOptions extends ea.h_2 {
   public final ea.a_2 B(m_2 value) {
      // Routes through C with true rather than super.B.
      return (CustomRequestOptions)this.C(value, true);
   }

   public final ea.a_2 F() {
      return (CustomRequestOptions)super.F();
   }

   /**
    * Merges other options into this instance; CustomRequestManager uses it to convert plain
    * options.
    */
   public final CustomRequestOptions applyOptions(ea.h_2 options) {
      return (CustomRequestOptions)super.a(options);
   }

   public final ea.a_2 a(ea.a_2 options) {
      return (CustomRequestOptions)super.a(options);
   }

   public final ea.a_2 b() {
      return (CustomRequestOptions)super.b();
   }

   public final Object clone() throws CloneNotSupportedException {
      // Cloning delegates to f_5; both yield this type.
      return (CustomRequestOptions)super.f_5();
   }

   public final ea.a_2 f_5() {
      return (CustomRequestOptions)super.f_5();
   }

   public final ea.a_2 g(Class type) {
      return (CustomRequestOptions)super.g(type);
   }

   public final ea.a_2 h(l value) {
      return (CustomRequestOptions)super.h(value);
   }

   public final ea.a_2 i(k_2 value) {
      return (CustomRequestOptions)super.i(value);
   }

   public final ea.a_2 j(int value) {
      return (CustomRequestOptions)super.j(value);
   }

   public final ea.a_2 m() {
      // Sets the flag directly and returns this instance without a copy.
      this.t = true;
      return this;
   }

   public final ea.a_2 n() {
      return (CustomRequestOptions)super.n();
   }

   public final ea.a_2 o() {
      return (CustomRequestOptions)super.o();
   }

   public final ea.a_2 p() {
      return (CustomRequestOptions)super.p();
   }

   public final ea.a_2 r(int width, int height) {
      return (CustomRequestOptions)super.r(width, height);
   }

   public final ea.a_2 s(int value) {
      return (CustomRequestOptions)super.s(value);
   }

   public final ea.a_2 t(BitmapDrawable drawable) {
      return (CustomRequestOptions)super.t(drawable);
   }

   public final ea.a_2 u(Priority priority) {
      return (CustomRequestOptions)super.u(priority);
   }

   public final ea.a_2 x(n9.h_2 option, Object value) {
      return (CustomRequestOptions)super.x(option, value);
   }

   public final ea.a_2 y(n9.f_2 value) {
      return (CustomRequestOptions)super.y(value);
   }

   public final ea.a_2 z() {
      return (CustomRequestOptions)super.z();
   }
}
