package com.valdera.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valdera.network.pojo.Profile;

import java.util.Locale;

/**
 * A system configuration change resets the application's resources to the device locale, so the
 * profile's language is put back on them, the same way BActivity.wrapWithLocale sets it on each
 * screen (English when no language is chosen).
 */
public final class ConfigUtils {
    private ConfigUtils() {
    }

    public static void applyConfiguration(Context context, Profile profile) {
        Locale locale;
        if (profile == null || profile.getLanguage() == null || AppUtils.isAnyBlank(profile.getLanguage().getCode())) {
            locale = Locale.ENGLISH;
        } else {
            locale = new Locale(profile.getLanguage().getCode());
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
