/*
 * Turns coupon data into rows for the adapter library's SectionEntity: the (boolean, String)
 * constructor makes a titled header row, and the DataDTO constructor makes an item row holding one
 * NormalCouponBean entry as t.
 */
package com.seltador.buyi.jimi.core.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class SectionBean extends SectionEntity<NormalCouponBean.DataDTO> {


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String url;

    public SectionBean(boolean isHeader, String header) {
        super(isHeader, header);

    }


    public SectionBean(NormalCouponBean.DataDTO dataDTO) {
        super(dataDTO);
    }

    @Override
    public String toString() {
        return "SectionBean{" +
                "t=" + t +
                '}';
    }
}
