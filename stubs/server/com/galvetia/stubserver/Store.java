// Stand-in college API server (see CollegeServer): its in-memory tables, one list of records
// (field -> value) per table, seeded from seed.json; every record gets a string "id".
package com.galvetia.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private int lastId = 1000;

    Store(Map<String, List<Map<String, Object>>> seed) {
        seed.forEach((table, rows) -> rows.forEach(r -> insert(table, r)));
    }

    /** Every record of a table (live list). */
    public synchronized List<Map<String, Object>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    /** Stores a copy of the record, giving it a new id unless it has one; answers the copy. */
    public synchronized Map<String, Object> insert(String table, Map<String, ?> record) {
        Map<String, Object> r = new LinkedHashMap<>();
        record.forEach((k, v) -> r.put(k, v instanceof Double && (Double) v == Math.rint((Double) v) ? String.valueOf(((Double) v).longValue()) : v));
        if (!r.containsKey("id")) r.put("id", String.valueOf(++lastId));
        rows(table).add(r);
        return r;
    }

    /** The records of a table whose field equals the value (as text). */
    public synchronized List<Map<String, Object>> where(String table, String field, Object value) {
        return select(table, r -> String.valueOf(value).equals(String.valueOf(r.get(field))));
    }

    public synchronized List<Map<String, Object>> select(String table, Predicate<Map<String, Object>> p) {
        return rows(table).stream().filter(p).collect(Collectors.toList());
    }

    /** The first record whose field equals the value, or null. */
    public synchronized Map<String, Object> first(String table, String field, Object value) {
        List<Map<String, Object>> found = where(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized boolean delete(String table, String field, Object value) {
        return rows(table).removeIf(r -> String.valueOf(value).equals(String.valueOf(r.get(field))));
    }
}
