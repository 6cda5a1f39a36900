/*
 * Fills each row of an address suggestion list from a map search SuggestionInfo: the first text
 * view gets the suggestion's key, and the second gets city, district and key joined with no
 * separator.
 */
package com.valvaza.tgp.guide.business.map;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.solvimex.baselib.base.BaseViewHolder;
import com.solvimex.baselib.base.MBaseAdapter;
import com.valvaza.tgp.guide.R;

import java.util.List;

public class SearchAddressAdapter0 extends MBaseAdapter<SuggestionResult.SuggestionInfo>
{
    public SearchAddressAdapter0(Context context, int layoutId, List<SuggestionResult.SuggestionInfo> data) {
        super(context, layoutId, data);
    }

    @Override
    public void setConvert(BaseViewHolder holder, SuggestionResult.SuggestionInfo s) {
        holder.setTextView(R.id.item_address_name_tv, s.key);
        // Plain string concatenation, so city "A", district "B" and key "C" give "ABC"; a null
        // part shows as the text "null".
        holder.setTextView(R.id.item_address_detail_tv, s.city + s.district + s.key);
    }
}
