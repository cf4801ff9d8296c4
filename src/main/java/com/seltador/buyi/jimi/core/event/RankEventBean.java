package com.seltador.buyi.jimi.core.event;

import java.io.Serializable;

/**
 * Sticky event carrying the member's saving rank and the city it is counted in.
 */
public class RankEventBean implements Serializable {

    private String rank;
    private String city;

    public RankEventBean(String rank, String city) {
        this.rank = rank;
        this.city = city;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
