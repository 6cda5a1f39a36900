/*
 * Binds each JourneyPlan to a row that shows its title, prefixed by a label chosen from its type,
 * above a nested vertical list of its users drawn by JourneyUserInfoAdapter. Each bind creates a
 * new layout manager and a new JourneyUserInfoAdapter for that nested list.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.solvimex.viewlib.easyrecyclerview.widget.EasyRecyclerView;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.JourneyPlan;

public class JourneyPlanAdapter extends EasyRecyclerViewAdapter {

    private Activity context;

    public JourneyPlanAdapter(Activity activity) {
        context = activity;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_journey_plan};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final JourneyPlan journeyPlan = (JourneyPlan) getItem(position);
        LinearLayout dateLl = (LinearLayout) viewHolder.findViewById(R.id.journey_plan_ll);
        // The width is fixed to the x750 dimension and the height wraps content, replacing the
        // row's existing layout params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x750), LinearLayout.LayoutParams.WRAP_CONTENT);
        dateLl.setLayoutParams(params);

        TextView dateTv = (TextView) viewHolder.findViewById(R.id.journey_plan_title_tv);
        EasyRecyclerView userRv = (EasyRecyclerView) viewHolder.findViewById(R.id.journey_userinfo_rv);

        // A new manager and adapter on every bind mean a recycled row never keeps the previous
        // plan's users.
        userRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        JourneyUserInfoAdapter userInfoAdapter = new JourneyUserInfoAdapter(context);
        userRv.setAdapter(userInfoAdapter);
        // With no user list, the new adapter gets no data set on it.
        if (journeyPlan.getUserMapList() != null) {
            userInfoAdapter.setList(journeyPlan.getUserMapList());
        }

        String typeStr = "";
        // Types 1 and 2 share one label, type 4 has another, and any other type has no prefix; for
        // example, type 4 with title X shows 玩法：X, while type 3 shows just X.
        switch (journeyPlan.getType()) {
            case 1:
            case 2:
                typeStr = "定制单";
                break;
            case 4:
                typeStr = "玩法";
                break;
        }
        if (typeStr.length() > 0) {
            dateTv.setText(typeStr + "：" + journeyPlan.getTitle());

        } else {
            dateTv.setText(journeyPlan.getTitle());
        }

    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Only one layout is declared, so every row reports type 0.
        return 0;
    }
}
