/*
 * Hosts three tab pages as child fragments switched by a RadioGroup. btn_event maps the checked
 * dianchi, process or knowledge button to set_page 1, 2 or 3. set_page adds a fresh page fragment
 * to tabcontent, hides the fragment of the page that was showing and records the new page in
 * current_page. Every transaction comes from cft and is committed on its own. onDestroyView calls
 * onDestroy on each page fragment still held.
 */
package dian.chi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class Myfragment extends Fragment {
	private RadioButton dianchi,process,knowledge,more;
	private View rootView;
	private Dianchi dianchi_frag;
	private Process process_frag;
	private Knowledge know_frag;
	private More more_frag;
	/**
	 * Starts at 1, so the initial set_page(1) in onCreateView hides nothing.
	 */
	private int current_page=1;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myfragment, container, false);
		set_page(1);
		btn_event();
		return rootView;
	}
	private void btn_event(){
		dianchi = (RadioButton) rootView.findViewById(R.id.dianchi);
		process = (RadioButton) rootView.findViewById(R.id.process);
		knowledge = (RadioButton) rootView.findViewById(R.id.knowledge);
		
		RadioGroup radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Ids that match none of the three buttons leave the page unchanged.
				if(dianchi.getId()==checkedId){
					set_page(1);
				}else if(process.getId()==checkedId){
					set_page(2);
				}else if(knowledge.getId()==checkedId){
					set_page(3);
				}
			}
		});
	}
	/*
	 * 页面切换
	 * 1，电池页 2，进程页  3，知识页
	 */
	private void set_page(int num){
		
		// Each selection creates and adds a new fragment for its page. The previous instance in
		// the field is removed first.
		if(num==1){
			if(dianchi_frag!=null){
				cft().remove(dianchi_frag).commit();
			}
			dianchi_frag = new Dianchi();
			cft().add(R.id.tabcontent, dianchi_frag)
			.commit();
		}
		if(num==2){
			if(process_frag!=null){
				cft().remove(process_frag).commit();
			}
			process_frag = new Process();
			cft().add(R.id.tabcontent, process_frag)
			.commit();
		}
		if(num==3){
			if(know_frag!=null){
				cft().remove(know_frag).commit();
			}
			know_frag = new Knowledge();
			cft().add(R.id.tabcontent, know_frag)
			.commit();
		}
		
		// Example: on page 1, selecting process adds a new Process, then hides dianchi_frag and
		// sets current_page to 2.
		if (current_page!=num){
			switch (current_page) {
			case 1:
		         cft().hide(dianchi_frag).commit();
		         break;
			case 2:
		         cft().hide(process_frag).commit();
		         break;
			case 3:
				cft().hide(know_frag).commit();
				break;
			default:
				break;

			}
		}
		current_page = num;
	}
	/**
	 * Returns a new transaction from the child fragment manager on every call, so each caller must
	 * commit it.
	 */
	public FragmentTransaction cft(){
		return getChildFragmentManager().beginTransaction();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if(dianchi_frag!=null){
			dianchi_frag.onDestroy();
		}
		if(process_frag!=null){
			process_frag.onDestroy();
		}
		if(know_frag!=null){
			know_frag.onDestroy();
		}
		
	}
}
