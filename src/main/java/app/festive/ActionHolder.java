/*
 * Declares Action, a no-argument callback, and a holder whose constructor accepts one.
 */
package app.festive;

public final class ActionHolder {

    public interface Action{
        void run();
    }

    public ActionHolder(Action action){
    }

}
