// Stands in for Play Core's obfuscated reflection helper (com.google.android.play.core.internal): reads and
// writes a named field of an object, or of an array field, searching the class and its superclasses.
package com.google.android.play.core.internal;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.List;

public final class b_2 {
    private b_2() {}

    public static Ref c(Object target, String name, Class<?> type) {
        return new Ref(target, find(target, name));
    }

    public static Ref d(Object target, String name, Class<?> componentType) {
        return new Ref(target, find(target, name));
    }

    private static Field find(Object target, String name) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new bp_2("Failed to find a field named " + name + " on an object of instance " + target.getClass().getName());
    }

    public static final class Ref {
        private final Object target;
        private final Field field;

        Ref(Object target, Field field) {
            this.target = target;
            this.field = field;
        }

        public Object b() {
            try {
                return field.get(target);
            } catch (IllegalAccessException e) {
                throw new bp_2("Failed to get value of field " + field.getName(), e);
            }
        }

        public void c(Object value) {
            try {
                field.set(target, value);
            } catch (IllegalAccessException e) {
                throw new bp_2("Failed to set value of field " + field.getName(), e);
            }
        }

        /** Replaces the array field with one holding the given items, of the field's element type. */
        public void e(List<?> items) {
            Object array = Array.newInstance(field.getType().getComponentType(), items.size());
            for (int i = 0; i < items.size(); i++) {
                Array.set(array, i, items.get(i));
            }
            c(array);
        }
    }
}
