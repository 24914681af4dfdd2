/*
 * Tests what AbstractJob offers a running job, using stub registry, event, login and SCM services.
 * Before all tests a properties file points output files into a temporary root and an SCM service
 * is registered for one stub server; before each test the stubs and the parameter map are renewed.
 * newJob hands the test's own parameter map to initializeJob, so tests can check both what the job
 * returns and what was written back into that map. Each test uses its own job id, so output paths
 * under the shared root never collide.
 */
package com.zalmeto.framework.jobsubmission;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmeto.eda.framework.common.business.interfaces.registry.FrameworkRegistry;
import com.zalmeto.eda.framework.scm.service.interfaces.ISCMService;
import com.zalmeto.eda.framework.scm.service.interfaces.SCMServiceException;
import com.zalmeto.eda.framework.security.loginservice.exceptions.SaeLoginException;
import com.zalmeto.eda.framework.security.model.interfaces.LicenseLevelEnum;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.ISessionContext;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;
import com.zalmeto.framework.jobsubmission.dataservice.JobSummary;
import com.zalmeto.framework.jobsubmission.dataservice.Param;
import com.zalmeto.framework.jobsubmission.dataservice.ParamType;
import com.zalmeto.framework.jobsubmission.exception.FileAlreadyExistException;
import com.zalmeto.framework.jobsubmission.exception.JSFException;
import com.zalmeto.framework.jobsubmission.exception.JSFJobNotStopableException;
import com.zalmeto.framework.jobsubmission.host.StubEventService;
import com.zalmeto.framework.jobsubmission.host.StubJobRegistryService;
import com.zalmeto.framework.jobsubmission.host.StubSCMService;
import com.zalmeto.framework.jobsubmission.host.StubSaeLoginService;
import com.zalmeto.framework.jobsubmission.host.StubSaeLoginService.UserPrincipal;
import com.zalmeto.framework.jobsubmission.host.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/**
 * Jobs joined as the host joins them: bound, activated and set up with JobHelper.initializeJob.
 * Runs in target/test-run, where activate reads conf/jsf.properties.
 */
class AbstractJobTest {
    /**
     * Logins succeed only when the password given to initializeJob matches the one the login
     * service was built with; scmSessionErrors passes a different one to get a refused login.
     */
    private static final String PASSWORD = "jsf-secret";
    /**
     * These three values come back in the session context of a logged-in principal.
     */
    private static final Map<String, String> SERVER_INFO =
        Map.of("serverId", "s1", "serverName", "jsf", "serverVersion", "2.0");
    /**
     * The SCM service registered for these properties knows the repositories designs and cells;
     * this server's own repository name is designs.
     */
    private static final StubServer SERVER = new StubServer("designs", new ServerType("git"), "scm.local",
        "https", Map.of("server.id", "scm-test"));

    private static final Path CONF = Path.of("conf", "jsf.properties");

    private StubJobRegistryService registry;
    private StubEventService events;
    private StubSaeLoginService loginService;
    private Map<String, Param> properties;

    /**
     * Smallest concrete job: execute records one DONE event and the return code OK.
     */
    static class TestJob extends AbstractJob {
        @Override
        public String getType() {
            return "TEST_JOB";
        }

        @Override
        public boolean execute() {
            pushEvent("DONE");
            setReturnCode("OK");
            return true;
        }

        @Override
        public void propertiesUpdated() {
        }
    }

    /** Where conf/jsf.properties points the jobs' output files, fresh for each run. */
    @TempDir
    static Path root;

    @BeforeAll
    static void configureHost() throws IOException {
        Files.createDirectories(CONF.getParent());
        // Backslashes become forward slashes so a Windows path is not read as escape sequences in
        // properties syntax.
        Files.writeString(CONF, "jsf.outputfiles.directory=" + root.toString().replace('\\', '/') + "\n");
        FrameworkRegistry.instance().registerFrameworkService(ISCMService.class, SERVER.getServerProperties(),
            new StubSCMService("designs", "cells"));
    }

    @AfterAll
    static void removeConf() throws IOException {
        // Only the file is deleted; the conf directory created above is left in place.
        Files.delete(CONF);
    }

    @BeforeEach
    void bindServices() {
        registry = new StubJobRegistryService();
        events = new StubEventService();
        loginService = new StubSaeLoginService(PASSWORD);
        properties = new HashMap<>();
    }

    /**
     * Follows the host's order: bind the services, activate, then initialize. The global map
     * always carries region=eu, and the last argument is true only for a summary without a parent.
     */
    private TestJob newJob(final JobSummary summary, final String password) {
        final TestJob job = new TestJob();
        job.bindRegistryService(registry);
        job.bindEventService(events);
        job.bindSaeLoginService(loginService);
        job.activate(null);
        JobHelper.initializeJob(job, summary, properties, new HashMap<>(Map.of("region", new Param("eu"))), SERVER_INFO,
            password, summary.getParent() == null);
        return job;
    }

    private TestJob newJob(final long id) {
        return newJob(summary(id, "standalone"), PASSWORD);
    }

    private static JobSummary summary(final long id, final String name) {
        final JobSummary summary = new JobSummary();
        summary.setId(id);
        summary.setType("TEST_JOB");
        summary.setName(name);
        summary.setUserName("alice");
        return summary;
    }

    /**
     * JSF messages start with JSF- and the five-digit code, as in JSF-00008 [inputFile], so the
     * prefix check ignores the parameters.
     */
    private static void assertCode(final String code, final Executable call) {
        final JSFException ex = assertThrows(JSFException.class, call);
        assertTrue(ex.getMessage().startsWith("JSF-" + code), ex.getMessage());
    }

    @Test
    void runsAStandaloneJob() throws Exception {
        // Activation adds the job's class name to the registry and deactivation removes it again.
        final TestJob job = newJob(42);
        assertEquals(Set.of(TestJob.class.getName()), registry.listJobNames());
        assertTrue(job.execute());
        // Events reach the service prefixed with the job id, here 42: DONE.
        assertEquals(List.of("42: DONE"), events.getEvents());
        assertEquals("OK", job.getReturnCode());
        assertEquals("alice", job.getSubmitterName());
        // activate read the root from conf/jsf.properties.
        assertEquals(root.resolve("42/out.txt").toFile(), job.getFileJob("out.txt"));
        job.deactivate(null);
        assertTrue(registry.listJobNames().isEmpty());
    }

    @Test
    void setsUpAChildJobFromItsParent() throws Exception {
        final JobSummary parent = summary(7, "procedure");
        parent.setUserId("u7");
        parent.setComments("nightly");
        final JobSummary child = summary(8, "export");
        child.setParent(parent);
        final TestJob job = newJob(child, PASSWORD);
        // A child job takes the parent's id, reads the parent's user id as parameter userid, and
        // initializeJob writes the parent's comments into the caller's map under
        // PROCEDURE_COMMENT.
        assertEquals(7L, job.getParentJobId());
        assertEquals("u7", job.getStringParameter("userid"));
        assertEquals("nightly", properties.get(JobHelper.PROCEDURE_COMMENT).getString());
        // A child's files go under <root>/<parent id>/<child name>/, here 7/export/, not under its
        // own id 8.
        assertEquals(root.resolve("7/export/a.txt").toFile(), job.getFileJob("a.txt"));
    }

    @Test
    void bindingANullRegistryFails() {
        // The check runs at binding, before any activation; a null registry gives code 00013.
        assertCode("00013", () -> new TestJob().bindRegistryService(null));
    }

    @Test
    void readsParameters() throws Exception {
        final Path input = Files.writeString(root.resolve("input.txt"), "cells");
        final Param file = new Param(new File("client.txt"));
        // The server file is what getFileParameter opens; the client name client.txt is never
        // read.
        file.getFile().setServerFile(input.toFile());
        properties.put("name", new Param("top"));
        properties.put("depth", new Param(3));
        properties.put("input", file);
        final TestJob job = newJob(2);
        // Only the job's own parameters are listed; the global region entry is not among them and
        // is checked with containsGlobalParameterkey below.
        assertEquals(Set.of("name", "depth", "input"), job.getParameterNames());
        assertTrue(job.hasParameter("name"));
        assertEquals("top", job.getStringParameter("name"));
        assertEquals(3, job.getObjectParameter("depth"));
        assertEquals(ParamType.FILE, job.getParameterType("input"));
        try (InputStream in = job.getFileParameter("input")) {
            assertEquals("cells", new String(in.readAllBytes()));
        }
        assertTrue(job.containsGlobalParameterkey("region"));
        assertFalse(job.containsGlobalParameterkey("name"));
    }

    @Test
    void parameterReadErrors() {
        properties.put("name", new Param("top"));
        properties.put("noServerFile", new Param(new File("client.txt")));
        final Param missing = new Param(new File("client.txt"));
        missing.getFile().setServerFile("no-such-file.txt");
        properties.put("missing", missing);
        final TestJob job = newJob(3);
        // Codes: 00008 for an unknown name, 00009 for a parameter of another type, 00010 for a
        // file parameter with no server file and 00011 for a server file missing from disk.
        assertCode("00008", () -> job.getStringParameter("other"));
        assertCode("00008", () -> job.getParameterType("other"));
        assertCode("00009", () -> job.getObjectParameter("name"));
        assertCode("00009", () -> job.getFileParameter("name"));
        assertCode("00010", () -> job.getFileParameter("noServerFile"));
        assertCode("00011", () -> job.getFileParameter("missing"));
    }

    @Test
    void updatesParameters() {
        properties.put("name", new Param("top"));
        properties.put("depth", new Param(3));
        properties.put("input", new Param(new File("a.txt")));
        final TestJob job = newJob(4);
        job.updateParameter("name", "bottom");
        // The cast selects the Serializable overload, which updates an OBJECT parameter.
        job.updateParameter("depth", (Serializable) 4);
        job.updateParameter("input", new File("b.txt"));
        assertEquals("bottom", job.getStringParameter("name"));
        assertEquals(4, job.getObjectParameter("depth"));
        // Updates write into the map handed to initializeJob, and a client file is stored as an
        // absolute path.
        assertEquals(new File("b.txt").getAbsoluteFile(), properties.get("input").getClientFile());
        job.updateFileParameter("input", new File("c.txt"));
        job.updateObjectParameter("depth", 5);
        assertEquals(new File("c.txt").getAbsoluteFile(), properties.get("input").getClientFile());
        assertEquals(5, job.getObjectParameter("depth"));

        // A null value fails with 00010 even for an unknown name, so the null check comes before
        // the name lookup.
        assertCode("00010", () -> job.updateParameter("other", (String) null));
        assertCode("00008", () -> job.updateParameter("other", "x"));
        assertCode("00009", () -> job.updateParameter("input", "x"));
        assertCode("00009", () -> job.updateFileParameter("name", new File("d.txt")));
        assertCode("00009", () -> job.updateObjectParameter("name", 6));
        assertCode("00008", () -> job.updateObjectParameter("other", 6));
    }

    @Test
    void recordsOutputFilesAndCopiesThemOntoTheSummary() throws Exception {
        final JobSummary summary = summary(5, "run");
        final TestJob job = newJob(summary, PASSWORD);
        // With true the call throws FileAlreadyExistException once the file exists; without it, as
        // for deploy.ser, the path is returned and recorded though no file is created.
        final File report = job.getFileJob("report.txt", true);
        Files.writeString(report.toPath(), "done");
        assertThrows(FileAlreadyExistException.class, () -> job.getFileJob("report.txt", true));
        final File deploy = job.getFileJob("deploy.ser");
        JobHelper.updateOutputFiles(job, summary);
        // updateOutputFiles copies the recorded files as absolute paths, in the order they were
        // requested.
        assertArrayEquals(new String[] {report.getAbsolutePath(), deploy.getAbsolutePath()},
            summary.getOutputfiles());

        summary.setType(JobHelper.TEST_RUN_JOB_TYPE);
        // For the test-run job type deploy.ser is left out and only report.txt is copied.
        JobHelper.updateOutputFiles(job, summary);
        assertArrayEquals(new String[] {report.getAbsolutePath()}, summary.getOutputfiles());
    }

    @Test
    void pushesEventsUntilTheServiceIsUnbound() {
        final TestJob job = newJob(6);
        job.pushEvent("RUNNING");
        job.pushNotification("msg.done", "a", 1);
        assertEquals(List.of("6: RUNNING"), events.getEvents());
        // Notifications arrive as id, key and the argument list, here 6: msg.done [a, 1].
        assertEquals(List.of("6: msg.done [a, 1]"), events.getNotifications());
        job.unbindEventService(events);
        // With the service unbound, pushes are dropped without an exception, so both counts stay
        // at 1.
        job.pushEvent("LOST");
        job.pushNotification("msg.lost");
        assertEquals(1, events.getEvents().size());
        assertEquals(1, events.getNotifications().size());
    }

    @Test
    void logsInAndOutThroughTheSystemAccount() throws Exception {
        final TestJob job = newJob(9);
        final UserPrincipal principal = (UserPrincipal) job.login();
        assertEquals("alice", principal.getName());
        // The principal carries the submitter's name and jsf-system as its system user.
        assertEquals("jsf-system", principal.getSystemUser());
        final ISessionContext context = principal.getSessionContext();
        assertEquals(List.of("s1", "jsf", "2.0"),
            List.of(context.getServerId(), context.getServerName(), context.getServerVersion()));
        assertEquals(LicenseLevelEnum.LEVEL_ANYONE.getId(), context.getLicenseLevel());
        // The fingerprint begins with the user name followed by the job id, here 9.
        assertTrue(context.getFingerPrint().getFingerPrintString().startsWith("alice9"));
        // login with a name signs in that user instead of the submitter.
        assertEquals("bob", job.login("bob").getName());
        job.logout(principal);
        assertFalse(loginService.getLoggedIn().contains(principal));
    }

    @Test
    void opensAnScmSession() throws Exception {
        final TestJob job = newJob(10);
        final StubSCMService.Session session = (StubSCMService.Session) job.getEDASession("carol", SERVER);
        // Without repository and type, the session uses the server's own repository name and type
        // for the given user.
        assertEquals(new StubSCMService.Session("designs", SERVER.getType(), "carol"), session);
        final ServerType svn = new ServerType("svn");
        // The four-argument form overrides both, here repository cells with an svn server type.
        assertEquals(new StubSCMService.Session("cells", svn, "carol"),
            job.getEDASession("carol", SERVER, "cells", svn));
    }

    @Test
    void scmSessionErrors() {
        final TestJob job = newJob(11);
        final StubServer unknown = new StubServer("x", SERVER.getType(), "other.local", "ssh", Map.of("server.id", "x"));
        // A server with no registered SCM service gives a NullPointerException whose message is
        // built from its protocol and host.
        final NullPointerException notFound =
            assertThrows(NullPointerException.class, () -> job.getEDASession("carol", unknown));
        assertEquals("Could not access remote SCM service at ssh://other.local", notFound.getMessage());

        // The user logged in for the refused SCM login is logged out again.
        final Set<UserPrincipal> loggedIn = Set.copyOf(loginService.getLoggedIn());
        assertThrows(SCMServiceException.class, () -> job.getEDASession("carol", SERVER, "unknown", null));
        assertEquals(loggedIn, loginService.getLoggedIn());

        // A job initialized with a password the login service rejects fails getEDASession with a
        // JSFException whose cause is the login error.
        final TestJob refused = newJob(summary(12, "refused"), "wrong");
        final JSFException ex = assertThrows(JSFException.class, () -> refused.getEDASession("carol", SERVER));
        assertInstanceOf(SaeLoginException.class, ex.getCause());
    }

    @Test
    void returnCodeAndStop() {
        final TestJob job = newJob(13);
        // A null return code is stored as an empty string.
        job.setReturnCode(null);
        assertEquals("", job.getReturnCode());
        // TestJob keeps AbstractJob's stop handling: not stoppable, stop throws, and
        // JSFJobNotStopableException carries code 00004.
        assertFalse(job.isStoppable());
        assertThrows(UnsupportedOperationException.class, job::stop);
        assertTrue(new JSFJobNotStopableException().getMessage().startsWith("JSF-00004"));
    }
}
