/*
 * Part of the Firebase Realtime Database stand-in: turns Java values and beans into the stored
 * form and back, the way the SDK's class mapper does. Stored form: String, Boolean, Long (every
 * whole number), Double, or an unmodified TreeMap of children in key order; empty nodes are null.
 */
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mapper {

    /** Keys that are 32-bit integers come first, in numeric order, then the others as strings. */
    static final Comparator<String> KEYS = (a, b) -> {
        Integer x = intKey(a), y = intKey(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    };

    private Mapper() {
    }

    private static Integer intKey(String key) {
        try {
            int i = Integer.parseInt(key);
            return String.valueOf(i).equals(key) ? i : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Firebase value order: null, false, true, numbers, strings, nodes. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 3) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 4) return ((String) a).compareTo((String) b);
        return 0;
    }

    static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return (Boolean) v ? 2 : 1;
        if (v instanceof Number) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    // ---- Java -> stored ----

    static Object toStore(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) return v;
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) < 9.2e18 ? (Object) (long) d : (Object) d;
        }
        if (v instanceof Character) return v.toString();
        if (v instanceof Enum) return ((Enum<?>) v).name();
        if (ServerValue.TIMESTAMP.equals(v)) return System.currentTimeMillis();
        Map<String, Object> in;
        if (v instanceof Map) {
            in = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) in.put(String.valueOf(e.getKey()), e.getValue());
        } else if (v instanceof Collection) {
            in = new HashMap<>();
            int i = 0;
            for (Object o : (Collection<?>) v) in.put(String.valueOf(i++), o);
        } else {
            in = beanToMap(v);
        }
        TreeMap<String, Object> node = new TreeMap<>(KEYS);
        for (Map.Entry<String, Object> e : in.entrySet()) {
            Object child = toStore(e.getValue());
            if (child != null) node.put(e.getKey(), child);
        }
        return node.isEmpty() ? null : node;
    }

    private static Map<String, Object> beanToMap(Object bean) {
        Map<String, Object> out = new HashMap<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                String name = getterName(m);
                if (name != null) out.put(name, m.invoke(bean));
            }
            for (Field f : bean.getClass().getFields()) {
                if (usable(f) && !out.containsKey(propertyName(f, f.getName()))) {
                    out.put(propertyName(f, f.getName()), f.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not serialize " + bean.getClass().getName(), e);
        }
        return out;
    }

    private static String getterName(Method m) {
        String n = m.getName();
        if (!usable(m) || m.getParameterCount() != 0 || m.getReturnType() == void.class
                || m.getDeclaringClass() == Object.class) return null;
        if (n.startsWith("get") && n.length() > 3) return propertyName(m, n.substring(3));
        boolean bool = m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class;
        if (bool && n.startsWith("is") && n.length() > 2) return propertyName(m, n.substring(2));
        return null;
    }

    private static boolean usable(Member m) {
        return !Modifier.isStatic(m.getModifiers()) && !Modifier.isTransient(m.getModifiers())
                && !((java.lang.reflect.AnnotatedElement) m).isAnnotationPresent(Exclude.class);
    }

    private static String propertyName(Member m, String javaName) {
        PropertyName p = ((java.lang.reflect.AnnotatedElement) m).getAnnotation(PropertyName.class);
        if (p != null) return p.value();
        return Character.toLowerCase(javaName.charAt(0)) + javaName.substring(1);
    }

    // ---- stored -> Java ----

    /** Plain Java form: leaves as stored, nodes as HashMap. */
    static Object toJava(Object stored) {
        if (!(stored instanceof Map)) return stored;
        HashMap<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) stored).entrySet()) out.put((String) e.getKey(), toJava(e.getValue()));
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object convert(Object stored, Type type) {
        if (stored == null) return null;
        if (type instanceof WildcardType) return convert(stored, ((WildcardType) type).getUpperBounds()[0]);
        if (type instanceof TypeVariable) return toJava(stored);
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            Type[] args = p.getActualTypeArguments();
            if (Map.class.isAssignableFrom(raw)) {
                Map out = raw.isInterface() || raw == HashMap.class ? new HashMap() : (Map) newInstance(raw);
                for (Map.Entry<String, Object> e : node(stored, type).entrySet()) {
                    out.put(e.getKey(), convert(e.getValue(), args[1]));
                }
                return out;
            }
            if (Collection.class.isAssignableFrom(raw)) {
                List out = new ArrayList();
                for (Object child : node(stored, type).values()) out.add(convert(child, args[0]));
                return out;
            }
            return convert(stored, raw);
        }
        Class<?> c = (Class<?>) type;
        if (c == Object.class || c == Map.class || c == HashMap.class) return toJava(stored);
        if (c == List.class || c == ArrayList.class) return new ArrayList<>(((Map) toJava(stored)).values());
        if (c == String.class) return as(stored, String.class, type);
        if (c == Boolean.class || c == boolean.class) return as(stored, Boolean.class, type);
        if (c.isPrimitive() || Number.class.isAssignableFrom(c)) {
            Number n = as(stored, Number.class, type);
            if (c == Long.class || c == long.class) return n.longValue();
            // Narrowing here has no range check, so a stored Long of 3000000000 read as an int
            // comes back as -1294967296, whereas the SDK's mapper throws a DatabaseException for a
            // value outside the 32-bit range.
            if (c == Integer.class || c == int.class) return n.intValue();
            if (c == Double.class || c == double.class) return n.doubleValue();
            if (c == Float.class || c == float.class) return n.floatValue();
            if (c == Short.class || c == short.class) return n.shortValue();
            if (c == Byte.class || c == byte.class) return n.byteValue();
            return n;
        }
        // A stored name that matches no constant makes Enum.valueOf throw an
        // IllegalArgumentException here, whereas the SDK's mapper reports an unknown enum value as
        // a DatabaseException.
        if (c.isEnum()) return Enum.valueOf((Class<Enum>) c, as(stored, String.class, type));
        return mapToBean(node(stored, type), c);
    }

    private static <T> T as(Object stored, Class<T> wanted, Type type) {
        if (!wanted.isInstance(stored)) {
            throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName()
                    + " to " + type.getTypeName());
        }
        return wanted.cast(stored);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> node(Object stored, Type type) {
        return (Map<String, Object>) as(stored, Map.class, type);
    }

    private static Object newInstance(Class<?> c) {
        try {
            Constructor<?> k = c.getDeclaredConstructor();
            k.setAccessible(true);
            return k.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
    }

    private static Object mapToBean(Map<String, Object> data, Class<?> c) {
        Object bean = newInstance(c);
        try {
            for (Map.Entry<String, Object> e : data.entrySet()) {
                Method setter = setter(c, e.getKey());
                if (setter != null) {
                    Object v = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(bean, v);
                    continue;
                }
                Field f = field(c, e.getKey());
                if (f != null) {
                    Object v = convert(e.getValue(), f.getGenericType());
                    if (v != null || !f.getType().isPrimitive()) f.set(bean, v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Could not deserialize " + c.getName(), e);
        }
        return bean;
    }

    private static Method setter(Class<?> c, String key) {
        for (Method m : c.getMethods()) {
            String n = m.getName();
            if (usable(m) && m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3
                    && key.equals(propertyName(m, n.substring(3)))) return m;
        }
        return null;
    }

    private static Field field(Class<?> c, String key) {
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            for (Field f : k.getDeclaredFields()) {
                if (usable(f) && key.equals(propertyName(f, f.getName()))) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }
}
