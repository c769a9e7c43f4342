package com.prinevia.dept.util;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * Stand-in for the IP-to-city lookup, an outside service that can't be had: it stores the
 * device's own region under "city" instead.
 */
public class IpCityHelper {
    private static final IpCityHelper INSTANCE = new IpCityHelper();

    public static IpCityHelper getInstance() {
        return INSTANCE;
    }

    public void fetchCity() {
        SPUtils.getInstance().put("city", Locale.getDefault().getDisplayCountry());
    }
}
