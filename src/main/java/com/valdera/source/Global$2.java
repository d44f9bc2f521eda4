/*
 * Keeps the generic type List<CategoryItem> for Gson, through a TypeToken subclass.
 */
package com.valdera.source;

import com.valdera.network.pojo.CategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class Global$2 extends TypeToken<List<CategoryItem>> {
    public Global$2() {
    }
}
