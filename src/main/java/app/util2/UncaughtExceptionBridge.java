package app.util2;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class UncaughtExceptionBridge extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

  // Holds "this" until the pre-handler getter has been looked up, then the Method or null.
  private volatile Object preHandler = this;

  public UncaughtExceptionBridge() {
    super(CoroutineExceptionHandler.Key);
  }

  @Override
  public void handleException(CoroutineContext context, Throwable e) {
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
      // Anything thrown by the getter reaches the caller as InvocationTargetException, inside an
      // IllegalStateException.
      try {
        object = method != null ? method.invoke(null) : null;
      } catch (IllegalAccessException | InvocationTargetException ex) {
        // Kotlin's handleException declares no checked exceptions, so the failure goes on unchecked.
        throw new IllegalStateException(ex);
      }
      // A null or non-handler result skips delegation without any error.
      final Thread.UncaughtExceptionHandler handler = object instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) object : null;
      if (handler != null) {
        handler.uncaughtException(Thread.currentThread(), e);
      }
    }
  }
}
