// Working replacement for NoHttp's Headers: the header fields of a response, by name.
package com.yolanda.nohttp;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Headers {
    private final Map<String, List<String>> fields = new LinkedHashMap<>();

    public Headers(Map<String, List<String>> fields) {
        if (fields != null) {
            for (Map.Entry<String, List<String>> e : fields.entrySet()) {
                if (e.getKey() != null) {
                    this.fields.put(e.getKey().toLowerCase(java.util.Locale.ROOT), e.getValue());
                }
            }
        }
    }

    /** The first value of the named field, or null. */
    public String getValue(String name) {
        List<String> values = fields.get(name.toLowerCase(java.util.Locale.ROOT));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    public Map<String, List<String>> toMap() {
        return Collections.unmodifiableMap(fields);
    }
}
