/*
 * Binds each UserJourneyInfo to a fixed-size row with an avatar, a name and a mobile number, plus
 * two actions: opening an IM chat with the user's chat id and calling the number. Both click
 * listeners capture the row's own userInfo and are set again on every bind, so a recycled row acts
 * on the person it now shows.
 */
package com.valvaza.tgp.guide.business.calendar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.mobileim.YWChannel;
import com.alibaba.mobileim.YWIMKit;
import com.solvimex.viewlib.easyrecyclerview.adapter.EasyRecyclerViewAdapter;
import com.solvimex.viewlib.easyrecyclerview.holder.EasyRecyclerViewHolder;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.bean.UserJourneyInfo;
import com.valvaza.tgp.guide.utils.ImageLoader;
import com.valvaza.tgp.guide.utils.LoginManager;
import com.valvaza.tgp.guide.utils.PhoneHelper;
import com.valvaza.tgp.guide.view.CircleImageView;

public class JourneyUserInfoAdapter extends EasyRecyclerViewAdapter {

    private Activity context;

    public JourneyUserInfoAdapter(Activity activity) {
        context = activity;
    }

    @Override
    public int[] getItemLayouts() {
        return new int[]{R.layout.item_journey_useinfo};
    }

    @Override
    public void onBindRecycleViewHolder(EasyRecyclerViewHolder viewHolder, int position) {
        final UserJourneyInfo userInfo = (UserJourneyInfo) getItem(position);

        LinearLayout productLl = (LinearLayout) viewHolder.findViewById(R.id.item_journey_product_ll);
        // The width x750 and height y220 are fixed dimension values, so the row's size does not
        // follow its content.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) YWChannel.getResources().getDimension(R.dimen.x750), (int) YWChannel.getResources().getDimension(R.dimen.y220));
        productLl.setLayoutParams(params);

        CircleImageView avatarCiv = (CircleImageView) viewHolder.findViewById(R.id.journey_userinfo_avatar_civ);
        TextView namteTv = (TextView) viewHolder.findViewById(R.id.journey_userinfo_name_tv);
        TextView phoneTv = (TextView) viewHolder.findViewById(R.id.journey_userinfo_phone_tv);
        LinearLayout imLl = (LinearLayout) viewHolder.findViewById(R.id.journey_userinfo_im_ll);
        LinearLayout phoneLl = (LinearLayout) viewHolder.findViewById(R.id.journey_userinfo_phone_ll);

        // The avatar comes from the head field through ImageLoader.
        ImageLoader.displayAvatar(userInfo.getHeadFsign(), avatarCiv);
        namteTv.setText(userInfo.getName());
        phoneTv.setText(userInfo.getMobile());

        imLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IM kit comes from LoginManager; when it is null, the tap does nothing.
                YWIMKit ywimKit = LoginManager.getInstance().getmIMKit();
                if (ywimKit != null) {
                    // The chat opens with this row's chat id and is started from the Activity
                    // given to the constructor.
                    Intent chattingActivityIntent = ywimKit.getChattingActivityIntent(userInfo.getChatId(), "YOUR_IM_APP_KEY");
                    context.startActivity(chattingActivityIntent);
                }
            }
        });

        phoneLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials through PhoneHelper using the same mobile number that phoneTv shows.
                PhoneHelper.callSomeOne(context, userInfo.getMobile());
            }
        });

    }

    @Override
    public int getRecycleViewItemType(int position) {
        // Only one layout is declared, so every row reports type 0.
        return 0;
    }
}
