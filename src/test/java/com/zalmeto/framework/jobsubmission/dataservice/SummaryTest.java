/*
 * Checks JobSummary and ProcedureSummary: the text form, the rule that the end time never precedes
 * the start time, id and name rules, output file copies, and how master and recurrent summaries
 * are told apart.
 */
package com.zalmeto.framework.jobsubmission.dataservice;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class SummaryTest {

    @Test
    void describesAJob() {
        final JobSummary summary = new JobSummary();
        summary.setId(7);
        summary.setType("T");
        summary.setName("N");
        // Format: Job : id|type|name, then three unset fields and the output file list, ending in
        // #.
        assertEquals("Job : 7|T|N|0|null|null|[]#", summary.toString());
        summary.addOutputfile("a.txt");
        assertEquals("Job : 7|T|N|0|null|null|[a.txt]#", summary.toString());
        assertEquals(AbstractSummary.SummaryType.JOB, summary.getSummaryType());
        assertEquals(AbstractSummary.SummaryType.PROCEDURE, new ProcedureSummary().getSummaryType());
    }

    @Test
    void keepsTheEndAfterTheStart() {
        final JobSummary summary = new JobSummary();
        final Date start = new Date(1000);
        summary.setStartTime(start);
        // An end before the start is refused, an equal end is allowed, and a start after the end
        // is refused as well.
        assertThrows(IllegalArgumentException.class, () -> summary.setEndTime(new Date(999)));
        summary.setEndTime(start);
        assertThrows(IllegalArgumentException.class, () -> summary.setStartTime(new Date(1001)));
        summary.getStartTime().setTime(5000);
        // The stored start time is not changed by altering the Date the getter returned.
        assertEquals(start, summary.getStartTime());
    }

    @Test
    void rejectsIdZeroAndNamesAfterTheType() {
        final ProcedureSummary summary = new ProcedureSummary();
        assertThrows(IllegalArgumentException.class, () -> summary.setId(0));
        summary.setType("EXPORT");
        summary.setName(null);
        // A null name falls back to the type.
        assertEquals("EXPORT", summary.getName());
    }

    @Test
    void copiesAndAppendsOutputFiles() {
        final JobSummary summary = new JobSummary();
        assertArrayEquals(new String[0], summary.getOutputfiles());
        final String[] files = {"a"};
        summary.setOutputfiles(files);
        // The array is copied on the way in and out, so neither change reaches the summary.
        files[0] = "changed";
        summary.getOutputfiles()[0] = "changed";
        summary.addOutputfile("b");
        assertArrayEquals(new String[] {"a", "b"}, summary.getOutputfiles());
        // Null entries are refused.
        assertThrows(IllegalArgumentException.class, () -> summary.addOutputfile(null));
    }

    @Test
    void tellsMasterAndRecurrentSummaries() {
        final JobSummary parent = new JobSummary();
        final JobSummary child = new JobSummary();
        child.setParent(parent);
        // A summary without a parent is a master summary.
        assertTrue(AbstractSummary.isMasterSummary(parent));
        assertFalse(AbstractSummary.isMasterSummary(child));
        assertFalse(AbstractSummary.isRecurrentSummary(null));
        parent.setCronExpression("");
        // Only a non-empty cron expression makes a summary recurrent; a null summary counts as not
        // recurrent.
        assertFalse(AbstractSummary.isRecurrentSummary(parent));
        assertFalse(parent.isRecurrent());
        parent.setCronExpression("0 0 * * *");
        assertTrue(AbstractSummary.isRecurrentSummary(parent));
        assertTrue(parent.isRecurrent());
    }
}
