/*
 * Cast target for the notes activity's generated component; MainNotesInjectCallback calls
 * inject().
 */
package app.notes;

public interface MainNotesInjector {
    void inject();
}
