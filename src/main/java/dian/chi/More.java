package dian.chi;

import android.support.v4.app.Fragment;

/**
 * Declared by Myfragment for a fourth tab that the app does not show.
 */
public class More extends Fragment {
}
