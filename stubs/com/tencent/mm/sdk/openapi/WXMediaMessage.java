/*
 * Stand-in for the WeChat SDK, which no registry here serves, written from this app's callers:
 * the message a share sends, and the request that carries it.
 */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	/** text, img, music, webpage or video. */
	public String kind;
	public String title;
	public String description;
	public byte[] thumbData;
	public String text;
	public byte[] imageData;
	public String url;

	public static class Req {
		public String transaction;
		/** Where the message goes: 0 a friend's chat. */
		public int scene;
		public WXMediaMessage message;
	}
}
