package com.zalmeto.framework.jobsubmission.dataservice;

import java.io.Serializable;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.usertype.UserType;

/**
 * Hibernate user type that stores an enum as its name in a text column.
 *
 * @param <T> the enum type
 */
public class EnumUserType<T extends Enum<T>> implements UserType {

    private static final int[] SQL_TYPES = {Types.VARCHAR};

    private final Class<T> clazz;

    protected EnumUserType(final Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public int[] sqlTypes() {
        // Returns a clone so callers cannot change the shared array.
        return SQL_TYPES.clone();
    }

    @Override
    public Class returnedClass() {
        return clazz;
    }

    @Override
    public Object nullSafeGet(final ResultSet resultSet, final String[] names, final Object owner) throws SQLException {
        // Only the first column name is read; SQL NULL yields null.
        final String name = resultSet.getString(names[0]);
        return name != null ? Enum.valueOf(clazz, name) : null;
    }

    @Override
    public void nullSafeSet(final PreparedStatement preparedStatement, final Object value, final int index)
            throws SQLException {
        if (null == value) {
            preparedStatement.setNull(index, Types.VARCHAR);
        } else {
            preparedStatement.setString(index, ((Enum<?>) value).name());
        }
    }

    @Override
    public Object deepCopy(final Object value) {
        // Enum constants are immutable, so the same instance is returned.
        return value;
    }

    @Override
    public boolean isMutable() {
        return false;
    }

    @Override
    public Object assemble(final Serializable cached, final Object owner) {
        return deepCopy(cached);
    }

    @Override
    public Serializable disassemble(final Object value) {
        return (Serializable) deepCopy(value);
    }

    @Override
    public Object replace(final Object original, final Object target, final Object owner) {
        return deepCopy(original);
    }

    @Override
    public int hashCode(final Object x) {
        return x.hashCode();
    }

    @Override
    public boolean equals(final Object x, final Object y) {
        // Enum constants are singletons, so identity is equality.
        return x == y;
    }
}
