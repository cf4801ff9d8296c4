/*
 * Shows each phone number string of the contact picker dialog in one row's text view.
 */
package com.seltador.buyi.jimi.ui.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltador.buyi.jimi.R;

import java.util.List;

public class CompanyShopPhoneAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CompanyShopPhoneAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // A null entry leaves the recycled text view as it was.
        if(item != null){
            ((TextView)helper.getView(R.id.mPhoneTv)).setText(item);
        }

    }
}
