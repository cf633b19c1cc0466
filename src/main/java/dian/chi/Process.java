/*
 * Lists the running app processes in a fragment, lets the user kill one after a confirmation
 * dialog or kill them all with one button, and shows available and total memory. onCreateView
 * inflates and keeps the root view, then onActivityCreated builds the list through InitView. The
 * data list, the adapter and the view v are shared by the list, the kill handlers and texts().
 * texts() looks up its TextView through v, so it can only run after onCreateView has set v.
 */
package dian.chi;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Process extends ListFragment {
    private View v;

    /**
     * One map per listed process, with keys "title" (app label), "icon" (app icon) and "name"
     * (process name); onListItemClick reads "name" by list position.
     */
    private ArrayList<HashMap<String, Object>> data;
    private MyListAdapter adapter;
    private AlertDialog.Builder builder;
    private PackageUtil packageUtil;
    private LayoutInflater inflater;
    private PackageManager pm;
    private TextView neicun;
    private ImageView  yijianquansha;

    @Override

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;

         // Passing false returns the inflated view without attaching it to the container, because
         // the fragment attaches the returned view itself.
         v = inflater.inflate(R.layout.process, container, false);


        return v;

    }


    @Override
    //Fragment与Activity创建完成
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化一部份
        InitView();
    }

    //添加数据到链表
    private void InitView() {
        //获得当前正在运行的所有进程
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();

        packageUtil = new PackageUtil(getActivity());
        pm = getActivity().getPackageManager();
        data = new ArrayList<HashMap<String, Object>>();
        // Keeps a process only when packageUtil finds ApplicationInfo for it and its name contains
        // neither "android" nor this app's own package name.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
            ApplicationInfo tempAppInfo = packageUtil.getApplicationInfo(runningAppProcessInfo.processName);// 包名
            if (tempAppInfo != null) {
                if (!(runningAppProcessInfo.processName.indexOf("android") != -1) && !(runningAppProcessInfo.processName.indexOf(getActivity().getPackageName()) != -1)) {
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("title", tempAppInfo.loadLabel(pm).toString());// 获取应用名
                    map.put("icon", tempAppInfo.loadIcon(pm));// 获取应用图标
                    map.put("name", runningAppProcessInfo.processName);
                    data.add(map);
                }
            }
        }

        //初始化，显示
        if (adapter == null) {
            // The adapter is created only once, so a later call to InitView keeps the existing
            // adapter.
            adapter = new MyListAdapter(getActivity(), data);

        }
        texts();

        yijianquansha = (ImageView) v.findViewById(R.id.yijianquansha);
        yijianquansha.setOnTouchListener(new View.OnTouchListener() {
            int down = MotionEvent.ACTION_DOWN;
            int up = MotionEvent.ACTION_UP;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (up == event.getAction()) {
                    yijianquansha.setImageResource(R.drawable.quansha);
                }
                if (down == event.getAction()) {
                    yijianquansha.setImageResource(R.drawable.quansha1);
                    guanbi();
                }
                return true;
            }
        });


        setListAdapter(adapter);

    }

    //清理后台进程
    public void guanbi() {
        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : infos) {
            // Its result is ignored; every process returned by getRunningAppProcesses is passed to
            // killBackgroundProcesses with no filter.
            packageUtil.getApplicationInfo(runningAppProcessInfo.processName);

            //清理进程方法
            am.killBackgroundProcesses(runningAppProcessInfo.processName);
        }
        // Empties the list in place, so the adapter, which holds the same list, then shows no
        // rows.
        data.removeAll(data);
        adapter.notifyDataSetChanged();
        texts();
    }


    //点击关闭方法
    @Override
    public void onListItemClick(ListView parent, View v, final int position, long id) {
        builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("关闭此进程");
        builder.setMessage("您确定要关闭此进程吗?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // position is the tapped row, captured when the dialog is built, so it indexes the
                // same data entry when "是" is pressed.
                String processName = data.get(position).get("name").toString();
                try {
                    ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    am.killBackgroundProcesses(processName);
                    texts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The row is removed even if the kill threw, since this line runs after the
                // try/catch.
                data.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    //刷新内存使用情况
    public void texts() {
        neicun = (TextView) v.findViewById(R.id.neicun);
        // Shows text like "内存状态：1.2 GB 可用  / 3.8 GB", with both values formatted by
        // Formatter.formatFileSize.
        neicun.setText("内存状态：" + getAvailMemory() + " 可用" + "  / " + getTotalMemory());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the adapter from the destroyed ListView; the adapter field still holds it.
        setListAdapter(null);
    }

    //可用内存
    private String getAvailMemory() {// 获取android当前可用内存大小

        ActivityManager am = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // availMem is in bytes; formatFileSize turns it into a readable unit string.
        return Formatter.formatFileSize(getActivity().getBaseContext(), memoryInfo.availMem);// 将获取的内存大小规格化
    }

    //总内存
    private String getTotalMemory() {
        long totalMemory = 0;
        try {
            FileReader fileReader = new FileReader("/proc/meminfo");// 系统内存信息文件
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            // Reads only the first line of /proc/meminfo, e.g. "MemTotal:        2048000 kB".
            // Splitting on single spaces leaves empty tokens, but the last token is "kB" and the
            // one before it is the number.
            String[] tokens = bufferedReader.readLine().split(" ");
            // Example: 2048000 KB × 1024L = 2097152000 bytes. The long multiply avoids int
            // overflow.
            totalMemory = Integer.valueOf(tokens[tokens.length - 2])
                    .intValue() * 1024L;// 获得系统总内存，单位是KB，乘以1024转换为Byte
            bufferedReader.close();

        } catch (IOException e) {
        }
        // If reading the file throws IOException, totalMemory stays 0 and a zero size is shown.
        return Formatter.formatFileSize(getActivity().getBaseContext(), totalMemory);// Byte转换为KB或者MB，内存大小规格化
    }
}
