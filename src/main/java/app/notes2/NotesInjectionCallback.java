/*
 * Implemented by the notes component; onInjectionReady runs once, on the fragment's first attach.
 */
package app.notes2;

public interface NotesInjectionCallback {
    void onInjectionReady();
}
