/*
 * Shares the entries of snsInfoMap through an email app chosen by the user. For "img" shares,
 * startShare shows a toast and runs a MailImageLoader with the "url" entry on a new thread;
 * otherwise it posts a MailOpener to the handler. doMail builds the ACTION_SEND intent from the
 * title, the body text and, for image shares, the file at IMAGE_PATH + IMAGE_NAME.
 */
package com.ixrilix.android.share.adapter.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.ixrilix.android.share.adapter.IxrilixBaseAdapter;
import com.ixrilix.android.share.ui.ShareDialog;
import com.ixrilix.android.share.ui.ToastUtil;

import java.io.File;
import java.util.HashMap;

public class MailAdapter extends IxrilixBaseAdapter {
	
	public static final String IMAGE_PATH = Environment.getExternalStorageDirectory()+ "/ixrilix_sina_cache/";
	public static final String IMAGE_NAME = "mail_share_img.jpg";
	
	ShareDialog userEditDialog=null;
	Bitmap mBitmap = null;
	public MailAdapter(Activity acticity,HashMap map) {
		super(acticity,map);
	}
	
	@Override
	public void startShare() {
		//如果数组为空,返回失败
		if(snsInfoMap == null){
			sendShareFinish(false, "7", "snsInfoMap is null");
			return;
		}	
		if(isHasImg()){
			ToastUtil.show("正在读取图片...", acticity, 1, true);
			new Thread(new MailImageLoader(this,snsInfoMap.get("url"))).start();
		}else{
			handler.post(new MailOpener(this));
		}
	}

	final void doMail(){
		Uri uri = Uri.parse("mailto:");
		Intent intent = new Intent(Intent.ACTION_SEND, uri);
		intent.putExtra(Intent.EXTRA_TEXT, getText());
		intent.putExtra(Intent.EXTRA_SUBJECT,  snsInfoMap.get("title"));
		if(isHasImg()){
			intent.putExtra(Intent.EXTRA_STREAM, getImgUri());
		}
		// The message/rfc822 type narrows the chooser to apps that handle email messages.
		intent.setType("message/rfc822");
		acticity.startActivity(Intent.createChooser(intent, "请选择Email客户端软件"));
	}
	
	private  Uri getImgUri(){
		Uri imgUri = null;
		try {
			imgUri = Uri.fromFile(new File(IMAGE_PATH+IMAGE_NAME));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return imgUri;
	}
	
	private String getText(){
		String text = "";
		// The body joins title, text (empty when missing) and url with no separators: title "A",
		// text "b" and url "c" give "Abc".
		text =  TextUtils.isEmpty(snsInfoMap.get("text"))? "":snsInfoMap.get("text");
		if(isHasImg()){
			return snsInfoMap.get("title")+text+snsInfoMap.get("url");
		}else{
			return snsInfoMap.get("title")+text+snsInfoMap.get("url");
		}
	}
	
	private boolean isHasImg(){
		return snsInfoMap.get("type").equals("img");
	}
}
