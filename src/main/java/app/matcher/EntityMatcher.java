/*
 * Contract for comparing two nodes, with a nested element-level variant; the shared instance is
 * taken from ConfirmDeleteNotesAction.Impl when the interface initializes.
 */
package app.matcher;

import app.nodes.Element;
import app.nodes.Node;

public interface EntityMatcher {

    public static interface ElementMatcher {
        public boolean matches(Element base, Element other);
    }

    boolean matches(Node base, Node other);

    // default implementation
    EntityMatcherImpl instance = defaultInstance();

    static EntityMatcherImpl defaultInstance() {
        ConfirmDeleteNotesAction.Companion.getClass();
        return ConfirmDeleteNotesAction.Impl.instance;
    }

}
