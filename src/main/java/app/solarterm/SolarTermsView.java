/*
 * Solar-terms screen contract; it declares nothing beyond ErrorView.
 */
package app.solarterm;

import app.ui.base.ErrorView;

public interface SolarTermsView extends ErrorView {
}
