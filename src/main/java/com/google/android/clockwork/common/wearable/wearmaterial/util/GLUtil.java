/*
 * Queries the largest texture size the GPU supports, once, when the class loads, by setting up a
 * throwaway EGL context. It initializes the default display, picks one config that matches a fixed
 * attribute list, and creates a context and a pbuffer surface. It makes them current so a GLES20
 * query can run, then unbinds and destroys them. Any failed check or thrown error leaves the
 * result at 0, so callers must treat 0 as unknown.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;

/** Utility object for information extractable from Android's OpenGL APIs */
public final class GLUtil {

  /**
   * Computed once in the static initializer. A value of 0 means the query did not complete.
   */
  public static final int MAX_TEXTURE_SIZE = getMaxTextureSize();

  private static int getMaxTextureSize() {
    int maxTextureSize = 0;
    try {
      EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
      if (eglDisplay != null && !eglDisplay.equals(EGL14.EGL_NO_DISPLAY)) {
        EGLConfig eGLConfig = null;
        if (EGL14.eglInitialize(eglDisplay, null, 0, null, 1)) {
          EGLConfig[] arr_eGLConfig = new EGLConfig[1];
          // Key and value pairs for eglChooseConfig, closed by the EGL_NONE terminator. Only one
          // matching config is asked for.
          int[] configAttr =
              new int[] {
                12352,
                4,
                12324,
                8,
                12323,
                8,
                12322,
                8,
                12321,
                0,
                12325,
                0,
                12326,
                0,
                12327,
                12344,
                12344
              };
          int[] temp = new int[1];
          // temp receives the number of matching configs. A successful call with zero matches
          // leaves eGLConfig null and skips context creation.
          if (EGL14.eglChooseConfig(eglDisplay, configAttr, 0, arr_eGLConfig, 0, 1, temp, 0)
              && temp[0] > 0) {
            eGLConfig = arr_eGLConfig[0];
          }
          if (eGLConfig != null) {
            EGLContext eGLContext =
                EGL14.eglCreateContext(
                    eglDisplay,
                    eGLConfig,
                    EGL14.EGL_NO_CONTEXT,
                    new int[] {12440, 2, 12344},
                    0);
            if (eGLContext != null && !eGLContext.equals(EGL14.EGL_NO_CONTEXT)) {
              // The pbuffer surface only gives the context something to be made current on; it is
              // never drawn to.
              int[] surfaceAttr = new int[] {12375, 1, 12374, 1, 12344 /* EGL_NONE */};
              EGLSurface surface =
                  EGL14.eglCreatePbufferSurface(eglDisplay, eGLConfig, surfaceAttr, 0);
              EGL14.eglMakeCurrent(eglDisplay, surface, surface, eGLContext);

              int[] glInt = new int[1];
              // The limit lands in glInt[0] and is copied to maxTextureSize only after the
              // teardown below.
              GLES20.glGetIntegerv(3379 /* GL_MAX_TEXTURE_SIZE */, glInt, 0);

              // The context and surface are unbound before they are destroyed, because EGL defers
              // freeing objects that are still current.
              EGL14.eglMakeCurrent(
                  eglDisplay,
                  EGL14.EGL_NO_SURFACE,
                  EGL14.EGL_NO_SURFACE,
                  EGL14.EGL_NO_CONTEXT);
              EGL14.eglDestroySurface(eglDisplay, surface);
              EGL14.eglDestroyContext(eglDisplay, eGLContext);
              EGL14.eglTerminate(eglDisplay);
              maxTextureSize = glInt[0];
            }
          }
        }
      }
    } catch (Throwable e) {
      // safe to ignore
    }
    return maxTextureSize;
  }

  private GLUtil() {}
}
