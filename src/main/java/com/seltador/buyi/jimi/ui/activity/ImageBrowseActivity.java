/*
 * Shows a full-screen pager of a company's media with a position counter. initData builds the item
 * list from intent extras. A video item comes first when video_url is present, followed by one
 * image item for each entry of the image_json_key JSON array. One ImageBrowseFragment is made per
 * item that has a non-null URL. The page listener keeps the "n/total" title current and allows
 * swipe-back only on the first page. Jzvd playback is released on pause, and back presses go to
 * Jzvd before closing the screen.
 */
package com.seltador.buyi.jimi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.seltador.buyi.jimi.R;
import com.seltador.buyi.jimi.app.BaseApplication;
import com.seltador.buyi.jimi.base.activity.BaseNormalActivity;
import com.seltador.buyi.jimi.core.bean.CompanyImgBean;
import com.seltador.buyi.jimi.ui.adapter.FragmentPagerAdapter;
import com.seltador.buyi.jimi.ui.fragment.ImageBrowseFragment;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImageBrowseActivity extends BaseNormalActivity implements View.OnClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * Created only after the JSON parses; the page listener reads its count for the title.
     */
    FragmentPagerAdapter mAdapter;
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_browse;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipe-back is enabled only on page 0, so the gesture does not fight horizontal
                // paging elsewhere.
                mSwipeBackHelper.setSwipeBackEnable(position == 0);
                // The counter is one-based, so position 2 of 5 shows "3/5".
                titleTv.setText((position + 1) + "/" + mAdapter.getCount());

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        fragments = new ArrayList<>();
        String image_json = getIntent().getStringExtra("image_json_key");

        List<CompanyImgBean> imgBeans = new ArrayList<>();
        String videoUrl = getIntent().getStringExtra("video_url");
        // A URL must be longer than 4 characters to add a video page, and that page comes first,
        // so the pos extra counts the video as index 0.
        if (videoUrl!=null&&videoUrl.length()>4){
            imgBeans.add(new CompanyImgBean(videoUrl,2,getIntent().getStringExtra("video_img_url")));
        }
        try {
            JSONArray array = new JSONArray(image_json);
            for (int i = 0; i < array.length(); i++) {
                // Each array element is turned into a string, and its item is given type 1 with an
                // empty cover.
                CompanyImgBean bean = new CompanyImgBean(array.get(i) + "",1,"");
                imgBeans.add(bean);
            }
            for (int i = 0; i < imgBeans.size(); i++) {
                if (imgBeans.get(i).getUrl() != null) {

                    fragments.add(ImageBrowseFragment.newInstance(imgBeans.get(i)));

                }
            }
            mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapter);
            // With no pos extra the default is -1, which ViewPager clamps to the first page. The
            // two lines below default to 0, so the title reads "1/N" in that case.
            viewPager.setCurrentItem(getIntent().getIntExtra("pos", -1));
            mSwipeBackHelper.setSwipeBackEnable(getIntent().getIntExtra("pos", 0) == 0);
            titleTv.setText((getIntent().getIntExtra("pos", 0) + 1) + "/" + mAdapter.getCount());
            BaseApplication.getInstance().addActivity(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void showErrorView(String msg) {

    }

    @Override
    public void showReLoadView() {

    }

    @Override
    public void showNormalView() {

    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports that it consumed the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any playing video is stopped whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void initComponent() {

    }
}
