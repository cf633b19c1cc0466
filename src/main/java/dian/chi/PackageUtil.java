/*
 * Looks up an installed application's ApplicationInfo by process name in a list loaded once in the
 * constructor.
 */
package dian.chi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

public class PackageUtil {
	private List<ApplicationInfo> allAppList;
   public PackageUtil(Context context) {
       PackageManager pm = context.getApplicationContext().getPackageManager(); 
       allAppList = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
       pm.getInstalledPackages(0);
   }
	public  ApplicationInfo getApplicationInfo(String appName) {
		// A null name returns null; otherwise the result is the first entry whose processName
		// equals appName, or null if none matches.
		if(appName==null) return null;
       for (ApplicationInfo appinfo : allAppList) {
           if (appName.equals(appinfo.processName)) {
           return appinfo;
           }
       }
       return null;
   }
	
}
