/*
 * Configuration action whose begin and end ignore their arguments, so a matched element passes
 * without effect.
 */
package config.action;

import org.xml.sax.helpers.AttributesImpl;

/**
 * An action which always does nothing.
 */
public final class NoOpAction extends ConfigAction {

    @Override
    public final void begin(f7.i_2 ec, String name, AttributesImpl attributes) {
    }

    @Override
    public final void end(f7.i_2 ec, String name) {
     }

}
