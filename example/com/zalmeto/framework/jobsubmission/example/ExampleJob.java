/*
 * Holds the server passed to the constructor until execute, which reads the greeting, settings and
 * inputFile parameters, builds one report line from them and the submitter's name, then logs in
 * just long enough to open an SCM session for the submitter on that server. The session is kept in
 * a field so the host can read it after execute returns; it stays null if execute fails before it
 * is opened.
 */
package com.zalmeto.framework.jobsubmission.example;

import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.IServer;
import com.zalmeto.eda.scm.model.interfaces.IEdaSession;
import com.zalmeto.framework.jobsubmission.AbstractJob;
import com.zalmeto.framework.jobsubmission.exception.JSFException;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Example job: counts the lines of its input file, writes a report as an output file, pushes an
 * event and a notification, and opens an SCM session on the server it is given.
 */
public class ExampleJob extends AbstractJob {

    private final IServer server;
    private IEdaSession session;

    public ExampleJob(final IServer server) {
        this.server = server;
    }

    @Override
    public String getType() {
        return "EXAMPLE_JOB";
    }

    @Override
    public boolean execute() {
        try {
            final String greeting = getStringParameter("greeting");
            final Object settings = getObjectParameter("settings");
            final String text;
            try (InputStream in = getFileParameter("inputFile")) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            final File report = getFileJob("report.txt");
            // For greeting Hello, a three-line input and settings [verbose], the line reads "Hello
            // <submitter>: 3 lines, settings [verbose]"; a final line break adds no extra line to
            // the count.
            Files.writeString(report.toPath(), greeting + " " + getSubmitterName() + ": "
                + text.lines().count() + " lines, settings " + settings + System.lineSeparator());
            pushEvent("REPORT_WRITTEN");
            pushNotification("example.report", report.getName());

            final IEdaPrincipal principal = login();
            session = getEDASession(getSubmitterName(), server);
            logout(principal);
            setReturnCode("OK");
            return true;
        } catch (JSFException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new JSFException(ex);
        }
    }

    @Override
    public void propertiesUpdated() {
        // The example reads its parameters once, in execute.
    }

    public IEdaSession getSession() {
        return session;
    }
}
