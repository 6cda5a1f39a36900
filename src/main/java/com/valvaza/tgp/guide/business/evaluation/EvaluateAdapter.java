/*
 * Binds evaluation rows in two modes, tourist and guide, chosen through setTourist before binding.
 * For each row, onBindRecycleViewHolder reads an Evaluate and fills in the evaluator's name, the
 * time, the avatar, a half-step star level and the summary text. It also builds a nested
 * horizontal tag list with NormalTagAdapter. In tourist mode it shows the evaluated target as
 * either a guide card or a play-outing card, depending on orderType. Taps on that card go to the
 * OnClickTarget set through setOnClickTargetListner.
 */
package com.valvaza.tgp.guide.business.evaluation;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.solvimex.viewlib.easyrecyclerview.widget.decorator.HorizontaltemDecoration;
import com.solvimex.viewlib.roundiv.RoundImageView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Evaluate;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.view.CircleImageView;

public class EvaluateAdapter extends EasyRecyclerViewAdapter {

    private Activity context;
    /**
     * Defaults to tourist mode. Bind reads this flag, so changing it affects only rows bound
     * afterwards, and it should be set before the adapter is attached, as MyEvaluationActivity
     * does with false.
     */
    private boolean isTourist = true;
    /**
     * Created on the first bind that has tags, then reused for every tag list this adapter binds.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * May stay null; the click handler reads it at tap time, so it can be set after rows are
     * already bound.
     */
    private OnClickTarget listener;

    public EvaluateAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_evaluate_tourist, R.layout.item_evaluate_guide};
    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Every position gets the same type, decided only by isTourist and never by the item.
        return isTourist?0:1;
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder recyclerViewHolder, int position) {
        // Items must be Evaluate objects; any other type throws ClassCastException here.
        final Evaluate evaluate = (Evaluate) getItem(position);

        CircleImageView mHeadIv;
        ImageView mScoreIv;
        TextView mNameTv;
        TextView mCreattimeTv;
        TextView mScoreTv;
        TextView mSummaryTv;
        RelativeLayout mTragetRl;
        RoundImageView mTragetPlayRiv;
        TextView mTragetPlayTv;
        CircleImageView mTragetHeadCiv;
        TextView mTragetCustomNameTv;
        TextView mTragetCustomPositionTv;
        ImageView mTragetCustomPositionIv;

        //得到各个控件的对象
         mHeadIv = recyclerViewHolder.findViewById(R.id.litem_evaluate_head_iv);
         mScoreIv = recyclerViewHolder.findViewById(R.id.litem_evaluate_score_iv);
         mNameTv = recyclerViewHolder.findViewById(R.id.litem_evaluate_name_tv);
         mCreattimeTv = recyclerViewHolder.findViewById(R.id.litem_evaluate_creattime_tv);
         mScoreTv = recyclerViewHolder.findViewById(R.id.litem_evaluate_score_tv);
         mSummaryTv = recyclerViewHolder.findViewById(R.id.litem_evaluate_summary_tv);
         // The target views from here down are looked up in both modes but used only when
         // isTourist is true.
         mTragetRl = recyclerViewHolder.findViewById(R.id.evaluate_traget_rl);
         mTragetPlayRiv = recyclerViewHolder.findViewById(R.id.evaluate_traget_play_iv);
         mTragetPlayTv = recyclerViewHolder.findViewById(R.id.evaluate_traget_play_tv);
         mTragetHeadCiv = recyclerViewHolder.findViewById(R.id.evaluate_traget_custom_civ);
         mTragetCustomNameTv = recyclerViewHolder.findViewById(R.id.evaluate_traget_custom_name_tv);
         mTragetCustomPositionTv = recyclerViewHolder.findViewById(R.id.evaluate_traget_custom_posotion_tv);
         mTragetCustomPositionIv = recyclerViewHolder.findViewById(R.id.evaluate_traget_custom_posotion_iv);

        //设置各个控件的值
        mNameTv.setText(evaluate.getEvaluatorName());
        mCreattimeTv.setText(evaluate.getEvaTime());
        ImageLoader.displayAvatar(evaluate.getEvaluatorFsign(),mHeadIv);
        int level = (int) (evaluate.getEvaLevel()*10);
        //评分乘10取整，小数部分不为0时按半分显示，作为评分控件的等级
        int levelUi = level % 10;
        if(levelUi != 0){
            // Worked example: a score of 4.5 gives level 45 and levelUi 5, so it stays 45. A score
            // of 4.0 gives 40 and is left as is. A level of 42 has levelUi 2 and becomes 40 + 5 =
            // 45, so any nonzero tenth shows as the half step.
            level = level - levelUi + 5;
        }
        mScoreIv.setImageLevel(level);
        // Shows the raw score by string concatenation, so the text is the double's own form, such
        // as 4.5.
        mScoreTv.setText(evaluate.getEvaLevel() + "");
        // Setting empty text matters because rows are reused; without it, a recycled row would
        // keep the previous item's summary.
        if(evaluate.getEvaContent() != null){
            mSummaryTv.setText(evaluate.getEvaContent());
        }else {
            mSummaryTv.setText("");
        }

        //设置标签列表的适配器
        EasyRecyclerView tagRv = recyclerViewHolder.findViewById(R.id.litem_evaluate_tag_rv);
        // Only a null tag list hides the nested list; an empty list still shows it, with no tags.
        if(evaluate.getSignTagList() == null){
            tagRv.setVisibility(View.GONE);
        }
        if(evaluate.getSignTagList() != null){
            tagRv.setVisibility(View.VISIBLE);
            tagRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            // A new layout manager and tag adapter are set on every bind, so the nested list
            // always holds the current item's tags.
            NormalTagAdapter tagAdapter = new NormalTagAdapter();
            tagAdapter.setList(evaluate.getSignTagList());
            tagRv.setAdapter(tagAdapter);
            // The decoration is built once per adapter and added once to each tag list; later
            // binds of the same list skip adding it, so a list is never given a second copy.
            if(itemDecoration == null){
                itemDecoration = new HorizontaltemDecoration((int) context.getResources().getDimension(R.dimen.x10));
            }
            if(tagRv.getTag(R.id.litem_evaluate_tag_rv) == null){
                tagRv.addItemDecoration(itemDecoration);
                tagRv.setTag(R.id.litem_evaluate_tag_rv, itemDecoration);
            }
        }

        //如果是游客端的评价，则需要显示被评价对象
        if(isTourist){
            mTragetRl.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind and captures this row's evaluate, so a
            // recycled row opens its own target.
            mTragetRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // Order types 1 and 2 send a guide id; every other order type sends a
                        // play-outing id.
                        if(evaluate.getOrderType() == 1 || evaluate.getOrderType() == 2){
                            listener.OnClickToGuide(evaluate.getTargetMap().getGuideId());
                        }else {
                            listener.OnClickToPlay(evaluate.getTargetMap().getPlayOutingId());
                        }
                    }
                }
            });
            // Both branches set the visibility of every target view, because a reused row may last
            // have shown the other kind of card.
            if(evaluate.getOrderType() == 1 || evaluate.getOrderType() == 2){
                mTragetHeadCiv.setVisibility(View.VISIBLE);
                mTragetCustomNameTv.setVisibility(View.VISIBLE);
                mTragetCustomPositionTv.setVisibility(View.VISIBLE);
                mTragetCustomPositionIv.setVisibility(View.VISIBLE);

                mTragetPlayRiv.setVisibility(View.GONE);
                mTragetPlayTv.setVisibility(View.GONE);

                ImageLoader.displayAvatar(evaluate.getTargetMap().getHeadFsign(),mTragetHeadCiv);
                mTragetCustomNameTv.setText(evaluate.getTargetMap().getNickname());
                mTragetCustomPositionTv.setText(evaluate.getTargetMap().getCnname());
            }else {
                mTragetHeadCiv.setVisibility(View.GONE);
                mTragetCustomNameTv.setVisibility(View.GONE);
                mTragetCustomPositionTv.setVisibility(View.GONE);
                mTragetCustomPositionIv.setVisibility(View.GONE);

                mTragetPlayRiv.setVisibility(View.VISIBLE);
                mTragetPlayTv.setVisibility(View.VISIBLE);
                ImageLoader.display(evaluate.getTargetMap().getFsign(),mTragetPlayRiv);
                mTragetPlayTv.setText(evaluate.getTargetMap().getTitle());
            }
        }

    }

    public void setOnClickTargetListner(OnClickTarget listener){
        this.listener = listener;
    }

    public void setTourist(boolean tourist) {
        isTourist = tourist;
    }

    public interface OnClickTarget{
        void OnClickToPlay(String playId);
        void OnClickToGuide(String userId);
    }
}
