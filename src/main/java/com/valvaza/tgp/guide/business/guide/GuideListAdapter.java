/*
 * Fills the guide rows of the list from Guide objects: avatar, name, sex icon, languages, price,
 * score and a star level. The last position gets item type 1 and also fills the loading footer,
 * whose state depends on the inherited isLoadOver flag and on showBottom. GuideListActivity
 * switches showBottom off, so there the footer hides once all pages are loaded.
 */
package com.valvaza.tgp.guide.business.guide;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.Guide;
import com.valvaza.tgp.guide.bean.Language;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.TextUtil;
import com.valvaza.tgp.guide.view.CircleImageView;

import java.util.ArrayList;

public class GuideListAdapter extends EasyRecyclerViewAdapter {

    private Activity context;
    /**
     * When false the footer is hidden once loading is over, rather than showing the end message.
     */
    private boolean showBottom=true;

    public GuideListAdapter(Activity context) {
        this.context=context;
    }

    @Override
    public int[] getItemLayouts() {
        // The index in this array is the item type: 0 for a guide row, 1 for the last row with the
        // footer.
        return new int[]{R.layout.item_guide, R.layout.item_guide_bottom};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        Guide guide = (Guide) getItem(position);
        CircleImageView icon = (CircleImageView) viewHolder.findViewById(R.id.guide_avatar_civ);
        TextView name = (TextView) viewHolder.findViewById(R.id.guide_name_tv);
        ImageView sex = (ImageView) viewHolder.findViewById(R.id.guide_sex_iv);
        TextView language=(TextView) viewHolder.findViewById(R.id.guide_language_tv);
        ImageView starLevel = (ImageView) viewHolder.findViewById(R.id.guide_star_iv);
        TextView grade = (TextView) viewHolder.findViewById(R.id.guide_grade_tv);
        TextView price = (TextView) viewHolder.findViewById(R.id.guide_price_tv);
        ImageLoader.displayAvatar(guide.getHeadFsign(), icon);
        // A null nickname sets empty text so a recycled row does not keep an earlier name.
        if(guide.getNickname()!=null){
            name.setText(guide.getNickname());
        }else {
            name.setText("");
        }
        // Languages are copied into an ArrayList for TextUtil.getLangugeStr; an empty list shows
        // 中文.
        if(guide.getLanguageList().size()>0){
            ArrayList<Language> languageArrayList=new ArrayList<>();
            languageArrayList.addAll(guide.getLanguageList());
            String langugeStr= TextUtil.getLangugeStr(languageArrayList);
            language.setText(langugeStr);
        }else {
            language.setText("中文");
        }


        // The cast truncates, e.g. a price of 299.9 shows ¥299/天.
        price.setText("¥" + (int) guide.getPrice() + "/天");
        grade.setText(TextUtil.showScore(guide.getScore()));
        int score;
        // Turns the score into tenths for the star drawable level: a whole score stays as is and
        // any other tenth becomes .5, e.g. 4.0 gives 40, 4.3 gives 43 - 3 + 5 = 45, and 4.8 also
        // gives 45.
        int scores = (int) (guide.getScore() * 10);
        int ss = scores % 10;
        if (ss == 0) {
            score = scores;
        } else {
            score = (scores - ss + 5);
        }
        starLevel.setImageLevel(score);
        // Sex 2 gets the female icon; 1 and any other value get the male icon.
        if (guide.getSex()==1){
            sex.setImageResource(R.drawable.icon_sex_nan);
        }else if (guide.getSex()==2){
            sex.setImageResource(R.drawable.icon_sex_nv);
        }else {
            sex.setImageResource(R.drawable.icon_sex_nan);

        }

        int item=getRecycleViewItemType(position);
        if (item==1){
            LinearLayout load_ll= (LinearLayout) viewHolder.findViewById(R.id.item_bottom_ll);
            ProgressBar pb= (ProgressBar) viewHolder.findViewById(R.id.item_bottom_progressbar);
            TextView tv= (TextView) viewHolder.findViewById(R.id.item_bottom_tv);
            // While loading is not over the footer shows the progress bar and 正在加载.
            if (isLoadOver){
                if (showBottom) {
                    pb.setVisibility(View.GONE);
                    tv.setText("已加载全部行家");
                }else {
                    load_ll.setVisibility(View.GONE);
                }

            }else {
                load_ll.setVisibility(View.VISIBLE);
                pb.setVisibility(View.VISIBLE);
                tv.setText("正在加载");
            }
        }

    }


    @Override
    public int getRecycleViewItemType(int position) {

        // With an empty list size - 1 is -1, so no position gets type 1.
        return position==(mList.size()-1)?1:0;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }
}
