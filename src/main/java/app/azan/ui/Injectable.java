/*
 * BaseHiltFragment casts its component to this type and calls inject once on attach.
 */
package app.azan.ui;

public interface Injectable {
    void inject();
}
