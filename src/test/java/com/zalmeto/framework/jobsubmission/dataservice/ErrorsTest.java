/*
 * Checks how JSFException builds its message and cause, and how the event and return-code enums
 * name their values.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.zalmeto.framework.jobsubmission.exception.JSFException;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

class ErrorsTest {

    @Test
    @SuppressWarnings("deprecation")
    void jsfExceptionsCarryCodeParametersAndCause() {
        // Message format is JSF-<code> followed by the parameters in brackets.
        final JSFException notFound = new JSFException("00008", "inputFile");
        assertEquals("JSF-00008 [inputFile]", notFound.getMessage());
        assertNull(notFound.getCause());
        final IOException io = new IOException("disk");
        final JSFException wrapped = new JSFException(io);
        // Wrapping a bare cause uses code 00001 with no parameters.
        assertEquals("JSF-00001 []", wrapped.getMessage());
        assertSame(io, wrapped.getCause());
        final JSFException withCause = new JSFException("00012", io, "tmp");
        assertEquals("JSF-00012 [tmp]", withCause.getMessage());
        assertSame(io, withCause.getCause());
        // The deprecated one-string constructor keeps the text as the cause's message instead.
        assertEquals("old", new JSFException("old").getCause().getMessage());
        assertEquals("JSF-00001 []", new JSFException().getMessage());
    }

    @Test
    void namesEventTypesAndReturnCodes() {
        assertEquals("SYSTEM_EVENT", EventTypeEnum.toString(EventTypeEnum.SYSTEM_EVENT));
        assertEquals("JOB_EVENT", EventTypeEnum.toString(EventTypeEnum.JOB_EVENT));
        // An int that matches no event type is named UNKNOWN_EVENT.
        assertEquals("UNKNOWN_EVENT", EventTypeEnum.toString(5));
        // The system return codes hold exactly one entry.
        assertEquals(List.of("INTERRUPTED_WHEN_JSF_STOPPED"), JSFSystemReturnCodeEnum.asListString());
    }
}
