package app.ui;

/**
 * An appcompat callback interface under R8's name whose methods R8 moved out; app.ui.EventRouter
 * implements it and owes it nothing.
 */
public interface g_2 {
}
