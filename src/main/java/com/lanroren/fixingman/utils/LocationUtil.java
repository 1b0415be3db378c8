/*
 * Reports whether the stored city name contains the Traditional or Simplified spelling of Macau;
 * the city_name key must already be stored, since getString without a default yields null.
 */
package com.lanroren.fixingman.utils;

import com.lanroren.fixingman.FixingManApp;

public class LocationUtil {

    public static boolean isContainMacau() {
        SPUtils spUtils = FixingManApp.getSpUtils();

        String city_name = spUtils.getString("city_name");
        return city_name.contains("澳門") || city_name.contains("澳门");
    }

}
