/*
 * Stand-in for the WeChat SDK, which no registry here serves, written from this app's callers.
 * The WeChat app is asked of the PackageManager, and a request is an Intent started for that
 * package with the app id, transaction, scene and message as extras.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class WXAPIFactory {
	public static final String WX_PACKAGE = "com.tencent.mm";
	/** The lowest version code of the WeChat app that takes these requests. */
	public static final int MIN_SUPPORTED_VERSION = 1;

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private PackageInfo wxPackage() {
				try {
					return context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
				} catch (PackageManager.NameNotFoundException e) {
					return null;
				}
			}

			@Override
			public boolean isWXAppInstalled() {
				return wxPackage() != null;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				PackageInfo info = wxPackage();
				return info != null && info.versionCode >= MIN_SUPPORTED_VERSION;
			}

			@Override
			public boolean sendReq(WXMediaMessage.Req req) {
				if (!isWXAppInstalled()) {
					return false;
				}
				WXMediaMessage message = req.message;
				Intent intent = new Intent(Intent.ACTION_SEND).setPackage(WX_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("appId", appId).putExtra("transaction", req.transaction)
						.putExtra("scene", req.scene).putExtra("kind", message.kind)
						.putExtra("title", message.title).putExtra("description", message.description)
						.putExtra("thumbData", message.thumbData).putExtra("text", message.text)
						.putExtra("imageData", message.imageData).putExtra("url", message.url);
				try {
					context.startActivity(intent);
					return true;
				} catch (ActivityNotFoundException e) {
					return false;
				}
			}
		};
	}
}
