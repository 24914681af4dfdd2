/*
 * Builds everything in one main: a stub server whose properties key the registered SCM service, a
 * stub event service kept to print what the job pushed, and a summary whose type comes from the
 * job and whose user name comes from the arguments. The same login password goes to the login
 * service and to initializeJob. The exit status is 0 on success, 1 when execute throws a
 * JSFException and 2 on a wrong argument count.
 */
package com.zalmeto.framework.jobsubmission.example;

import com.zalmeto.eda.framework.common.business.interfaces.registry.FrameworkRegistry;
import com.zalmeto.eda.framework.scm.service.interfaces.ISCMService;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;
import com.zalmeto.framework.jobsubmission.JobHelper;
import com.zalmeto.framework.jobsubmission.dataservice.JobSummary;
import com.zalmeto.framework.jobsubmission.dataservice.Param;
import com.zalmeto.framework.jobsubmission.exception.JSFException;
import com.zalmeto.framework.jobsubmission.host.StubEventService;
import com.zalmeto.framework.jobsubmission.host.StubJobRegistryService;
import com.zalmeto.framework.jobsubmission.host.StubSCMService;
import com.zalmeto.framework.jobsubmission.host.StubSaeLoginService;
import com.zalmeto.framework.jobsubmission.host.StubServer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Does the host's part for one run of {@link ExampleJob}: binds the services, activates the job,
 * sets it up from a summary, runs it, copies its output files and deactivates it.
 *
 * Usage: RunExampleJob inputFile userName
 */
public final class RunExampleJob {
    private static final String JSF_PASSWORD = "example-password";

    private RunExampleJob() {
    }

    public static void main(final String[] args) {
        if (args.length != 2) {
            System.err.println("Usage: RunExampleJob inputFile userName");
            System.exit(2);
        }
        // The SCM service is registered under this server's properties and getEDASession finds it
        // by them; a server with nothing registered gets a NullPointerException naming its
        // protocol and host.
        final StubServer server = new StubServer("designs", new ServerType("git"), "localhost", "https",
            Map.of("server.id", "scm-1"));
        FrameworkRegistry.instance().registerFrameworkService(ISCMService.class, server.getServerProperties(),
            new StubSCMService("designs"));
        final StubEventService events = new StubEventService();

        final ExampleJob job = new ExampleJob(server);
        job.bindRegistryService(new StubJobRegistryService());
        job.bindEventService(events);
        job.bindSaeLoginService(new StubSaeLoginService(JSF_PASSWORD));
        // activate reads conf/jsf.properties from the working directory, which sets where the
        // job's output files are placed.
        job.activate(null);

        final JobSummary summary = new JobSummary();
        summary.setId(1);
        summary.setType(job.getType());
        summary.setName(null);
        summary.setUserName(args[1]);
        // The keys must match the names ExampleJob.execute reads: greeting, settings and
        // inputFile.
        final Map<String, Param> properties = new HashMap<>();
        properties.put("greeting", new Param("Hello"));
        properties.put("settings", new Param(new ArrayList<>(List.of("verbose"))));
        final Param inputFile = new Param(new File(args[0]));
        // As the server does once the client's file is downloaded.
        inputFile.getFile().setServerFile(args[0]);
        properties.put("inputFile", inputFile);
        final Map<String, String> serverInfo = Map.of("serverId", "1", "serverName", "jsf", "serverVersion", "1.0");
        // The last argument is true for a job whose summary has no parent, as here.
        JobHelper.initializeJob(job, summary, properties, new HashMap<>(), serverInfo, JSF_PASSWORD, true);

        int status = 0;
        try {
            job.execute();
        } catch (JSFException ex) {
            System.out.println("Job failed: " + ex.getMessage() + (ex.getCause() != null ? " " + ex.getCause() : ""));
            status = 1;
        } finally {
            JobHelper.updateOutputFiles(job, summary);
            summary.setReturnCode(job.getReturnCode());
            job.deactivate(null);
        }
        System.out.println("Summary: " + summary);
        System.out.println("Events: " + events.getEvents());
        System.out.println("Notifications: " + events.getNotifications());
        System.out.println("SCM session: " + job.getSession());
        System.exit(status);
    }
}
