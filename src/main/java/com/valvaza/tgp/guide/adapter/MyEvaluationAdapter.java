/*
 * Binds an evaluation row: the time, the evaluator's avatar, a star level image, the numeric
 * score, the text, and a masked mobile number as the name.
 */
package com.valvaza.tgp.guide.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Evaluate;

import java.util.List;

public class MyEvaluationAdapter extends MyBaseAdapter<Evaluate.PageInfoBean.ListBean> {

    private List<Evaluate.PageInfoBean.ListBean>  mList;
    private Context context;
    public MyEvaluationAdapter(List<Evaluate.PageInfoBean.ListBean> list, int resId, Context context) {
        super(list, resId, context);
        mList=list;
        this.context=context;
    }
    @Override
    public void bindData(ViewHolder viewHolder, int position) {
        TextView tv_time=(TextView)viewHolder.findID(R.id.item_eva_tv_time);//评价时间
        ImageView iv_head=(ImageView)viewHolder.findID(R.id.item_eva_iv_head);//头像
        ImageView iv_star=(ImageView)viewHolder.findID(R.id.item_eva_iv_star);//星数
        TextView tv_score=(TextView)viewHolder.findID(R.id.item_eva_tv_score);//分数
        TextView tv_summary=(TextView)viewHolder.findID(R.id.item_eva_tv_eva);//评价
        TextView tv_name=(TextView)viewHolder.findID(R.id.item_eva_tv_name);//名字

        tv_time.setText(mList.get(position).getEvaTime());
        Glide.with(context).load("http://images.example/file/img/view/"+mList.get(position).getEvaluatorFsign()).error(R.mipmap.morentouxiang).into(iv_head);
        // Math.pow with exponent 1.0 returns the level itself. The cast truncates it, and the
        // result is multiplied by ten to choose the drawable level. For example, a level of 4
        // gives 40.
        iv_star.setImageLevel((int) Math.pow(mList.get(position).getEvaLevel(), 1.0)*10);
        if (mList.get(position).getEvaluatorMobile()!=null && mList.get(position).getEvaluatorMobile().toString().length() >= 11){
            // Keeps characters 0–2 and 7–10 and puts four asterisks over 3–6. With no mobile
            // number, or one shorter than 11 characters, the name is cleared.
            tv_name.setText(mList.get(position).getEvaluatorMobile().toString().substring(0,3)+"****"+mList.get(position).getEvaluatorMobile().toString().substring(7,11));
        } else {
            tv_name.setText("");
        }
        // Prefixing "" shows the level as text, not as a resource id.
        tv_score.setText(""+mList.get(position).getEvaLevel());
        tv_summary.setText(mList.get(position).getEvaContent());
    }

}
