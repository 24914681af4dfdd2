/*
 * Hibernate UserType that keeps any Serializable value as Java-serialized bytes in one BLOB
 * column, reading it through the JDBC Blob API instead of as a byte array. nullSafeSet serializes
 * with ObjectOutputStream and binds the bytes with setBytes. nullSafeGet streams the Blob into
 * ObjectInputStream to rebuild the object. Failures in either direction are logged and rethrown as
 * Hibernate's SerializationException, and isMutable is true, so Hibernate relies on the copying
 * methods below.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import org.hibernate.type.SerializationException;
import org.hibernate.usertype.UserType;
import org.hibernate.util.SerializationHelper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Hibernate user type that transform serializable objects to blob.
 *
 */
public class SerializableUserType implements UserType {

    private static final Logger LOGGER = LoggerFactory.getLogger(SerializableUserType.class);
    /**
     * Cloned in sqlTypes, so callers cannot change the shared array.
     */
    private static final int[] SQL_TYPES = {Types.BLOB};

    @Override
    public int[] sqlTypes() {
        return SQL_TYPES.clone();
    }

    @Override
    public Class returnedClass() {
        return Serializable.class;
    }

    @Override
    public Object nullSafeGet(final ResultSet resultSet, final String[] names, final Object owner) throws SQLException {
        // Only the first column name is read, since the type covers a single column.
        final Blob blob = resultSet.getBlob(names[0]);
        Object retVal = null;
        // A null or empty Blob yields null without any read attempt.
        if (blob != null && blob.length() > 0) {
            // Both streams are closed on exit, in reverse order, even when readObject throws.
            try (final InputStream in = blob.getBinaryStream();
                 final ObjectInputStream oin = new ObjectInputStream(new BufferedInputStream(in))) {
                retVal = oin.readObject();
            } catch (ClassNotFoundException | SQLException | IOException e) {
                LOGGER.error(e.getMessage(), e);
                throw new SerializationException("Could not deserialize the stored value", e);
            }
        }

        return retVal;
    }

    @Override
    public void nullSafeSet(final PreparedStatement preparedStatement, final Object value, final int index)
            throws SQLException {
        // Null is passed to setBytes instead of being serialized.
        if (null == value) {
            preparedStatement.setBytes(index, null);
        } else {
            try {
                final ByteArrayOutputStream baos = new ByteArrayOutputStream();
                final ObjectOutputStream oos = new ObjectOutputStream(baos);
                oos.writeObject(value);
                preparedStatement.setBytes(index, baos.toByteArray());
            } catch (Exception ex) {
                // Any failure is logged and thrown, so the statement never runs with the
                // parameter unbound.
                LOGGER.error("ClassCastException", ex);
                throw new SerializationException("Could not serialize the value", ex);
            }
        }
    }

    @Override
    public Object deepCopy(final Object value) {
        // Copies through serialization, so Hibernate's snapshot sees in-place changes; assemble,
        // disassemble and replace copy the same way.
        return SerializationHelper.clone((Serializable) value);
    }

    @Override
    public boolean isMutable() {
        return true;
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
        // Delegates to the value's hashCode, which is consistent with equals below delegating to
        // the value's equals.
        return x.hashCode();
    }

    @Override
    public boolean equals(final Object x, final Object y) {
        // Identical references, both null included, are equal, and a single null is not. Otherwise
        // the value's equals decides, so a type without an equals override is unequal to its
        // deepCopy.
        if (x == y) {
            return true;
        }
        if (null == x || null == y) {
            return false;
        }
        return x.equals(y);
    }
}
