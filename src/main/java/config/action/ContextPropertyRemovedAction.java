/*
 * Configuration action that answers each start of the [contextProperty] element by passing d a
 * message naming [substitutionProperty] as its replacement.
 */
package config.action;

import ch.qos.logback.core.joran.spi.ActionException;

import org.xml.sax.helpers.AttributesImpl;

/**
 * This action complains that the [contextProperty] element has been removed.
 */
public final class ContextPropertyRemovedAction extends ConfigAction {

    public ContextPropertyRemovedAction()
    {}

    @Override
    public final void begin(f7.i_2 ec, String name, AttributesImpl attributes) throws ActionException {
        // The message is the only effect; context and attributes are ignored, so the element's
        // content is not applied.
        d("The [contextProperty] element has been removed. Please use [substitutionProperty] element instead");
    }

    @Override
    public final void end(f7.i_2 ec, String name) throws ActionException {
    }
}
