/*
 * Bundles the EGL display, context, EGL window surface and Android Surface used for one render
 * target, and tears them all down together in release. It unbinds the context first if it is
 * current, and clears every field afterwards.
 */
package app.media;

import android.annotation.TargetApi;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.view.Surface;

@TargetApi(18)
public final class EglState {
    public EGLDisplay display;
    public EGLContext context;
    public EGLSurface eglSurface;
    public Surface windowSurface;

    public final void release() {
        // The context is unbound only if it is current on this thread. A current context is not
        // freed by eglDestroyContext until it stops being current.
        if (EGL14.eglGetCurrentContext().equals(context)) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        }

        EGL14.eglDestroySurface(display, eglSurface);
        EGL14.eglDestroyContext(display, context);
        windowSurface.release();

        // Nulling the fields drops references to objects that have been destroyed.
        display = null;
        context = null;
        eglSurface = null;
        windowSurface = null;
    }
}
