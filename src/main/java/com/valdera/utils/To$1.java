package com.valdera.utils;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Keeps the type Map<String, Object> so parseNoticeJson can read notices as generic maps.
 */
class To$1 extends TypeToken<Map<String, Object>> {
    public To$1() {
    }
}
