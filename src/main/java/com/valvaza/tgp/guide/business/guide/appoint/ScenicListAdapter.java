/*
 * Binds Scenic items to list rows (image, title, summary) and shows each row as selected or
 * unselected through a parallel Boolean list. A row counts as selected when its title equals a
 * trimmed title in the second list. Positions found this way are set to true and, in the code
 * shown, are never reset to false. selectStatus starts with 10 entries and addSize(true) appends
 * 10 more, so callers must grow it in step with the data, or bindData reads past its end.
 */
package com.valvaza.tgp.guide.business.guide.appoint;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvimex.baselib.base.ViewHolder;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.response.Scenic;
import com.valvaza.tgp.guide.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ScenicListAdapter extends MyBaseAdapter0<Scenic> {
	private List<Scenic> mList = new ArrayList<Scenic>();
	private List<Scenic> mList2=new ArrayList<>();
	private String TAG = "Sadapter";
	private Context context;
	/**
	 * Indexed by adapter position. Each entry drives the row's status icon, and its size must
	 * cover every bound position.
	 */
	public List<Boolean> selectStatus = new ArrayList<>();
	private int size=10;

	public ScenicListAdapter(List<Scenic> data, int itemLayoutId, Context context,List<Scenic> data2) {
		super(data, itemLayoutId, context,data2);
		this.mList = data;
		this.mList2=data2;
		this.context = context;
		for (int i = 0; i < size; i++) {
			selectStatus.add(false);
		}
	}
	/**
	 * Meant to be called when 10 more items are added. With flag false nothing changes.
	 */
	public void addSize(boolean flag){
		if(flag){
			for (int i = 0; i < 10; i++) {
				selectStatus.add(false);
			}
		}
	}


	@Override
	public void bindData(ViewHolder viewHolder, final int position) {
		RoundImageView iv_scenic=viewHolder.findID(R.id.scenic_img_iv);
		TextView tv_name=viewHolder.findID(R.id.scenic_name_tv);
		TextView tv_summary=viewHolder.findID(R.id.scenic_tv_summary);
		final ImageView iv_bg=viewHolder.findID(R.id.scenic_status_iv);
		// An empty second list skips matching entirely, so the icon then depends only on the
		// existing selectStatus entry.
		if(mList2.size()!=0){
			boolean flag=false;		
			for(int i=0;i<mList2.size();i++){
				// Only the second list's title is trimmed. A data title "Lake " does not match
				// "Lake", but "Lake" matches "Lake ".
				if(mList.get(position).getTitle().equals(mList2.get(i).getTitle().toString().trim())){
					flag=true;
					selectStatus.set(position,flag);					
				}
			}
			if(flag){
				iv_bg.setImageResource(R.drawable.jingdianxuanzhong);	
				}else{
				iv_bg.setImageResource(R.drawable.jingdianmoren);	
			}
		}
		ImageLoader.displayWithError(mList.get(position).getHeadFsign(),iv_scenic,R.drawable.default_error_squre_img);
		tv_name.setText(mList.get(position).getTitle());
		tv_summary.setText(mList.get(position).getSummary());
		// This runs last and sets the final icon. A position marked true on an earlier bind stays
		// highlighted even if its title no longer matches.
		if (selectStatus.get(position)) {
			iv_bg.setImageResource(R.drawable.jingdianxuanzhong);	
		} else if (!selectStatus.get(position)) {
			iv_bg.setImageResource(R.drawable.jingdianmoren);
		}
	}

	

}
