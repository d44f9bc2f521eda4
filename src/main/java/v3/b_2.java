package v3;

import com.google.firebase.components.ComponentFactory;

import java.util.Set;

/**
 * Firebase's Component (firebase-components is not served) under the R8 name and
 * field names that the glue class app.data2.QuizRepository uses: a_5 the component's name, b the
 * interfaces it provides, c its dependencies, d how it is instantiated, e its type, f the factory
 * that builds it, g the events it publishes.
 */
public final class b_2 {
    public final String a_5;
    public final Set b;
    public final Set c;
    public final int d;
    public final int e;
    public final ComponentFactory f;
    public final Set g;

    public b_2(String name, Set providedInterfaces, Set dependencies, int instantiation, int type,
            ComponentFactory factory, Set publishedEvents) {
        a_5 = name;
        b = providedInterfaces;
        c = dependencies;
        d = instantiation;
        e = type;
        f = factory;
        g = publishedEvents;
    }
}
