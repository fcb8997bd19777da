// Working replacement for xUtils' WhereBuilder: a WHERE clause of "column op ?" terms joined by AND, values kept as parameters.
package com.lidroid.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WhereBuilder {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");

    private final StringBuilder clause = new StringBuilder();
    private final List<String> args = new ArrayList<>();

    private WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        return new WhereBuilder().and(columnName, op, value);
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        if (!columnName.matches("[A-Za-z_][A-Za-z0-9_]*")) {
            throw new IllegalArgumentException("not a column name: " + columnName);
        }
        String operator = op.trim().toUpperCase(java.util.Locale.ROOT);
        // IN and BETWEEN, which xUtils WhereBuilder accepts, are refused here with
        // IllegalArgumentException.
        if (!OPERATORS.contains(operator)) {
            throw new IllegalArgumentException("unsupported operator: " + op);
        }
        if (clause.length() > 0) {
            clause.append(" AND ");
        }
        if (value == null) {
            clause.append('"').append(columnName).append('"')
                    .append(operator.equals("=") ? " IS NULL" : " IS NOT NULL");
        } else {
            clause.append('"').append(columnName).append("\" ").append(operator).append(" ?");
            args.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : value.toString());
        }
        return this;
    }

    public String getClause() {
        return clause.toString();
    }

    public String[] getArgs() {
        return args.toArray(new String[0]);
    }
}
