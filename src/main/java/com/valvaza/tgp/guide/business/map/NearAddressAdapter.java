package com.valvaza.tgp.guide.business.map;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.solvimex.baselib.base.BaseViewHolder;
import com.solvimex.baselib.base.MBaseAdapter;
import com.valvaza.tgp.guide.R;

import java.util.List;

/**
 * 地图中心附近的地点：名称和详细地址
 */
public class NearAddressAdapter extends MBaseAdapter<PoiInfo> {

    public NearAddressAdapter(Context context, int layoutId, List<PoiInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    public void setConvert(BaseViewHolder holder, PoiInfo poiInfo) {
        holder.setTextView(R.id.item_address_name_tv, poiInfo.name);
        holder.setTextView(R.id.item_address_detail_tv, poiInfo.address);
    }
}
