/*
 * Creates the table before and drops it after each test, and calls nullSafeSet and nullSafeGet
 * directly on three user types. storeAndRead writes one value into row 1 of a chosen column, reads
 * it back and clears the table. The last test also covers unserializable values, unreadable stored
 * bytes and whether deepCopy yields an independent snapshot.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.usertype.UserType;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each user type writes a value to a column of a real H2 table and reads it back, as Hibernate
 * calls it.
 */
class UserTypesTest {
    private Connection connection;

    @BeforeEach
    void createTable() throws SQLException {
        // Each test opens a new connection to the same named in-memory database; dropping the
        // table afterwards keeps rows from carrying over.
        connection = DriverManager.getConnection("jdbc:h2:mem:usertypes");
        try (Statement st = connection.createStatement()) {
            // bytes and data take serialized values, kind takes enum names.
            st.execute("CREATE TABLE stored (id INT PRIMARY KEY, bytes VARBINARY(4096), data BLOB, kind VARCHAR(20))");
        }
    }

    @AfterEach
    void dropTable() throws SQLException {
        try (Statement st = connection.createStatement()) {
            st.execute("DROP TABLE stored");
        }
        connection.close();
    }

    private Object storeAndRead(final UserType type, final String column, final Object value) throws SQLException {
        try (PreparedStatement insert = connection.prepareStatement("INSERT INTO stored (id, " + column
            + ") VALUES (?, ?)")) {
            insert.setInt(1, 1);
            // Parameter index 2 because index 1 is the id; the type fills only its own
            // placeholder.
            type.nullSafeSet(insert, value, 2);
            insert.executeUpdate();
        }
        try (PreparedStatement select = connection.prepareStatement("SELECT " + column + " FROM stored WHERE id = ?")) {
            select.setInt(1, 1);
            try (ResultSet rs = select.executeQuery()) {
                rs.next();
                // The column name is passed as the only entry of names, the entry EnumUserType
                // reads.
                return type.nullSafeGet(rs, new String[] {column}, null);
            } finally {
                try (Statement st = connection.createStatement()) {
                    // Clearing every row lets the next call reuse id 1 without a primary-key
                    // clash; it also removes rows a test inserted directly.
                    st.execute("DELETE FROM stored");
                }
            }
        }
    }

    @Test
    void postgresSerializableUserTypeStoresBytes() throws SQLException {
        final List<String> value = new ArrayList<>(List.of("a", "b"));
        final PostgresSerializableUserType type = new PostgresSerializableUserType();
        assertEquals(value, storeAndRead(type, "bytes", value));
        assertNull(storeAndRead(type, "bytes", null));
    }

    @Test
    void serializableUserTypeStoresABlob() throws SQLException {
        final SerializableUserType type = new SerializableUserType();
        assertEquals("top", ((Param) storeAndRead(type, "data", new Param("top"))).getString());
        assertNull(storeAndRead(type, "data", null));
    }

    @Test
    void paramUserTypeStoresTheEnumName() throws SQLException {
        final ParamUserType type = new ParamUserType();
        assertEquals(ParamType.class, type.returnedClass());
        assertEquals(ParamType.FILE, storeAndRead(type, "kind", ParamType.FILE));
        try (Statement st = connection.createStatement()) {
            st.execute("INSERT INTO stored (id, kind) VALUES (2, 'OBJECT')");
            try (ResultSet rs = st.executeQuery("SELECT kind FROM stored")) {
                rs.next();
                // A row inserted with plain SQL reads back as the constant of that name, so the
                // stored form is the enum name itself.
                assertEquals(ParamType.OBJECT, type.nullSafeGet(rs, new String[] {"kind"}, null));
            }
        }
        assertNull(storeAndRead(type, "kind", null));
    }

    @Test
    void serializableUserTypesFailOnBadValuesAndSeeInPlaceChanges() throws SQLException {
        try (Statement st = connection.createStatement()) {
            // X'0102' is two bytes that do not start a Java serialization stream, so reading them
            // back must fail.
            st.execute("INSERT INTO stored (id, bytes, data) VALUES (2, X'0102', X'0102')");
        }
        final List<Object> unserializable = new ArrayList<>(List.of(new Object()));
        final UserType[] types = {new PostgresSerializableUserType(), new SerializableUserType()};
        final String[] columns = {"bytes", "data"};
        for (int i = 0; i < types.length; i++) {
            final UserType type = types[i];
            final String column = columns[i];
            // A list holding a plain Object cannot be serialized; the failure comes while writing,
            // before storeAndRead reaches its cleanup, so row 2 survives for the read below.
            assertThrows(HibernateException.class, () -> storeAndRead(type, column, unserializable));
            try (Statement st = connection.createStatement();
                 ResultSet rs = st.executeQuery("SELECT " + column + " FROM stored WHERE id = 2")) {
                rs.next();
                assertThrows(HibernateException.class, () -> type.nullSafeGet(rs, new String[] {column}, null));
            }
            final List<String> value = new ArrayList<>(List.of("a"));
            final Object snapshot = type.deepCopy(value);
            value.add("b");
            // deepCopy must return an independent copy: after the list gains an element the
            // snapshot no longer equals it, which is how a changed value is noticed.
            assertFalse(type.equals(snapshot, value));
        }
    }
}
