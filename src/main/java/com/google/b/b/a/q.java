package com.google.b.b.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds every field of a class and its superclasses that is not excluded, keyed by JSON name.
 * Fields excluded in both directions are skipped.
 */
public final class q implements com.google.b.af {

    private final com.google.b.b.f a;
    private final com.google.b.i b;
    private final com.google.b.b.s c;

    public q(com.google.b.b.f constructorConstructor, com.google.b.i fieldNamingPolicy,
            com.google.b.b.s excluder) {
        this.a = constructorConstructor;
        this.b = fieldNamingPolicy;
        this.c = excluder;
    }

    /**
     * A field annotation of type b_2 takes precedence. When g.a returns null for it, the field
     * falls back to the adapter the context gives for its type.
     */
    com.google.b.ae<?> a(com.google.b.j gson, Field field,
            com.google.b.c.a_2<?> type) {
        com.google.b.a.b_2 annotation = field.getAnnotation(com.google.b.a.b_2.class);
        com.google.b.ae<?> adapter;
        if (annotation != null) {
            adapter = g.a(a, gson, type, annotation);
            if (adapter != null) {
                return adapter;
            }
        }

        adapter = gson.a(type);
        return adapter;
    }

    private t a(
            final com.google.b.j context, final Field field, final String name,
            final com.google.b.c.a_2<?> fieldType, boolean serialize, boolean deserialize) {
        final boolean isPrimitive = com.google.b.b.af.a((Type) fieldType.a());
        return new r(this, name, serialize, deserialize, context, field, fieldType, isPrimitive);
    }

    /**
     * The c annotation's value overrides the naming policy, so two differently named fields can
     * still end up with the same JSON name.
     */
    static String a(com.google.b.i fieldNamingPolicy, Field field) {
        com.google.b.a.c annotation = field.getAnnotation(com.google.b.a.c.class);
        return annotation == null ? fieldNamingPolicy.a(field) : annotation.a();
    }

    private String a(Field field) {
        return a(b, field);
    }

    /**
     * Interfaces always give an empty map. Entries keep the order they were visited: the subclass
     * first, then each superclass up to Object.
     */
    private Map<String, t> a(com.google.b.j context, com.google.b.c.a_2<?> type, Class<?> raw) {
        Map<String, t> result = new LinkedHashMap();
        if (raw.isInterface()) {
            return result;
        }

        final Type declaredType = type.b();
        // walk up the class hierarchy, collecting the fields of each class
        while (raw != Object.class) {
            final Field[] fields = raw.getDeclaredFields();
            for (Field field : fields) {
                // A field excluded both for writing and for reading is skipped before
                // setAccessible is called.
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (!serialize && !deserialize) {
                    continue;
                }
                field.setAccessible(true);
                Type fieldType = com.google.b.b.b_2.a(type.b(), raw, field.getGenericType());
                com.google.b.c.a_2<?> fieldTypeToken = com.google.b.c.a_2.a(fieldType);
                final t boundField = a(context, field, a(field), fieldTypeToken, serialize, deserialize);

                // A name that is already taken, including by a subclass field, throws
                // IllegalArgumentException instead of letting one field replace the other.
                t previous = result.put(boundField.g, boundField);
                if (previous != null) {
                    throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named "
                            + previous.g);
                }
            }

            type = com.google.b.c.a_2.a(com.google.b.b.b_2.a(type.b(), raw, raw.getGenericSuperclass()));
            raw = type.a();
        }

        return result;
    }

    /**
     * A field is bound in a direction only when neither its declared class nor the field itself is
     * excluded for that direction.
     */
    static boolean a(Field field, boolean serialize, com.google.b.b.s excluder) {
        return !excluder.a(field.getType(), serialize) && !excluder.a(field, serialize);
    }

    @Override
    public <T> com.google.b.ae<T> a(com.google.b.j gson, final com.google.b.c.a_2<T> type) {
        Class<? super T> raw = type.a();
        s<T> result = null;

        // This is false only for primitive types, and for those this method returns null.
        if (Object.class.isAssignableFrom(raw)) {
            com.google.b.b.ae<T> constructor = a.a(type);

            result = new s<>(constructor, a(gson, type, raw));
        }

        return result;
    }

    public boolean a(Field f, boolean serialize) {
        return a(f, serialize, c);
    }

}
