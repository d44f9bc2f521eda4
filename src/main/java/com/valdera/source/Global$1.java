/*
 * Keeps the generic type List<SubjectMcq> for Gson, through a TypeToken subclass.
 */
package com.valdera.source;

import com.valdera.network.pojo.SubjectMcq;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class Global$1 extends TypeToken<List<SubjectMcq>> {
    public Global$1() {
    }
}
