/*
 * Supplies a two-page ViewPager2 from ids and filter values passed once to the constructor and
 * kept in fields. Position 1 is a CompanyShopFragment built from the shop and company ids. Every
 * other position, which with a count of two means position 0, is a TikTokFragment that receives
 * all nine values.
 */
package com.seltador.buyi.jimi.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.seltador.buyi.jimi.ui.fragment.CompanyShopFragment;
import com.seltador.buyi.jimi.ui.fragment.TikTokFragment;

public class MainViewPagerAdapter extends FragmentStateAdapter {

    String companyId;
    String shopId;

    String lat_key;
    String tag_key;
    String lon_key;
    String filterTypekey;
    String orderTypekey;
    String cityCodekey;
    String videoShopId;

    public MainViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String companyId, String shopId, String lat_key, String tag_key, String lon_key, String filterTypekey, String orderTypekey, String cityCodekey, String videoShopId) {
        super(fragmentActivity);
        this.companyId = companyId;
        this.shopId = shopId;
        this.lat_key = lat_key;
        this.tag_key = tag_key;
        this.lon_key = lon_key;
        this.filterTypekey = filterTypekey;
        this.orderTypekey = orderTypekey;
        this.cityCodekey = cityCodekey;
        this.videoShopId = videoShopId;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 1) {
            // CompanyShopFragment.newInstance takes shopId first and companyId second, the reverse
            // of the order the constructor uses.
            return CompanyShopFragment.newInstance(shopId, companyId);
        }
        return TikTokFragment.newInstance(companyId, shopId, lat_key, tag_key, lon_key, filterTypekey, orderTypekey, cityCodekey, videoShopId);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 2, so only positions 0 and 1 are ever created.
        return 2;
    }
}
