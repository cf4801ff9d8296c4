/*
 * Describes one section of a multi-type list. Its item type is fixed by the constructor argument
 * and returned from getItemType, which multi-item adapters of the imported com.chad adapter
 * library read to choose a view type. The same type value drives setLayoutManager, which
 * configures an inner RecyclerView for that section. Other fields carry section content, such as
 * product and club lists, text and image values, and are filled through setters after
 * construction.
 */
package com.seltador.buyi.jimi.core.bean;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seltador.buyi.jimi.app.BaseApplication;

import java.util.List;

public class CompanyShopDetailBean implements MultiItemEntity {
    /**
     * 产品，服务
     */
    public static final int TYPE_PRODUCT = 1;

    /**
     * 创客
     */
    public final static int TYPE_CLUB = 2;
    /**
     * 公司介绍
     */
    public final static int TYPE_INTRODUCE = 3;
    /**
     * 入园规定图文
     */
    public final static int TYPE_RULE = 4;

    /**
     * Public and not final, so reassigning it after construction changes both getItemType and the
     * layout chosen by setLayoutManager.
     */
    public int fieldType;
    private String integralDesc;
    private String introduce;
    private String img_logo;
    private String img_logo1;
    private String video_logo;
    private double longitude;
    private boolean deductible;
    /**
     * 所有产品/服务
     */
    private List<ShopDetailProductBean.DataDTO> productJson;
    /**
     * 所有创客
     */
    private List<CompanyShopClubBean> clubJson;

    public boolean isDeductible() {
        return deductible;
    }

    public void setDeductible(boolean deductible) {
        this.deductible = deductible;
    }

    public List<ShopDetailProductBean.DataDTO> getProductJson() {
        return productJson;
    }

    public String getImg_logo1() {
        return img_logo1;
    }

    public void setImg_logo1(String img_logo1) {
        this.img_logo1 = img_logo1;
    }

    public void setProductJson(List<ShopDetailProductBean.DataDTO> productJson) {
        this.productJson = productJson;
    }

    public List<CompanyShopClubBean> getClubJson() {
        return clubJson;
    }

    public void setClubJson(List<CompanyShopClubBean> clubJson) {
        this.clubJson = clubJson;
    }

    public String getImg_logo() {
        return img_logo;
    }

    public String getVideo_logo() {
        return video_logo;
    }

    public void setVideo_logo(String video_logo) {
        this.video_logo = video_logo;
    }

    public void setImg_logo(String img_logo) {
        this.img_logo = img_logo;
    }

    /**
     * The only constructor, so every instance has a type; values other than the four constants are
     * accepted and fall to the default branch of setLayoutManager.
     */
    public CompanyShopDetailBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return fieldType;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getIntegralDesc() {
        return integralDesc;
    }

    public void setIntegralDesc(String integralDesc) {
        this.integralDesc = integralDesc;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Picks the layout manager from fieldType; call it with the inner RecyclerView of this
     * section, and note that a TYPE_CLUB or unknown type leaves whatever manager that view already
     * had.
     */
    public void setLayoutManager(RecyclerView recyclerView) {
        switch (fieldType) {

            case CompanyShopDetailBean.TYPE_CLUB:

                break;
            case CompanyShopDetailBean.TYPE_INTRODUCE:

            // TYPE_INTRODUCE falls through to here, so both the introduce and rule sections get
            // the same vertical single-column list, built with the application instance as its
            // context.
            case CompanyShopDetailBean.TYPE_RULE:
                recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getInstance(), RecyclerView.VERTICAL, false));
                break;
            case CompanyShopDetailBean.TYPE_PRODUCT:
                // Two vertical columns of staggered height, so product cells of different heights
                // pack without row alignment.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                break;
            default:
        }
    }
}
