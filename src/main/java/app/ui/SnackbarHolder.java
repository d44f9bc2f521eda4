/*
 * Holds one j_2 snackbar reference, set at construction and never reassigned.
 */
package app.ui;

import app.ui.j_2;

public final class SnackbarHolder {
    public final j_2 snackbar;

    public SnackbarHolder(j_2 snackbar) {
        this.snackbar = snackbar;
    }
}
