/*
 * Marker interface: adds no members beyond those inherited from ErrorView.
 */
package app.base.fragment;

import app.ui.base.ErrorView;

public interface FragmentInjectable extends ErrorView {

}
