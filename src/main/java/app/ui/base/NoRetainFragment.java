/*
 * Fragment whose factory clears retainEnabled and calls setRetainInstance(true), keeping the
 * instance across activity re-creation; the plain constructor leaves retainEnabled true.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

public class NoRetainFragment extends Fragment {

	public boolean retainEnabled = true;

	public NoRetainFragment() {
		// mandatory default constructor
	}

	public static NoRetainFragment newInstance() {
		NoRetainFragment fragment = new NoRetainFragment();
		fragment.retainEnabled = false;
		fragment.setRetainInstance(true);
		return fragment;
	}
}
