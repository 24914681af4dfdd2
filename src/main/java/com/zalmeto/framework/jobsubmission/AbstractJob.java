/*
 * Base class for jobs hosted as OSGi components: the bind methods inject the job registry, the
 * event service and the login service, and activate registers the concrete class with the registry
 * and then reads the output-folder setting from conf/jsf.properties. Before a job runs,
 * JobHelper.initializeJob fills in its id, submitter, name, parameter maps, server info, password
 * and standalone flag through the package-private setters. Subclasses read and replace typed
 * parameters in the shared Param map, obtain output files inside a lazily created working
 * directory that records their absolute paths for JobHelper.updateOutputFiles, and report progress
 * through the shared static event service. login builds one fingerprint and session context per
 * job, and getEDASession builds an SCM session on top of that login, logging out again when the
 * SCM step cannot complete.
 */
package com.zalmeto.framework.jobsubmission;

import aQute.bnd.annotation.ConsumerType;

import com.zalmeto.eda.framework.common.business.interfaces.file.WorkingDirectory;
import com.zalmeto.eda.framework.common.business.interfaces.registry.FrameworkRegistry;
import com.zalmeto.eda.framework.common.business.interfaces.registry.RegistryException;
import com.zalmeto.eda.framework.jobsubmission.eventservice.interfaces.IEventService;
import com.zalmeto.eda.framework.scm.service.interfaces.ISCMService;
import com.zalmeto.eda.framework.scm.service.interfaces.SCMServiceException;
import com.zalmeto.eda.framework.security.loginservice.exceptions.SaeLoginException;
import com.zalmeto.eda.framework.security.loginservice.interfaces.ISaeLoginService;
import com.zalmeto.eda.framework.security.model.interfaces.LicenseLevelEnum;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.IFingerPrint;
import com.zalmeto.eda.framework.security.sid.common.interfaces.credentials.ISessionContext;
import com.zalmeto.eda.framework.security.sid.common.interfaces.fingerprint.SessionContext;
import com.zalmeto.eda.framework.security.sid.common.interfaces.fingerprint.SimpleFingerPrint;
import com.zalmeto.eda.framework.security.sid.common.interfaces.principal.IEdaPrincipal;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.IServer;
import com.zalmeto.eda.framework.servers.management.business.model.interfaces.ServerType;
import com.zalmeto.eda.scm.model.interfaces.IEdaSession;
import com.zalmeto.framework.jobsubmission.dataservice.Param;
import com.zalmeto.framework.jobsubmission.dataservice.ParamType;
import com.zalmeto.framework.jobsubmission.exception.FileAlreadyExistException;
import com.zalmeto.framework.jobsubmission.exception.JSFException;
import com.zalmeto.framework.jobsubmission.interfaces.JobRegistryService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract JSF Job.
 *
 */
@ConsumerType
public abstract class AbstractJob implements IDAPJob {

    /**
     * Logger object
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractJob.class);

    /**
     * Used as the subfolder name under the parent job's folder when the job is not standalone.
     */
    private String jobName;
    private JobRegistryService jobService;
    /**
     * Static, so one binding is shared by every job instance, and binding or unbinding through any
     * instance changes it for all of them.
     */
    private static IEventService eventService = null;
    private static final String JSF_USER = "jsf-system";
    /**
     * Kept as a char array and handed as-is to the login service on each login.
     */
    private char[] jsfPassword;
    private final static String JSF_OUTPUTFILES_DIRECTORY = "jsf.outputfiles.directory";
    /**
     * Static default shared by all jobs; activate replaces it when the properties file defines
     * jsf.outputfiles.directory.
     */
    private static String rootDirectory = "work";
    /**
     * Parameter map keyed by name; the update methods put new Param objects into this same map, so
     * the map handed to setProperties sees every change.
     */
    private Map<String, Param> properties;
    private Map<String, String> globalProperties;
    private boolean isStandaloneJob = false;
    private ISaeLoginService saeLoginService = null;
    private String submitterName = null;
    private Long jobId;
    private Long parentJobId;
    /**
     * Created on the first login and reused afterwards; logout reads it, so logout expects a login
     * to have run first.
     */
    private IFingerPrint fingerPrint;
    /**
     * Starts empty and setReturnCode turns null into an empty string, so getReturnCode does not
     * return null.
     */
    private String returnCode = "";
    /**
     * Absolute paths of files handed out by getFileJob, in request order;
     * JobHelper.updateOutputFiles copies them onto the summary.
     */
    List outputFiles = new ArrayList<>();
    /**
     * Expected to hold String values under serverId, serverName and serverVersion, which
     * createSessionContext reads.
     */
    private Map serverInfo;
    public static final String PARAM_SOLUTION_GUID = "solution GUID";
    /**
     * Built on the first getWorkingDirectory call and reused, so its path is fixed by the ids and
     * name set at that moment.
     */
    private WorkingDirectory workingDirectory;

   /*Event Service*/
    /**
     * Initializes the event service.
     *
     * @param service Event service reference
     */
    public final void bindEventService(final IEventService service) {
        LOGGER.debug("bindEventService");
    	setEventService(service);
    }
    
    private static void setEventService(final IEventService service) {
    	eventService = service;
    }

    /**
     * Unbinds the event service.
     *
     * @param service Event service reference
     */
    public final void unbindEventService(final IEventService service) {
        LOGGER.debug("unbindEventService");
        // Clears the shared service whichever reference is passed, so pushEvent and
        // pushNotification then do nothing.
        setEventService(null);
    }
    /*Event Service*/
    
    
    /**
     * Binds the registry service.
     *
     * @param service Registry service reference
     */
    public final void bindRegistryService(final JobRegistryService service) {
        // A null registry is rejected with JOB_REGISTRY_UNAVAILABLE instead of being stored.
        if (service != null) {
            this.jobService = service;
        } else {
            throw new JSFException(JSFConstants.Code.JOB_REGISTRY_UNAVAILABLE, "Job registry unavailable.");
        }
    }

    /**
     * Unbinds the registry service.
     *
     * @param service Registry service reference
     */
    public final void unbindRegistryService(final JobRegistryService service) {
        jobService = null;
    }

    /**
     * Called by the OSGi container when the component is created.
     *
     * @throws JSFException
     */
    public void activate(final ComponentContext context) {
        LOGGER.debug("activate");
        try {
            // Relies on bindRegistryService having run; a registry failure is logged and rethrown
            // wrapped, which also skips loading the output-folder setting.
            jobService.register(getClass());
        } catch (JSFException ex) {
            LOGGER.error("Failed to register " + this.getType(), ex);
            throw new JSFException(ex);
        }
        // Runs on every activation and rewrites the shared static root folder, so the last
        // activated job's reading wins.
        loadJSFOutputFilesDirectory();
    }

    /**
     * Called by the OSGi container when the component is deleted.
     *
     * @throws JSFException
     */
    public void deactivate(final ComponentContext context) {
        try {
            LOGGER.debug("ExporterJob: deactivate");
            // Mirrors activate by unregistering the concrete subclass; failures are logged and
            // rethrown wrapped.
            jobService.unregister(getClass());
        } catch (JSFException ex) {
            LOGGER.error("Failed to unregister ExporterJob!", ex);
            throw new JSFException(ex);
        }
    }

    void setJsfPassword(final String jsfPassword) {
        // Converts to a char array for the login call; a null password throws NullPointerException
        // here.
        this.jsfPassword = jsfPassword.toCharArray();
    }

    void setServerInfo(final Map serverInfo) {
        this.serverInfo = serverInfo;
    }

    @Override
    public Long getId() {
        return this.jobId;
    }

    void setId(final Long jobId) {
        this.jobId = jobId;
    }

    void setParentJobId(final Long parentJobId) {
        this.parentJobId = parentJobId;
    }

    protected Long getParentJobId() {
        return parentJobId;
    }

    protected List<String> getOutputFiles() {
        return outputFiles;
    }

    /**
     * Returns whether a job can be stopped.
     *
     * @return true if job can be stopped, false otherwise
     */
    @Override
    public boolean isStoppable() {
        // Default is not stoppable; a subclass returning true here is expected to override stop as
        // well.
        return false;
    }

    /**
     * Stops the job.
     *
     * @throws UnsupportedOperationException
     */
    @Override
    public void stop() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    // FOR USER APPLICATION
    protected Set<String> getParameterNames() {
        // Returns the map's live key view, so later parameter updates are reflected in it.
        return properties.keySet();
    }

    protected String getStringParameter(final String key) {
     // A missing key raises PARAMETER_NOT_FOUND with the key; a present key of another type raises
     // WRONG_PARAMETER_TYPE naming the type that was asked for.
     if (properties.containsKey(key)) {
         final Param param = properties.get(key);
         if (param.getType() == ParamType.STRING) {
             return param.getString();
         } else {
// if the type is not equal to string
             throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, "String");
         }
     } else {
// if the parameter key is not found.
        throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
    }
    }

    protected boolean hasParameter(final String key) {
    return properties.containsKey(key);
    }

    protected Serializable getObjectParameter(final String key) {
        // Same two checks as getStringParameter, but accepting only OBJECT parameters.
        if (properties.containsKey(key)) {
            final Param param = properties.get(key);
            if (param.getType() == ParamType.OBJECT) {
                return param.getObject();
            } else {
                throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, "Serializable");
            }
        } else {
            throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
        }
    }

    /**
     * Return the parameter's type.
     *
     * @param key Paramater's key
     * @return Paramater's type
     * @throws JSFException if the parameter does not exist
     */
    protected ParamType getParameterType(final String key) {
    // Uses get and a null check, so a key mapped to null is reported as not found just like an
    // absent key.
    final Param param = properties.get(key);
    if (param != null) {
    return param.getType();
    } else {
    throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
    }
    }

    public Map<String, Param> getProperties() {
    return this.properties;
    }

    void setProperties(final Map properties) {
        this.properties = properties;
    }

    /**
     * Opens a new stream on the server-side file of a FILE parameter; the caller must close it.
     */
    protected InputStream getFileParameter(final String key) throws FileNotFoundException {
        if (properties.containsKey(key)) {
            final Param param = properties.get(key);
            if (param.getType() == ParamType.FILE) {
                final File f = param.getServerFile();
                // Checked in order: missing key, wrong type, no server file, then a path that does
                // not exist or is not a regular file, which raises the literal code shown with the
                // file's name.
                if (f == null) {
                    throw new JSFException(JSFConstants.Code.PARAMETER_NULL, key);
                } else if (f.exists() && f.isFile()) {
                    return new FileInputStream(f);
                } else {
                    throw new JSFException("00011", f.getName());
                }
            } else {
                throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, "File");
            }
        } else {
            throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
        }
    }

    protected void updateParameter(final String key, final String value) {
    // All three overloads route to updateParam; which one runs is chosen by the argument's
    // declared type at compile time.
    updateParam(key, value);
    }

    protected void updateParameter(final String key, final File value) {
    updateParam(key, value);
    }

    protected void updateParameter(final String key, final Serializable value) {
    updateParam(key, value);
    }

    private void generateFingerPrint() {
    // Concatenates submitter name, job id and current time in milliseconds: submitter u1, job 42
    // and time 1700000000000 give u1421700000000000; a null submitter adds nothing, and the job id
    // must already be set.
    this.fingerPrint = new SimpleFingerPrint(
        (getSubmitterName() != null ? getSubmitterName() : "")
            .concat(jobId.toString()).concat(String.valueOf(System.currentTimeMillis())));
    }

    private void updateParam(final String key, final Object value) {
     // Null values are rejected before the key is looked up, so a null update reports
     // PARAMETER_NULL even for an unknown key.
     if (value == null) {
     throw new JSFException(JSFConstants.Code.PARAMETER_NULL, key);
     }

     if (properties.containsKey(key)) {
         final Param p = properties.get(key);
         final ParamType type = p.getType();
         // The new value must match the stored parameter's type; for example, a String sent to a
         // FILE parameter raises WRONG_PARAMETER_TYPE with FILE, and the old Param is replaced,
         // not edited.
         if (type == ParamType.STRING && value instanceof String) {
             properties.put(key, new Param((String) value));
         } else if (type == ParamType.FILE && value instanceof File) {
             properties.put(key, new Param((File) value));
         } else if (type == ParamType.OBJECT && value instanceof Serializable) {
             properties.put(key, new Param((Serializable) value));
         } else {
             throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, type.name());
         }
     } else {
         throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
     }
    }

    protected void updateFileParameter(final String key, final File value) {
     // Unlike updateParameter, does not check the value for null before storing it.
     if (properties.containsKey(key)) {
         final Param p = properties.get(key);
         if (p.getType() == ParamType.FILE) {
             properties.put(key, new Param(value));
         } else {
// if the type is not equal to file
             throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, "File");
         }
     } else {
// if the parameter key is not found.
         throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
     }

    }

    protected void updateObjectParameter(final String key, final Serializable value) {
    // Like updateFileParameter but for OBJECT parameters, again without a null check on the value.
    if (properties.containsKey(key)) {
    final Param p = properties.get(key);
    if (p.getType() == ParamType.OBJECT) {
    properties.put(key, new Param(value));
    } else {
// if the type is not equal to object
    throw new JSFException(JSFConstants.Code.WRONG_PARAMETER_TYPE, "Serializable");
    }
    } else {
// if the parameter key is not found.
        throw new JSFException(JSFConstants.Code.PARAMETER_NOT_FOUND, key);
    }
    }

    protected boolean containsGlobalParameterkey(final String key) {
    // Global properties come from setGlobalProperties and must be set before this is called.
    return globalProperties.containsKey(key);
    }

    void setGlobalProperties(final Map globalProperties) {
    this.globalProperties = globalProperties;
    }

    protected final File getFileJob(final String filename)
        throws FileAlreadyExistException, IOException {
    // Delegates with failIfExist false, letting the working directory hand back an existing file.
    return getFileJob(filename, false);
    }

    protected final File getFileJob(final String filename, final boolean failIfExist)
        throws FileAlreadyExistException, IOException {
     File file;
     // Creating the working directory can throw IOException, which propagates unchanged because
     // this call sits outside the try.
     final WorkingDirectory dir = getWorkingDirectory();
     try {
     file = dir.getFile(filename, failIfExist);
     } catch (IOException ex) {
     throw new FileAlreadyExistException(ex.getMessage(), ex);
     }
     // Only non-null files with a non-empty name are recorded as outputs.
     if (file != null && !file.getName().isEmpty()) {
      outputFiles.add(file.getAbsolutePath());
     }
    return file;
    }

    void setStandaloneJob(final boolean isStandaloneJob) {
    this.isStandaloneJob = isStandaloneJob;
    }

    protected boolean isStandaloneJob() {
    return isStandaloneJob;
    }

    //SAE SERVICE
    /**
     * Initializes the SaeLoginService.
     *
     * @param saeLoginService SAE Login Service reference
     */
    public void bindSaeLoginService(final ISaeLoginService saeLoginService) {
    this.saeLoginService = saeLoginService;
    }

    /**
     * Controls the component access to DAP by requesting login to DAP core server.
     *
     * @return IEdaPrincipal Handles the request to the core server on behalf of the component
     * @throws SaeLoginException
     */
    public final IEdaPrincipal login() throws SaeLoginException, RemoteException {
    // Logs in on behalf of the user who submitted the job.
    return this.login(submitterName);
    }

    /**
     * Gets the logged in principal for the given user name.
     *
     * @param userName User name
     * @return Logged in users principal.
     */
    public final IEdaPrincipal login(final String userName) throws RemoteException, SaeLoginException {
    // The first login creates the fingerprint; later logins and logout reuse it.
    if (fingerPrint == null) {
    generateFingerPrint();
    }
    final ISessionContext sessionContext = createSessionContext(fingerPrint);
    // Sends the requested user name together with the fixed system account, the password set by
    // setJsfPassword and a session context built from the fingerprint and server info.
    return saeLoginService.login(userName, JSF_USER, this.jsfPassword, sessionContext);
    }

    /**
     * Gets the EDASession for the given user name on the given server.
     *
     * @param userName User name
     * @param server Server hosting the SCM service
     * @param repositoryName Repository name, or null to use the server name
     * @param repositoryType Repository type, or null to use the server type
     * @return EdaSession for the user name specifed.
     */
    public IEdaSession getEDASession(final String userName, final IServer server, final String repositoryName,
        final ServerType repositoryType) throws Exception {
        Map props;
        try {
            // A NullPointerException while reading the server properties, including a null server,
            // is logged and replaced by one carrying a configuration hint.
            props = server.getServerProperties();
        } catch (NullPointerException npe) {
            final String m = "Error accessing remote SCM service. Check server configuration and refresh the component.";
            LOGGER.error(m, npe);
            throw new NullPointerException(m);
        }
        ISCMService scmService;
        IEdaPrincipal edaPrincipal;
        try {
            // Service lookup and login share one try, so a registry, remote or login failure in
            // either step surfaces as a JSFException.
            scmService = (ISCMService) FrameworkRegistry.instance().getFrameworkService(ISCMService.class, props);
            edaPrincipal = login(userName);
        } catch (RegistryException | RemoteException | SaeLoginException ex) {
            LOGGER.error("An error occurred", ex);
            throw new JSFException(ex);
        }
        // If no SCM service matches the server properties, the login just made is undone before
        // the error is thrown.
        if (scmService == null) {
            final String message = "Could not access remote SCM service at " + server.getProtocol() + "://"
                + server.getHost();
            LOGGER.error(message);
            logout(edaPrincipal);
            throw new NullPointerException(message);
        } else {
// Login to the archive.
            final String fingerprint = String.valueOf(Math.random());
            try {
                // A null repository name falls back to the server name, and a null repository type
                // to the server type.
                final String name = repositoryName != null ? repositoryName : server.getName();
                final ServerType type = repositoryType != null ? repositoryType : server.getType();
                return scmService.login(edaPrincipal, fingerprint, name, type);
            } catch (RemoteException | SCMServiceException ex) {
                // On SCM login failure the principal is logged out as best effort; logout errors
                // are only logged, and the original exception is rethrown.
                try {
                    if (edaPrincipal != null) {
                        logout(edaPrincipal);
                    }
                } catch (RemoteException | SaeLoginException e) {
                    LOGGER.error("Exception caught while logging out", e);
                }
                LOGGER.error("An error occurred while trying to login to SCM service: {}", ex.getMessage());
                LOGGER.debug("An error occurred while trying to login to SCM service", ex);
                throw ex;
            }
        }
    }

    public IEdaSession getEDASession(final String userName, final IServer server) throws Exception {
    // Uses the server name as repository name and the server's own type.
    return this.getEDASession(userName, server, null, server.getType());
    }

    private ISessionContext createSessionContext(final IFingerPrint fingerPrint) {
        ISessionContext context;
        // Requires setServerInfo to have run; the three server values are cast to String and the
        // license level is fixed at LEVEL_ANYONE.
        context = new SessionContext(fingerPrint,
                LicenseLevelEnum.LEVEL_ANYONE.getId(),
                (String) serverInfo.get("serverId"),
                (String) serverInfo.get("serverName"),
                (String) serverInfo.get("serverVersion"));
        return context;
    }

    public final void logout(final IEdaPrincipal principal) throws RemoteException, SaeLoginException {
        // Logs the principal out using the job's fingerprint, which exists only after a login.
        saeLoginService.logout(principal, fingerPrint.getFingerPrintString());
    }

    void setSubmitterName(final String submitterName) {
        this.submitterName = submitterName;
    }

    /**
     * Gets the name of the user that submitted this job.
     *
     * @return Submitter Name.
     */
    public final String getSubmitterName() {
        return submitterName;
    }

    /**
     * Gets the return code of the execution of the job.
     *
     * @return Return code.
     */
    public final String getReturnCode() {
        return returnCode;
    }

    /**
     * Sets the return code of the execution of the job.
     *
     * @param returnCode Return code.
     */
    protected final void setReturnCode(final String returnCode) {
        this.returnCode = returnCode == null ? "" : returnCode;
    }

    /**
     * Push an updated state to the client UI.
     *
     * @param state New state
     */
    public final void pushEvent(final String state) {
        // Events are dropped when no event service is bound.
        if (eventService != null) {
            eventService.pushEvent(this.getId(), state);
        }
    }

    /**
     * Push a notification to the client UI and store it for the client to
     * translate.
     *
     * @param messageId Message ID
     * @param parameters Message parameters
     */
    public final void pushNotification(final String messageId, final Serializable... parameters) {
        if (eventService != null) {
            // Forwards the varargs array as-is; nothing is sent or stored when no event service is
            // bound.
            eventService.pushAndStoreEvent(this.getId(), messageId, parameters);
        }
    }

    private static void loadJSFOutputFilesDirectory() {
     // The relative path resolves against the process working directory.
     final File f = new File("conf" + File.separator + "jsf.properties");
     if (f.exists()) {
         try (final FileInputStream in = new FileInputStream(f)) {
             final Properties p = new Properties();
             p.load(in);
             // A missing file or key keeps the current root folder, and a read failure is only
             // logged, leaving it unchanged.
             if (p.containsKey(JSF_OUTPUTFILES_DIRECTORY)) {
                 rootDirectory = p.getProperty(JSF_OUTPUTFILES_DIRECTORY);
             }
         } catch (final IOException ex) {
            LOGGER.error(ex.getMessage(), ex);
         }
      }
    }

    public static String getRootDirectory() {
    return rootDirectory;
    }

    void setJobName(final String jobName) {
    this.jobName = jobName;
    }

    public WorkingDirectory getWorkingDirectory() throws IOException {
         // Standalone jobs use root/jobId and others use root/parentJobId/jobName, with a null id
         // taken as 0; root work, parent 7 and name export give work/7/export, while standalone
         // job 42 gives work/42.
         if (workingDirectory == null) {
         if (isStandaloneJob) {
         long id = 0l;
         if (jobId != null) {
         id = jobId;
         }
         workingDirectory = new JobServerWorkingDirectory(getRootDirectory(), id);
         } else {
         long id = 0l;
         if (parentJobId != null) {
         id = parentJobId;
         }
         workingDirectory = new JobServerWorkingDirectory(getRootDirectory(), id, jobName);
         }
         }
         return workingDirectory;
    }
}
