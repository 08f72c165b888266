/*
 * Gson deserializer for mixed lists of PublishEntity. registerAdapter binds it to
 * ArrayList<PublishEntity>. For each JSON object it reads the integer "type", looks up the class
 * in a static registry and lets the context build that class, so each element keeps its concrete
 * subtype. Ids missing from the registry fall back to plain PublishEntity.
 */
package com.calbedor.community.manager.drafts;

import android.util.SparseArray;

import com.calbedor.community.entity.PublishEntity;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PublishEntityDeserializer implements com.google.gson.JsonDeserializer {

    /**
     * Maps the JSON "type" integer to the class to build; SparseArray returns null for any id not
     * put here, which triggers the fallback.
     */
    static SparseArray<Class> typeRegistry = new SparseArray<>();

    static com.google.gson.reflect.TypeToken<ArrayList<PublishEntity>> listType = new PublishEntityListTypeToken();

    static {
        typeRegistry.put(2, PublishEntity.class);
        typeRegistry.put(3, PublishEntity.Title.class);
        typeRegistry.put(4, PublishEntity.Vote.class);
        typeRegistry.put(1, PublishEntity.Mixture.class);
    }

    /**
     * Returns the builder from registerTypeAdapter so calls can chain; the adapter applies where
     * the requested type is ArrayList<PublishEntity>.
     */
    public static com.google.gson.GsonBuilder registerAdapter(com.google.gson.GsonBuilder builder) {
        return builder.registerTypeAdapter(listType.getType(), new PublishEntityDeserializer());
    }

    @Override
    public Object deserialize(com.google.gson.JsonElement json, Type typeOfT, com.google.gson.JsonDeserializationContext context) throws JsonParseException {
        List<PublishEntity> temp = new ArrayList<>();
        // This method never returns null. When json.isJsonArray() is false, the result is an empty list.
        if (json.isJsonArray()) {
            p_array:
            for (com.google.gson.JsonElement element : json.getAsJsonArray()) {
                // Elements that fail isJsonObject() are skipped rather than failing the whole list.
                if (!element.isJsonObject()) {
                    continue p_array;
                }
                com.google.gson.JsonElement type = element.getAsJsonObject().get("type");
                // An object without a "type" member makes type null here, so this call throws and
                // the whole list fails to parse.
                int typeId = type.getAsInt();
                Class clazz = typeRegistry.get(typeId);
                if (clazz == null) {
                    temp.add((PublishEntity) context.deserialize(element, PublishEntity.class));
                    continue p_array;
                }
                temp.add((PublishEntity) context.deserialize(element, clazz));
            }
        }

        return temp;
    }
}
