// Stand-in for LiteOrm's QueryBuilder (LiteOrm is not served): a query on one class's table
// with equality conditions joined by AND; values go to SQLite as parameters.
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    final Class<T> type;
    final StringBuilder where = new StringBuilder();
    final List<String> args = new ArrayList<>();

    public QueryBuilder(Class<T> type) {
        this.type = type;
    }

    public Class<T> getQueryClass() {
        return type;
    }

    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('"').append(column).append("\"=?");
        args.add(String.valueOf(value));
        return this;
    }

    public String getWhere() {
        return where.length() == 0 ? null : where.toString();
    }

    public String[] getWhereArgs() {
        return args.toArray(new String[0]);
    }
}
