// Stand-in for xUtils' Selector (com.lidroid.xutils 2.x, not served): one entity class with an
// optional single condition and order; DbUtils turns it into parameterized SQL.
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;
    private String whereColumn;
    private String whereOp;
    private Object whereValue;
    private String orderColumn;
    private boolean orderDesc;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereColumn = columnName;
        whereOp = op;
        whereValue = value;
        return this;
    }

    /**
     * A second call replaces the order here, whereas xUtils adds it as a further sort key.
     */
    public Selector orderBy(String columnName, boolean desc) {
        orderColumn = columnName;
        orderDesc = desc;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    public String getWhereColumn() {
        return whereColumn;
    }

    public String getWhereOp() {
        return whereOp;
    }

    public Object getWhereValue() {
        return whereValue;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public boolean isOrderDesc() {
        return orderDesc;
    }
}
