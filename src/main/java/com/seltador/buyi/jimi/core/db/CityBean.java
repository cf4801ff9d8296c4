package com.seltador.buyi.jimi.core.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * A city the user picked in the home city picker; the newest rows (highest id) are offered as
 * recent picks. Stored by greenDAO in table CITY_BEAN (see CityBeanDao).
 */
@Entity
public class CityBean {

    @Id(autoincrement = true)
    private Long id;

    private String cityname;

    private String code;

    @Generated
    public CityBean(Long id, String cityname, String code) {
        this.id = id;
        this.cityname = cityname;
        this.code = code;
    }

    @Generated
    public CityBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCityname() {
        return this.cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
