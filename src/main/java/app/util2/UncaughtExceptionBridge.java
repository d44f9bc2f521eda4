package app.util2;

import X5.i;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import r6.C_2;
import r6.D_2;

public final class UncaughtExceptionBridge extends X5.a_2 implements D_2 {

  // Holds "this" until the pre-handler getter has been looked up, then the Method or null.
  private volatile Object preHandler = this;

  public UncaughtExceptionBridge() {
    super(C_2.a);
  }

  @Override
  public void handleException(i context, Throwable e) throws IllegalAccessException, InvocationTargetException {
    // On API 26 and 27 the platform's uncaught-exception pre-handler is reached through reflection.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      Method method;
      Object object = preHandler;
      // The sentinel "this" means the getter has not been looked up yet. A stored null means the
      // lookup failed, and it is never retried.
      if (object != this) {
        method = (Method) object;
      } else {
        try {
          method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
          // invoke(null) below needs a public static getter, so any other shape is treated as
          // absent.
          if (!Modifier.isPublic(method.getModifiers()) || !Modifier.isStatic(method.getModifiers())) {
            method = null;
          }
        } catch (final Throwable ignore) {
          method = null;
        }
        preHandler = method;
      }
      // Anything thrown by the getter reaches the caller as InvocationTargetException.
      object = method != null ? method.invoke(null) : null;
      // A null or non-handler result skips delegation without any error.
      final Thread.UncaughtExceptionHandler handler = object instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) object : null;
      if (handler != null) {
        handler.uncaughtException(Thread.currentThread(), e);
      }
    }
  }
}
