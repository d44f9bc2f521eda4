package n;

/**
 * AppCompat's MenuBuilder under R8's name, as the menu callbacks merged into app.ui.EventRouter
 * pass it along; they read nothing from it.
 */
public abstract class m_2 {
}
