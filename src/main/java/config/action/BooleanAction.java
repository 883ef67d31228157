package config.action;

/**
 * An action that evaluates to a boolean.
 */
public abstract class BooleanAction extends ConfigAction {

    /**
     * Subclasses decide the result; begin and end remain abstract.
     */
    public abstract boolean evaluate(f7.e_2 eem, f7.i_2 interecontext);

}
