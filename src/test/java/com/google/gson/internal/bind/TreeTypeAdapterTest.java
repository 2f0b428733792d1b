/*
 * Checks TreeTypeAdapter, which connects tree-style JsonSerializer and JsonDeserializer callbacks
 * to Gson's streaming adapter API. One test routes a nested list through the callbacks' context in
 * both directions and shows that nulls are handled without calling them. The other leaves out the
 * serializer and expects writing to fall back to Gson's own adapter for the type.
 */
package com.google.gson.internal.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TreeTypeAdapterTest {

    static class Plan {
        String name;
        List<Integer> days;

        Plan(String name, List<Integer> days) {
            this.name = name;
            this.days = days;
        }
    }

    /**
     * The anonymous subclass keeps the generic List<Integer> type at run time, which the context's
     * serialize and deserialize calls need in order to handle the elements.
     */
    private static final TypeToken<List<Integer>> DAYS = new TypeToken<List<Integer>>() {
    };

    @Test
    public void usesSerializerAndDeserializerThroughItsContext() throws Exception {
        JsonSerializer<Plan> serializer = (plan, type, context) -> {
            JsonObject json = new JsonObject();
            json.addProperty("title", plan.name);
            json.add("schedule", context.serialize(plan.days, DAYS.getType()));
            return json;
        };
        JsonDeserializer<Plan> deserializer = (json, type, context) -> {
            JsonObject object = json.getAsJsonObject();
            List<Integer> days = context.deserialize(object.get("schedule"), DAYS.getType());
            return new Plan(object.get("title").getAsString(), days);
        };
        TreeTypeAdapter<Plan> adapter = new TreeTypeAdapter<>(serializer, deserializer, new Gson(),
                TypeToken.get(Plan.class), null);

        // The serializer renames the fields, so name becomes "title" and days becomes "schedule",
        // in the order they were added.
        assertEquals("{\"title\":\"Abs\",\"schedule\":[1,3]}", adapter.toJson(new Plan("Abs", Arrays.asList(1, 3))));
        Plan plan = adapter.fromJson("{\"title\":\"Legs\",\"schedule\":[2,4]}");
        assertEquals("Legs", plan.name);
        assertEquals(Arrays.asList(2, 4), plan.days);
        // Nulls never reach the serializer or the deserializer.
        assertEquals("null", adapter.toJson(null));
        assertNull(adapter.fromJson("null"));
    }

    @Test
    public void withoutSerializerWritesThroughGsonsOwnAdapter() throws Exception {
        JsonDeserializer<Plan> deserializer = (json, type, context) -> new Plan(json.getAsString(), null);
        Gson gson = new Gson();
        // With no serializer, toJson delegates to the adapter Gson itself would use for Plan, so
        // its output equals gson.toJsonTree's.
        TreeTypeAdapter<Plan> adapter = new TreeTypeAdapter<>(null, deserializer, gson, TypeToken.get(Plan.class), null);

        JsonElement written = gson.toJsonTree(new Plan("Arms", Arrays.asList(5)));
        assertEquals(written.toString(), adapter.toJson(new Plan("Arms", Arrays.asList(5))));
        // This deserializer reads the whole element as a string, so a bare JSON string becomes the
        // name and days stays null.
        assertEquals("Core", adapter.fromJson("\"Core\"").name);
    }
}
