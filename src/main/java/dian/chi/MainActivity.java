package dian.chi;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher activity: its layout holds the tab host Myfragment.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.main, new Myfragment()).commit();
		}
	}
}
