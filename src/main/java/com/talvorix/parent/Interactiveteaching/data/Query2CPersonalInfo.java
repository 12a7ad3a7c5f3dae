/*
 * Read-only holder of the student's personal info, all kept as strings. The region is three
 * separate ids, province, city and district, rather than names.
 */
package com.talvorix.parent.Interactiveteaching.data;

/**
 * The student's personal info: name, mobile, gender ("1" male), birthday and region ids.
 */
public class Query2CPersonalInfo {

    private String name;
    private String mobile;
    private String gender;
    /**
     * Kept as text rather than a date, so parsing is left to whoever shows or edits it.
     */
    private String birthday;
    private String provinceId;
    private String cityId;
    private String districtId;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getDistrictId() {
        return districtId;
    }
}
