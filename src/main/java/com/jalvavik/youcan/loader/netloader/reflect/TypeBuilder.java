/*
 * Collects type arguments in one list per builder and turns them into a ParameterizedType. Child
 * builders handle nested generics and pass their result to their parent on endSubType. For
 * example,
 * newInstance(HttpResult.class).beginSubType(List.class).addTypeParam(Word.class).endSubType().build()
 * yields HttpResult<List<Word>>.
 */
package com.jalvavik.youcan.loader.netloader.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a parameterized type at run time, for example HttpResult<List<Word>>: type params are
 * added in order, a nested generic opens with beginSubType and closes with endSubType.
 */
public class TypeBuilder {
    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        // Only valid on a builder from beginSubType; on a root builder parent is null and this
        // throws NullPointerException.
        parent.addTypeParam(build());
        return parent;
    }

    public Type build() {
        // With no arguments the raw class itself is returned, so a sub-type closed with none adds
        // a plain Class.
        if (args.isEmpty()) {
            return raw;
        }
        return new ParameterizedTypeImpl(raw, args.toArray(new Type[0]));
    }

    private static class ParameterizedTypeImpl implements ParameterizedType {
        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            // Returns a copy so callers cannot change this type's arguments.
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            return null;
        }

        @Override
        public boolean equals(Object o) {
            // Accepts any ParameterizedType implementation, so a type built here equals one from
            // the JDK or Gson with the same raw type and arguments.
            if (!(o instanceof ParameterizedType)) return false;
            ParameterizedType other = (ParameterizedType) o;
            return raw.equals(other.getRawType()) && other.getOwnerType() == null
                    && Arrays.equals(args, other.getActualTypeArguments());
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(args) ^ raw.hashCode();
        }
    }
}
