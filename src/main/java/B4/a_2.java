package B4;

import android.os.Trace;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import v3.b_2;

/**
 * A lambda of Firebase's ComponentMonitor that R8 merged with others (kind 0 is the one built, by
 * app.data2.QuizRepository.wrapComponents): it builds the named component with the component's
 * own factory inside a trace section carrying the component's name.
 */
public final class a_2 implements ComponentFactory {
    private final int kind;
    private final String name;
    private final b_2 component;

    public a_2(int kind, String name, b_2 component) {
        this.kind = kind;
        this.name = name;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        Trace.beginSection(name);
        try {
            return component.f.create(container);
        } finally {
            Trace.endSection();
        }
    }
}
