package config.action;

import ch.qos.logback.core.joran.spi.ActionException;

import org.xml.sax.Locator;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Base class of the configuration actions.
 */
public abstract class ConfigAction extends o7.d_2 {
    /**
     * Notified when an action can start its body.
     */
    public abstract void begin(f7.i_2 ec, String name, AttributesImpl attributes) throws ActionException;

    /**
     * Notified when the action body is finished.
     */
    public void body(f7.i_2 ec, String body) throws ActionException {
        // NOP
    }

    /**
     * Called when the element closes. It is abstract, so every subclass must supply it, even if it
     * does nothing.
     */
    public abstract void end(f7.i_2 ec, String name) throws ActionException;

    @Override
    public final String toString() {
        // Final, so every action reports its concrete class name, for example
        // config.action.NoOpAction.
        return getClass().getName();
    }

    // Describes the current parse position as "line: x, column: y", -1 where unknown
    static public String describeLocation(f7.i_2 ec) {
        StringBuilder buf = new StringBuilder();
        buf.append("line: ").append(getLineNumber(ec)).append(", column: ");

        // No locator is set outside a parse; then both line and column read -1.
        Locator locator = ec.g.f;
        int col = locator != null ? locator.getColumnNumber() : -1;
        buf.append(col);
        return buf.toString();
    }

    static public int getLineNumber(f7.i_2 ec) {
        Locator locator = ec.g.f;
        if (locator != null) {
            return locator.getLineNumber();
        }
        return -1;
    }
}
