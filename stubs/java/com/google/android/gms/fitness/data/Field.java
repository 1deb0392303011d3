// Stand-in for a Google Fit data field (com.google.android.gms.fitness.data.Field).
package com.google.android.gms.fitness.data;

public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");

    private final String name;

    private Field(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
