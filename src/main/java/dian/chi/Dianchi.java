/*
 * Shows live battery information in a fragment and hosts an AdsMogo banner. onCreateView inflates
 * the layout, and initview binds the views, registers mBatInfoReceiver for ACTION_BATTERY_CHANGED
 * on the activity and places an AdsMogoLayout in the domobAd container. Each broadcast updates the
 * level icon, the percentage, the temperature, the charging text and icon, and the health text.
 * onDestroyView unregisters the receiver. The AdsMogoListener callbacks do nothing.
 */
package dian.chi;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adsmogo.adapters.AdsMogoCustomEventPlatformEnum;
import com.adsmogo.adview.AdsMogoLayout;
import com.adsmogo.controller.listener.AdsMogoListener;

public class Dianchi extends Fragment implements AdsMogoListener {
	private LayoutInflater inflater;
	private View rootView;
    /**
     * Last level, scale and voltage read by the receiver, which runs on the main thread.
     */
    private int intLevel;
	private int intScale;


	private ImageView imageView1;
	private TextView myTextView2;
	private int voltage;
	private Button mButton01;
	private TextView dianchistate;
	private TextView dianchitype;
	private ImageView chongdian;
	private TextView tv;
	private String mogoID = "YOUR_MOGO_APP_ID";
	AdsMogoLayout adsMogoView;
	public LinearLayout mAdContainer;
	
	/**
	 * Reads free system memory from ActivityManager and turns the byte count into a string with a
	 * unit suffix.
	 */
	private String getAvailMemory() {// 获取android当前可用内存大小

    	ActivityManager am = (ActivityManager)getActivity().getSystemService(Context.ACTIVITY_SERVICE);
    	ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
    	am.getMemoryInfo(mi);
    	
    	return Formatter.formatFileSize(getActivity().getBaseContext(), mi.availMem);// 将获取的内存大小规格化
    }

	@Override
	public View onCreateView(LayoutInflater _inflater, ViewGroup container,
			Bundle savedInstanceState) {
		inflater = _inflater;
		rootView = _inflater.inflate(R.layout.dianchi, container, false);

		initview();
		return rootView;
	}
private void initview(){
	myTextView2 = (TextView) rootView.findViewById(R.id.myTextView2);
	imageView1 = (ImageView) rootView.findViewById(R.id.imageView1);
	chongdian = (ImageView) rootView.findViewById(R.id.chongdian);
	
	// ACTION_BATTERY_CHANGED is sticky, so the receiver gets the current battery state soon after
	// registering rather than at the next change.
	getActivity().registerReceiver(mBatInfoReceiver, new IntentFilter(
	Intent.ACTION_BATTERY_CHANGED));
	tv = (TextView)rootView.findViewById(R.id.system_memory);
	dianchistate = (TextView) rootView.findViewById(R.id.dianchistate);
	dianchitype = (TextView) rootView.findViewById(R.id.dianchitype);
	// 实例化一个MogoLayout的对象并放入广告容器
	try{
		AdsMogoLayout adsMogoView = new AdsMogoLayout(getActivity(), mogoID);
		adsMogoView.setAdsMogoListener(this);
		mAdContainer = (LinearLayout)rootView.findViewById(R.id.domobAd);
		mAdContainer.removeAllViews();
		mAdContainer.addView(adsMogoView);
	}catch(Exception e){
		
	}
}

	private BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {
	@Override
	public void onReceive(Context arg0, Intent intent) {
	String action = intent.getAction();
	if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
	
	// When the extras are absent, level defaults to 0 and scale to 100, so a missing level shows
	// 0%.
	intLevel = intent.getIntExtra("level", 0);
	intScale = intent.getIntExtra("scale", 100);
	voltage = intent.getIntExtra("voltage", 0); // 电压
	// Integer percent: level 37 on scale 100 gives 37, which getChargingIcon maps to d3; level 50
	// on scale 200 gives 25, which maps to d2.
	int percent = intLevel * 100 / intScale;
	imageView1.setImageResource(getChargingIcon(percent));
	myTextView2.setText(intLevel * 100 / intScale + "%");

	// The temperature extra is in tenths of a degree Celsius; integer division truncates, so 275
	// shows as 27°C.
	tv.setText(""+intent.getIntExtra("temperature", 0) / 10 + "°C");
	
	int status = intent.getIntExtra("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
	String statusString = null;
	// Charging and full show the you drawable, and the other three listed states show no; any
	// other status leaves statusString null, so the text reads "null".
	switch (status) {
	case BatteryManager.BATTERY_STATUS_UNKNOWN:
		statusString = "未充电";
		chongdian.setImageResource(R.drawable.no);
		break;
	case BatteryManager.BATTERY_STATUS_CHARGING:
		statusString = "充电中";
		chongdian.setImageResource(R.drawable.you);
		break;
	case BatteryManager.BATTERY_STATUS_DISCHARGING:
		statusString = "放电中";
		chongdian.setImageResource(R.drawable.no);
		break;
	case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
		statusString = "未充电";
		chongdian.setImageResource(R.drawable.no);
		break;
	case BatteryManager.BATTERY_STATUS_FULL:
		statusString = "充满电";
		chongdian.setImageResource(R.drawable.you);
		break;
	}
	
	dianchitype.setText(""+statusString);
	String healthString = null;

	int health = intent.getIntExtra("health", BatteryManager.BATTERY_HEALTH_UNKNOWN);

	// Health values not listed here, such as cold, leave healthString null.
	switch (health) {
	case BatteryManager.BATTERY_HEALTH_UNKNOWN:
		healthString = "未知错误";
		break;
	case BatteryManager.BATTERY_HEALTH_GOOD:
		healthString = "Good";
		break;
	case BatteryManager.BATTERY_HEALTH_OVERHEAT:
		healthString = "电池过热";
		break;
	case BatteryManager.BATTERY_HEALTH_DEAD:
		healthString = "没有电";
		break;
	case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
		healthString = "电压过高";
		break;
	}

	dianchistate.setText(""+healthString);
	}
	} 
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the registration in initview; both use the hosting activity.
		getActivity().unregisterReceiver(mBatInfoReceiver);
	}
	
	// 根据电量百分比选择电池图标
	private int getChargingIcon(int percent) {
		
        // Buckets: 0–4 d0, 5–19 d1, 20–29 d2, 30–44 d3, 45–54 d4, 55–69 d5, 70–84 d6, 85–99 d7,
        // 100 d8.
        if (percent >= 0 && percent < 5) {
            return R.drawable.d0;
        } else if (percent >= 5 && percent < 20) {
            return R.drawable.d1;
        } else if (percent >= 20 && percent < 30) {
            return R.drawable.d2;
        } else if (percent >= 30 && percent < 45) {
            return R.drawable.d3;
        } else if (percent >= 45 && percent < 55) {
            return R.drawable.d4;
        } else if (percent >= 55 && percent < 70) {
            return R.drawable.d5;
        } else if (percent >= 70 && percent < 85) {
            return R.drawable.d6;
        } else if (percent >= 85 && percent <= 99) {
            return R.drawable.d7;
        } else if (percent == 100) {
            return R.drawable.d8;
        }
        // Values below 0 or above 100 fall through to the launcher icon.
        return R.drawable.ic_launcher;
    }

	@Override
	public Class getCustomEvemtPlatformAdapterClass(
			AdsMogoCustomEventPlatformEnum eventPlatformEnum) {
		return null;
	}

	@Override
	public void onClickAd(String arg0) {
		
	}

	@Override
	public boolean onCloseAd() {
		return false;
	}

	@Override
	public void onCloseMogoDialog() {
		
	}

	@Override
	public void onFailedReceiveAd() {
		
	}

	@Override
	public void onInitFinish() {
		
	}

	@Override
	public void onRealClickAd() {
		
	}

	@Override
	public void onReceiveAd(ViewGroup arg0, String arg1) {
		
	}

	@Override
	public void onRequestAd(String arg0) {
		
	}
}
