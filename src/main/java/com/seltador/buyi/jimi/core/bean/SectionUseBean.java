package com.seltador.buyi.jimi.core.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * One row of the used coupon list: a company header row (url is its logo, name its name) or a
 * coupon row.
 */
public class SectionUseBean extends SectionEntity<UseCouponBean.DataDTO> {

    private String url;
    private String name;

    /**
     * Header row: t stays null.
     */
    public SectionUseBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item row: t holds the coupon.
     */
    public SectionUseBean(UseCouponBean.DataDTO dataDTO) {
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
}
