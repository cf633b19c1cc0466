/*
 * Stand-in for the WeChat SDK, which no registry here serves, written from this app's callers:
 * the link to the WeChat app (package com.tencent.mm), a host these machines lack.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	/** Whether the WeChat app is installed. */
	boolean isWXAppInstalled();

	/** Whether the installed WeChat app is new enough for these requests. */
	boolean isWXAppSupportAPI();

	/** Hands the request to the WeChat app; false when that can't be done. */
	boolean sendReq(WXMediaMessage.Req req);
}
