package com.android.chinlingo.rxandroid.bean;

import com.android.chinlingo.bean.practice.BasePractise;
import com.android.chinlingo.bean.practice.PractiseFactory;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.annotations.JsonAdapter;

/**
 * One element of a lesson's practice list as the server sends it: a practice of any of the five
 * types, told apart by its "type" field. The element's JSON is kept and parsed into the typed
 * practice by PractiseFactory.
 */
@JsonAdapter(AllPractise.Reader.class)
public class AllPractise {

    private String type;
    private String json;

    /**
     * The practice of this element as its own class (ChoicePractise, FillBlankPractise ...), or
     * null for an unknown type.
     */
    public BasePractise getPractise() {
        return PractiseFactory.getPractise(type, json);
    }

    /**
     * Keeps the element's whole JSON and reads its type.
     */
    public static class Reader implements JsonDeserializer<AllPractise> {
        @Override
        public AllPractise deserialize(JsonElement element, java.lang.reflect.Type typeOfT,
                                       JsonDeserializationContext context) {
            AllPractise practise = new AllPractise();
            practise.json = element.toString();
            JsonElement type = element.getAsJsonObject().get("type");
            practise.type = type == null || type.isJsonNull() ? null : type.getAsString();
            return practise;
        }
    }
}
