// Stand-in for a Google Fit data type (com.google.android.gms.fitness.data.DataType): its name, its
// fields and the OAuth scope family that guards it.
package com.google.android.gms.fitness.data;

public final class DataType {
    private static final String ACTIVITY_SCOPE = "https://www.googleapis.com/auth/fitness.activity";

    public static final DataType TYPE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", ACTIVITY_SCOPE, Field.FIELD_STEPS);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA =
            new DataType("com.google.step_count.delta", ACTIVITY_SCOPE, Field.FIELD_STEPS);

    private final String name;
    private final String scope;
    private final Field[] fields;

    private DataType(String name, String scope, Field... fields) {
        this.name = name;
        this.scope = scope;
        this.fields = fields;
    }

    /** The scope without its ".read"/".write" ending. */
    public String getScope() {
        return scope;
    }
}
