/*
 * Shows one page of an intro sequence, chosen by the integer "guide_num" argument read in
 * createView before initView uses it. Pages 1 and 2 show only an image, page 3 adds a button that
 * opens the home screen, and any other value shows the welcome image.
 */
package com.valvaza.tgp.guide.business.entrance;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.solvimex.baselib.base.BaseFragment;
import com.valvaza.tgp.guide.R;
import com.valvaza.tgp.guide.business.home.HomeActivity;

public class GuideFragment extends BaseFragment {

    @BindView(R.id.guide_iv)
    ImageView guideIv;
    @BindView(R.id.guide_next_tv)
    TextView guideNextTv;

    private static final String TAG = GuideFragment.class.getSimpleName();

    private int guide_num;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    protected void createView(Bundle savedInstanceState) {
        // getInt returns 0 when the "guide_num" key is missing, which falls to the welcome image
        // in initView.
        guide_num = getArguments().getInt("guide_num");
    }

    @Override
    protected void initView() {
        switch (guide_num) {
            case 1:
                guideIv.setImageResource(R.drawable.yindaoye1);
                guideNextTv.setVisibility(View.GONE);
                break;

            case 2:
                guideIv.setImageResource(R.drawable.yindaoye2);
                guideNextTv.setVisibility(View.GONE);
                break;

            case 3:
                guideIv.setImageResource(R.drawable.yindaoye3);
                guideNextTv.setVisibility(View.VISIBLE);
                guideNextTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host activity is finished after home opens, so back does not return
                        // to the guide.
                        HomeActivity.openActivity(getActivity());
                        getActivity().finish();
                    }
                });
                break;
            default:
                guideIv.setImageResource(R.drawable.welcome);
                guideNextTv.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * No data to load; the page is fixed by guide_num alone.
     */
    @Override
    protected void loadData() {

    }
}
