/*
 * Asks the main presenter for the credit company list, passing the fragment's token, page, size,
 * city code, coordinates, stored member id, order type, filter type and tag. Every value is read
 * when run() executes, not when the object is built.
 */
package com.seltador.buyi.jimi.ui.fragment;

import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.presenter.MainPresenter;

class MainFragment$8$1 implements Runnable{
    final MainFragment$8 owner;
     MainFragment$8$1(MainFragment$8 owner){
         this.owner = owner;
    }
    @Override
    public void run() {
        ((MainPresenter) owner.fragment.mPresenter)
                .getCreditCompanyInfo(owner.fragment.token, "", "" + owner.fragment.page, "" + owner.fragment.size,
                        owner.fragment.cityCode, owner.fragment.lat, owner.fragment.lon, BaseApplication.mSp.getString("MEMBER_ID_key", ""),
                        owner.fragment.orderType, owner.fragment.filterType, owner.fragment.tag);

    }
}
