package com.google.b.b.a;

import java.io.IOException;
import java.lang.reflect.Field;

class r extends t {
    final q f;
    final com.google.b.ae<?> a;
    final Field c;
    final com.google.b.c.a_2 d;
    final boolean e;
    final com.google.b.j b;

    r(q factory, String name, boolean serialize, boolean deserialize, com.google.b.j context, Field field, com.google.b.c.a_2 fieldType, boolean primitive) {
        super(name, serialize, deserialize);
        this.f = factory;
        this.b = context;
        this.c = field;
        this.d = fieldType;
        this.e = primitive;
        this.a = factory.a(context, field, fieldType);
    }

    @Override
    void a(com.google.b.d.a_2 reader, Object object) throws IllegalAccessException {
        Object fieldValue = a.b(reader);
        if (fieldValue != null || !e) {
            c.set(object, fieldValue);
        }
    }

    @Override
    void a(com.google.b.d.d writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = c.get(value);
        y t = new y(
                b, a, d.b());
        t.a(writer, fieldValue);
    }

    @Override
    public boolean a(Object value) throws IllegalAccessException {
        return h && c.get(value) != value;
    }

}
