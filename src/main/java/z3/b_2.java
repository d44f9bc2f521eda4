package z3;

import B3.u_2;

/**
 * Firebase Crashlytics' BreadcrumbSource under R8's name: f registers the handler that receives
 * breadcrumbs (app.ui.EventRouter keeps it as its target).
 */
public interface b_2 {
    void f(u_2 handler);
}
