package com.seltador.buyi.jimi.core.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the given coupon list: a company header row (url is its logo, name its name) or a
 * coupon row. show tells whether the row's notice is expanded.
 */
public class SectionTransferBean extends SectionEntity<TransferCouponBean.DataDTO> {

    private String url;
    private String name;
    private boolean show;

    /**
     * Header row: t stays null.
     */
    public SectionTransferBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row: t holds the coupon.
     */
    public SectionTransferBean(TransferCouponBean.DataDTO dataDTO) {
        super(dataDTO);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
