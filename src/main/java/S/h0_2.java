package S;

/**
 * androidx.core's ViewPropertyAnimatorUpdateListener as R8 left it (its unused View argument
 * removed): called on every frame of a view animation. app.ui.EventRouter implements it, and
 * app.callbacks.AnimationListener forwards frames to it.
 */
public interface h0_2 {
    void e();
}
