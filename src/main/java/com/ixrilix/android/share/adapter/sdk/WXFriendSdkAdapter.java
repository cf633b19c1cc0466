/*
 * Shares snsInfoMap content to WeChat through an IWXAPI created in init. The constructor also
 * stores the app key, the thumbnail flag, this adapter and snsType in static fields of WXIxriLix.
 * startShare checks that the app is installed and supports the API, then picks a path from the
 * "type" entry. Non-text paths first start a WXThumbnailLoader thread tagged with a MSG_ code. The
 * do* methods start the share objects, and getBitmapBytes produces scaled, compressed image bytes.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.ToastUtil;
import com.ixrilix.android.share.util.DisplayUtil;
import com.ixrilix.android.share.util.ImageUtil;
import com.ixrilix.android.share.util.LogUtil;
import com.ixrilix.android.share.util.WXIxriLix;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * 微信好友分享(SDK版)</p>
 * 
 * 	AppKey:微信申请的appkey </br>
 * 	text：图片的title</p>
 * 	thumbnail：缩略图的url </br>
 * 	url：图片的原始url</br>
 * 	type: 分享类型(文字,音乐,视频,网页,图片)</br>
 * 
 */
public class WXFriendSdkAdapter extends IxrilixBaseAdapter {
	
	// IWXAPI 是第三方app和微信通信的openapi接口
	IWXAPI api=null;
	
	int timeline = -1;
	
	/**
	 * Longest thumbnail side in pixels for getBitmapBytes, from 150 dip on the current display; it
	 * is static, so each constructor's init overwrites it for every instance.
	 */
	private static int THUMB_SIZE;
	
	protected String imgurl = "";
	protected String thumebailurl = "";
	
	// 分享
	protected static final int MSG_ONLYIMAGE = 3;
	static final int MSG_STUFF = 4;
	static final int MSG_AUDIO = 5;
	static final int MSG_VIDEO = 6;
	private static final int MSG_FAIL = 7;
	private static final String FAIL_NOTICE = "fail";
	Bitmap mBitmap = null;
	
	public WXFriendSdkAdapter(Activity acticity,HashMap map) {
		super(acticity,map);
		snsType = 1;
		WXIxriLix.appKey = (String) map.get("AppKey");//微信code(即appKey)
		WXIxriLix.b = 1;
		imgurl = (String) map.get("url");
		thumebailurl = (String) map.get("thumbnail");
		// hasThumbnail is true only when the thumbnail entry is non-null and non-empty.
		if(!TextUtils.isEmpty((CharSequence) map.get("thumbnail"))){
			WXIxriLix.hasThumbnail = true;
		}else{
			WXIxriLix.hasThumbnail = false;
		}
		init();
		WXIxriLix.setAdapter(this);
		WXIxriLix.setSnsType(snsType);
	}

	
	/**
	 * covert the dip to px
	 * 
	 * @param dip the size in dip
	 * @return the size in px
	 */
	private int covertToPX(int dip)
	{
		DisplayMetrics dm = DisplayUtil.getDisplayMetrics(acticity);
		return DisplayUtil.dipToPx(dip, dm);
	}

	
	final void doShareStuff(Bitmap mBitmap){	
		new WXWebpageShare(this, mBitmap).start();
	}
	
	private void init(){
		// 将appKey注册到微信中。
		// 注意：本行代码不能省略，否则SDK没有被初始化，无法进行下一步
		api = WXAPIFactory.createWXAPI(acticity, snsInfoMap.get("AppKey"));
		THUMB_SIZE = covertToPX(150);
		timeline = 0;		//默认分享给朋友
	}
	
	private void startShareAudio(){
		new Thread(new WXThumbnailLoader(this, snsInfoMap.get("thumbnail"), MSG_AUDIO, 10000)).start();
	}
	
	private void startShareStuff(){
		new Thread(new WXThumbnailLoader(this, snsInfoMap.get("thumbnail"), MSG_STUFF,10000)).start();
	}
	
	private void startShareText(){
		doShareText();
	}
	
	private void startShareVideo(){
		new Thread(new WXThumbnailLoader(this, snsInfoMap.get("thumbnail"), MSG_VIDEO, 10000)).start();
	}
	
	/**
	 * 构建一个唯一请求的标识。
	 * @param type
	 * @return
	 */
	String buildTransaction(final String type) {
		// Appends the current millisecond count to the type, so calls in different milliseconds
		// give different ids; a null type yields just the count.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}
	
	/**
	 * 分享音乐(WXMUSIC)
	 * @param thumbBitmap
	 */
	protected void doShareMusic(Bitmap thumbBitmap){
		new WXUrlShare(this,thumbBitmap).start();	
	}
	/**
	 * 分享单张图片(WXIMAGE)
	 * @param thumbBitmap
	 */
	protected void doShareOnlyImage(Bitmap thumbBitmap){
		// 开启子线程进行后续操作。
		new WXImageShare(this, thumbBitmap).start();
		
	}
	/**
	 * 分享文字
	 */
	protected void doShareText(){
		new WXTextShare(this).start();
	}
	/**
	 * 分享视频(WXVIDEO)
	 * @param thumbBitmap
	 */
	protected void doShareVideo(Bitmap thumbBitmap){
		// 开启子线程进行后续操作。
		new WXVideoShare(this, thumbBitmap).start();
	}
	
	/**
	 * 
	 * @param sourceBitmap
	 * @param isStuff
	 * @param ImageOnly 是否只分享图片
	 * @return
	 */
	byte[] getBitmapBytes(Bitmap sourceBitmap, boolean isStuff, boolean ImageOnly){
		int imgWidth = sourceBitmap.getWidth();
		int imgHeight = sourceBitmap.getHeight();
		// 如果只分享图片，就不对图片进行缩放。
		if (!ImageOnly) {
			// Scales the longer side to THUMB_SIZE and keeps the aspect ratio with integer
			// division: with THUMB_SIZE 300, a 600x400 source becomes 300x200 and a 400x600 source
			// 200x300.
			if (imgWidth >= imgHeight) {
				imgHeight = THUMB_SIZE * imgHeight / imgWidth;
				imgWidth = THUMB_SIZE;
			} else {
				imgWidth = THUMB_SIZE * imgWidth / imgHeight;
				imgHeight = THUMB_SIZE;
			}
		}
		// 创建一个新的位图。
		Bitmap thumbBmp = Bitmap.createBitmap(imgWidth, imgHeight, Bitmap.Config.RGB_565);
		
		Canvas canvas = new Canvas(thumbBmp);
		
		canvas.drawBitmap(sourceBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
					new Rect(0, 0, imgWidth, imgHeight), null);
		
		// Image-only shares pass a 30720-byte limit to ImageUtil.compress, others 20480 bytes.
		long imgMaxSize = (ImageOnly)?30720L:20480L;
		
		ByteArrayOutputStream thumbBuffer = ImageUtil.compress(acticity,thumbBmp, imgMaxSize);
		
		byte[] thumbBytes = thumbBuffer.toByteArray();
		try {
			Log.e("WXFriendAdapter", "ThumbDataSize" + thumbBytes.length);
		} catch (Exception e) {
			Log.e("WXFriendSdkAdapter", "Stream close failed");
			thumbBytes = null;
		}
		
		return thumbBytes;
	}
	
	@Override
	public void startShare() {
		
		//如果数组为空,返回失败
		if(snsInfoMap == null){
			sendShareFinish(false, snsType+"", "snsInfoMap is null");
			return;
		}
		
		// The checks run in order, and each failure reports snsType ("1") as the code, shows a
		// toast and returns before any thread starts.
		if (!api.isWXAppInstalled()) {
			sendShareFinish(false, snsType+"", "未安装微信APP");
			ToastUtil.show("未安装微信APP", acticity, 1000, false);
			return;
		}else if(!api.isWXAppSupportAPI()){
			sendShareFinish(false, snsType+"", "微信版本过低");
			ToastUtil.show("微信版本过低", acticity, 1000, false);
			return;
		}else{
			ToastUtil.show("请稍后···", acticity, 1000, true);
		}
		
		// Only the exact values "html", "img", "audio" and "video" load a thumbnail first; every
		// other type, including an empty one, shares text.
		if (snsInfoMap.get("type").equals("html")) {
			 startShareStuff();
		}else{
			 if(snsInfoMap.get("type").equals("img")){
			 	Log.i("WXFriend:", "ShareText:"+snsInfoMap.get("text"));
			 	startShareOnlyImage();
			 }else if(snsInfoMap.get("type").equals("audio")){
			 	startShareAudio();
			 }else if(snsInfoMap.get("type").equals("video")){
			 	startShareVideo();
			 }else{
				 LogUtil.d("WXFriend:", "can not judge type");
				 startShareText();
			 }
		}	
	}
	
	/**
	 * 开启线程获取缩略图后进行图片分享
	 */
	protected void startShareOnlyImage(){
		new Thread(new WXThumbnailLoader(this, snsInfoMap.get("thumbnail"), MSG_ONLYIMAGE, 10000)).start();
	}

	/**
	 * 32 * 1024 = 32768 bytes.
	 */
	static final long WX_IMAGE_MAXSIZE = 32 * 1024;
}
