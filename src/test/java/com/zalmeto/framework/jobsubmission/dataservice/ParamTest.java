/*
 * Checks that a Param takes its type from the constructor overload used, how it prints, and how
 * JsfFile keeps client and server paths.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmeto.framework.jobsubmission.JsfFile;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ParamTest {

    @Test
    void holdsOneTypedValue() {
        final Param file = new Param(new File("in.txt"));
        assertEquals(ParamType.FILE, file.getType());
        // A file parameter prints as its absolute client path and has no server file until one is
        // set.
        assertEquals(new File("in.txt").getAbsolutePath(), file.toString());
        assertNull(file.getServerFile());
        assertEquals(ParamType.OBJECT, new Param((Serializable) 3).getType());
        assertEquals("3", new Param((Serializable) 3).toString());
        assertEquals(ParamType.STRING, new Param("top").getType());
        assertEquals("top", new Param("top").toString());

        final Map<String, Param> params = new HashMap<>();
        final ParamMap map = new ParamMap(params, 4);
        params.put("a", file);
        // ParamMap keeps the map it is given, not a copy, so entries added later are visible
        // through it.
        assertSame(file, map.getParams().get("a"));
    }

    @Test
    void printsMissingValuesAsEmpty() {
        assertEquals("", new Param((File) null).toString());
        assertEquals("", new Param((Serializable) null).toString());
        assertEquals("", new Param((String) null).toString());
    }

    @Test
    void resolvesClientAndServerPaths() {
        final JsfFile file = new JsfFile("client.txt");
        assertEquals(new File("client.txt").getAbsoluteFile(), file.getClientFile());
        file.setServerFile("server.txt");
        // A server path set as a string is returned as given, while getServerFile still resolves
        // it to an absolute file.
        assertEquals("server.txt", file.getServerPath());
        assertTrue(file.getServerFile().isAbsolute());
        file.setServerFile(new File("other.txt"));
        // Set as a File, the path is stored absolute.
        assertEquals(new File("other.txt").getAbsolutePath(), file.getServerPath());
        file.setServerFile((File) null);
        // Setting a null File clears it.
        assertNull(file.getServerFile());
    }
}
