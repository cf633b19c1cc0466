/*
 * Writes verbose log lines tagged "errors" from e and "other" from o.
 */
package dian.chi;

import android.util.Log;

public class L {
	public static void e(String str) {
		Log.v("errors", str);
	}
	public static void o(String str) {
		Log.v("other", str);
	}
}
