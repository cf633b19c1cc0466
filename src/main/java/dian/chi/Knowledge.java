/*
 * A fragment whose view is just the knowledge layout. It is inflated without attaching to the
 * container, since the fragment manager attaches it.
 */
package dian.chi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 知识页: a short battery-care text.
 */
public class Knowledge extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.knowledge, container, false);
	}
}
