/*
 * Shows a list of items as tag views in a FlowLayout inside a scroll view. Each tag is a
 * LinearLayout wrapping a TextView inflated from hotaddress_hotsite_item. The public inflate
 * methods empty the flow, store the list, choose a text size and layout params, then call one of
 * two builders: inflatetagafor adds single- or multi-select click handling, and inflatetagafor2
 * builds tags that cannot be selected. rls, tvs and dates stay index-aligned, so a tapped tag's
 * position in rls finds its item. Selection state lives in selectedone/selectposition for single
 * mode and in selectdates for multi mode, and an optional TagInflatelistener can adjust each tag
 * before it is added.
 */
package com.valvaza.tgp.guide.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("unchecked")
public class InflateDatesFlowLayout<T> extends ScrollView {
	/**
	 * FlowLayout taken from the inflated layout in initView; every tag container is added here,
	 * and each inflate call empties it first.
	 */
	private FlowLayout hotflow;
	private Context context;
	/**
	 * One container per item, in the same order as dates; click handlers use rls.indexOf to get
	 * back to the item and to the matching TextView in tvs.
	 */
	public ArrayList<LinearLayout> rls=new ArrayList<LinearLayout>();
	ArrayList<TextView> tvs=new ArrayList<TextView>();
	/**
	 * Set only in single-select mode, when a tag becomes selected; neither is reset on deselection
	 * or on re-inflation.
	 */
	public    int selectposition;
	public  T selectedone;
	/**
	 * -1 or any value of zero or less means unlimited multi-selection; a positive value caps the
	 * size of selectdates.
	 */
	private int maxnum=-1;
	/**
	 * Pixel size from getDimension: y28 after initView. inflateCustomSizeDates2 and
	 * inflateDatesWithNoChoice overwrite it with y22, and that value carries over into later calls
	 * to inflateCustomSizeDates and inflateDates.
	 */
	private float textsize;
	/**选择标签*/
	public HashMap<Integer,T> selectdates=new HashMap<Integer,T>();
	private ArrayList<T> dates=new ArrayList<T>();
   private TagInflatelistener tagInflatelistener;
	private View view;
	public InflateDatesFlowLayout(Context context) {
		super(context);
		this.context=context;
		initView();
	}
	
	public InflateDatesFlowLayout(Context context, AttributeSet attrs){
		super(context, attrs);
		this.context=context;
		initView();
	}
	/**
	 * Chinese numerals one to nine, indexed by maxnum-1 to build the selection-limit toast.
	 */
	String[] CaseNum={"一","二","三","四","五","六","七","八","九"};
	public InflateDatesFlowLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initView();
	}


	/**
	 * Uses whatever textsize currently holds, a fixed height of y30 and 15px spacing.
	 */
	public void inflateCustomSizeDates(ArrayList<T> dates,boolean selectone){
		hotflow.removeAllViews();
		this.dates=dates;
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)context.getResources().getDimension(R.dimen.y30));
		inflatetagafor(dates, 15, selectone, lp2);
	}
	/**二级标签*/
	public void inflateCustomSizeDates2(ArrayList<T> dates,boolean selectone){
		hotflow.removeAllViews();
		this.dates=dates;
		textsize=context.getResources().getDimension(R.dimen.y22);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)context.getResources().getDimension(R.dimen.y30));
		inflatetagafor(dates, 15, selectone, lp2);
	}
	/**
	 * width and height become each tag's size; taymargright is used as both the top and the right
	 * margin.
	 */
	public void inflateDates(ArrayList<T> dates,int width,int height,int taymargright,boolean selectone){
		hotflow.removeAllViews();
		this.dates=dates;
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, height);
		inflatetagafor(dates, taymargright, selectone, lp2);
	}
	/**获取不可点击的tag*/
	public void inflateDatesWithNoChoice(ArrayList<T> dates){
		hotflow.removeAllViews();
		this.dates=dates;
		textsize=context.getResources().getDimension(R.dimen.y22);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)context.getResources().getDimension(R.dimen.y30));
		inflatetagafor2(dates, 15, lp2);
	}
	/**如果是true时，tag只能选一个
	 * @param selectone*/
	private void inflatetagafor(final ArrayList<T> dates, int taymargright, final boolean selectone, LinearLayout.LayoutParams lp2) {
		// Any earlier selection is discarded each time the tags are rebuilt.
		rls.clear();
		tvs.clear();
		selectdates.clear();
		for (int i = 0; i < dates.size(); i++) {
			final  T hotsite = dates.get(i);
			final LinearLayout rl2=new LinearLayout(context);
			// The same lp2 instance is shared by every tag, so these margins apply to all of them.
			lp2.setMargins(0,taymargright,taymargright, 0);
			rl2.removeAllViews();
			rl2.setLayoutParams(lp2);
			rl2.setGravity(Gravity.CENTER);
			final TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.hotaddress_hotsite_item, null);
			// If the model string contains "L3" or "ALE-UL00", the size is set in dp as
			// textsize/2.5 (28px gives 11.2dp); otherwise it is set in raw pixels.
			if(Build.MODEL.contains("L3")||Build.MODEL.contains("ALE-UL00")){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize/2.5f);
			}else{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textsize);
			}
			rl2.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_tag_corners_4dp_stroke_bkgc3));
		    // A model containing "SM-N9200" gets 1.5 times the pixel size (28 becomes 42px); other
		    // models outside the first check get textsize in pixels again.
		    if(Build.MODEL.contains("SM-N9200")){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textsize*(0.5f+1));
			}else if(!Build.MODEL.contains("L3")&&!Build.MODEL.contains("ALE-UL00")){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textsize);
			}
			tv.setTextColor(getResources().getColor(R.color.text_nomal));
			// Runs before the TextView is attached, so the listener can set text, styling or a tag
			// on rl2.
			if (tagInflatelistener!=null) {
				tagInflatelistener.handledate(hotsite, tv, rl2,i);
			}
			rl2.addView(tv);
			// If the listener set rl2's tag to "1", no click listener is attached; an unset tag
			// becomes "null" here and so stays clickable.
			if(!(""+(String)rl2.getTag()).equals("1")) {
				rl2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The tag's selected state is read from its text colour: themeyellow means
						// selected.
						if (selectone) {
							final int color=tv.getCurrentTextColor();
							// In single mode every tag is first reset to the unselected look.
							for (int i = 0; i < rls.size(); i++) {
								rls.get(i).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_common_tag_corners_4dp_stroke_bkgc3));
								tvs.get(i).setTextColor(context.getResources().getColor(R.color.text_nomal));
							}
							// The colour was captured before that reset, so tapping the selected
							// tag leaves nothing selected, while selectedone keeps its old value.
							if (context.getResources().getColor(R.color.themeyellow)==color) {
								rl2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_common_tag_corners_4dp_stroke_bkgc3));
								tv.setTextColor(context.getResources().getColor(R.color.text_nomal));
							} else {
								rl2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_tag_xuanzhong));
								tv.setTextColor(context.getResources().getColor(R.color.themeyellow));
								// indexOf(rl2) equals this tag's loop index, because rls is
								// appended in the same order as dates.
								if (tagInflatelistener!=null) tagInflatelistener.oneTagSelected(dates.get(rls.indexOf(rl2)), rls.indexOf(rl2));
								selectedone = dates.get(rls.indexOf(rl2));
								selectposition = rls.indexOf(rl2);
							}
						} else {

							final int color=tv.getCurrentTextColor();
							if (context.getResources().getColor(R.color.themeyellow)==color) {
								rl2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_common_tag_corners_4dp_stroke_bkgc3));
								tv.setTextColor(context.getResources().getColor(R.color.text_nomal));
								selectdates.remove(rls.indexOf(rl2));
							} else {
								// The limit is checked only when adding a selection, never when
								// removing one.
								if (maxnum != -1 && maxnum > 0) {
									//限制数量了
									if (selectdates.size() >=maxnum ) {
										// Example: with maxnum 3 and three tags already chosen,
										// the toast uses CaseNum[2], and the tap changes nothing.
										ToastUtils.showMsg(context,"标签只能选择"+CaseNum[maxnum-1]+"个哦~，您已经选择"+CaseNum[maxnum-1]+"个了");
										return;
									}
								}
								rl2.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.img_tag_xuanzhong));
								tv.setTextColor(context.getResources().getColor(R.color.themeyellow));
								// Keyed by position, so equal items at different positions are
								// tracked separately.
								selectdates.put(rls.indexOf(rl2), dates.get(rls.indexOf(rl2)));
							}
						}
					}
				});
			}
			// Added after the click wiring, so this tag's index in rls matches its index i in
			// dates.
			rls.add(rl2);
			tvs.add(tv);
			hotflow.addView(rl2);
		}
	}
	/**
	 * 标签不能选择,用来显示二级标签
	 * @param taymargright
	 */
	private void inflatetagafor2(final ArrayList<T> dates, int taymargright, LinearLayout.LayoutParams lp2) {
		// Same reset as the selectable builder, so switching to display-only tags also clears any
		// selection.
		rls.clear();
		tvs.clear();
		selectdates.clear();
		for (int i = 0; i < dates.size(); i++) {
			final  T hotsite = dates.get(i);
			final LinearLayout rl2=new LinearLayout(context);
			lp2.setMargins(0,taymargright,taymargright, 0);
			rl2.removeAllViews();
			rl2.setLayoutParams(lp2);
			rl2.setGravity(Gravity.CENTER);
			final TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.hotaddress_hotsite_item, null);
			if(Build.MODEL.contains("L3")||Build.MODEL.contains("ALE-UL00")){
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,textsize/2.5f);
			}else{
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,textsize);
			}
			// Pink 2dp outline with text_tips colour; no click listener is set, so these tags stay
			// static.
			rl2.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_common_tag_corners_2dp_stroke_pink));
			tv.setTextColor(getResources().getColor(R.color.text_tips));
			if (tagInflatelistener!=null) {
				tagInflatelistener.handledate(hotsite, tv, rl2,i);
			}
			rl2.addView(tv);
			rls.add(rl2);
			tvs.add(tv);
			hotflow.addView(rl2);
		}
	}
	/**
	 * Inflates layout_inflatedatesflow into this view; it must run before any inflate call,
	 * because hotflow comes from this layout.
	 */
	private void initView(){
		view=LayoutInflater.from(context).inflate(R.layout.layout_inflatedatesflow, this, true);
		hotflow=(FlowLayout)findViewById(R.id.fl_hotcitys);
		textsize=context.getResources().getDimension(R.dimen.y28);
	}
	/**
	 * Replaces hotflow's params with match-parent width, wrap-content height and zero margins,
	 * overriding whatever margins the layout set.
	 */
	public void setnoleftmargin(){
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 0, 0);
		hotflow.setLayoutParams(layoutParams);
	}
	/**
	 * Applies from the next multi-select tap; selections already made are not checked against it.
	 */
	public void setMaxNum(int MaxNum){
		 this.maxnum=MaxNum;
	}
	public  interface TagInflatelistener{
		/**处理标签视图，上下文新增数据需要操作的在此*/
        void handledate(Object date, TextView tv, LinearLayout rl, int position);
		/**
		 * 当前选中的tag
		 * @param selectone
		 */
		void oneTagSelected(Object selectone, int position);
	}
	public void setTagInflatelistener(
			TagInflatelistener tagInflatelistener) {
		this.tagInflatelistener = tagInflatelistener;
	}
	
}
