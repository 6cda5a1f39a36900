/*
 * Shows a screen of prize buttons for sharing a draw result. onCreate builds one image. MyClick
 * picks a headline by the clicked view's id and passes it to ShareHelper.goShare, together with
 * the same page link, summary text and that image.
 */
package com.valvaza.tgp.guide.business.other;

import android.os.Bundle;
import android.view.View;

import com.solvimex.baselib.base.BaseActivity;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.utils.ShareHelper;
import com.umeng.socialize.media.UMImage;

public class ShareActivity extends BaseActivity {
    /**
     * Built once in onCreate and passed by all five MyClick branches, so every prize share carries
     * the same picture.
     */
    private UMImage umImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        umImage=new UMImage(this,"https://mobile.travelshare.example/app/file/img/view/34fc950139621c1d4ae479a9d9874ce7e212b2ce");
    }

    /**
     * Only the headline text differs between the five cases, while the link, summary and image are
     * identical. A view id that is not listed matches no case, so nothing is shared.
     */
    public void MyClick(View v){
        switch (v.getId()){
            case R.id.iphone7:
                ShareHelper.goShare(this,"https://mobile.travelshare.example/app/view/vote/draw_trophy.jsp?activityId=1111","我在热度旅行“抽奖赢iPhone”活动中抽中了iphone7","这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。",umImage);
                break;
            case R.id.ipadmini4:
                ShareHelper.goShare(this,"https://mobile.travelshare.example/app/view/vote/draw_trophy.jsp?activityId=1111","我在热度旅行“抽奖赢iPhone”活动中抽中了iPadMini4","这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。",umImage);
                break;
            case R.id.yibaiyuan:
                ShareHelper.goShare(this,"https://mobile.travelshare.example/app/view/vote/draw_trophy.jsp?activityId=1111","我在热度旅行“抽奖赢iPhone”活动中抽中了100元现金红包","这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。",umImage);
                break;
            case R.id.wushiyuan:
                ShareHelper.goShare(this,"https://mobile.travelshare.example/app/view/vote/draw_trophy.jsp?activityId=1111","我在热度旅行“抽奖赢iPhone”活动中抽中了50元现金红包","这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。",umImage);
                break;
            case R.id.shiyuan:
                ShareHelper.goShare(this,"https://mobile.travelshare.example/app/view/vote/draw_trophy.jsp?activityId=1111","我在热度旅行“抽奖赢iPhone”活动中抽中了10元现金红包","这里是旅行行家聚集地，打造行家个人品牌，为游客提供个性化服务。",umImage);
                break;
        }
    }
}
