package com.calbedor.community.manager.drafts;

import android.util.SparseArray;

import com.calbedor.community.entity.PublishEntity;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublishEntityDeserializer implements com.google.gson.q {

    /**
     * Maps the "type" value to the class each list element becomes. Id 2 and any id without an
     * entry both become PublishEntity.
     */
    static SparseArray<Class> typeRegistry = new SparseArray<>();

    static com.google.gson.b.a<ArrayList<PublishEntity>> listType = new PublishEntityListTypeToken();

    static {
        typeRegistry.put(2, PublishEntity.class);
        typeRegistry.put(3, PublishEntity.Title.class);
        typeRegistry.put(4, PublishEntity.Vote.class);
        typeRegistry.put(1, PublishEntity.Mixture.class);
    }

    public static com.google.gson.m registerAdapter(com.google.gson.m builder) {
        return builder.a(listType.b(), new PublishEntityDeserializer());
    }

    @Override
    public Object a(com.google.gson.r json, Type typeOfT, com.google.gson.p context) throws JsonParseException {
        List<PublishEntity> temp = new ArrayList<>();
        // This method never returns null. When json.p() is false, the result is an empty list.
        if (json.p()) {
            p_array:
            for (com.google.gson.r element : json.u()) {
                // Elements that fail q() are skipped rather than failing the whole list.
                if (!element.q()) {
                    continue p_array;
                }
                com.google.gson.r type = element.t().c("type");
                int typeId = type.j();
                Class clazz = typeRegistry.get(typeId);
                if (clazz == null) {
                    temp.add((PublishEntity) context.a(element, PublishEntity.class));
                    continue p_array;
                }
                temp.add((PublishEntity) context.a(element, clazz));
            }
        }

        return temp;
    }
}
