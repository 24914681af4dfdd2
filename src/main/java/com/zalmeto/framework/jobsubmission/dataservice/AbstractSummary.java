package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ConsumerType;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

/**
 * Common base of {@link JobSummary} and {@link ProcedureSummary}.
 */
@ConsumerType
public abstract class  AbstractSummary implements Serializable {
    public static final long serialVersionUID = 1234L;

    /**
     * Each subclass returns a fixed constant: JobSummary gives JOB, ProcedureSummary gives
     * PROCEDURE.
     */
    public abstract SummaryType getSummaryType();

    private String userName;
    private String userId;
    private long id;
    private String type;
    private String name;
    private String[] outputfiles;
    private boolean scheduled;
    private String cronExpression;
    private Date startTime;
    private Date endTime;
    private int status;
    private String returnCode;
    private String comments;
    /**
     * A null parent marks a master summary, as tested by isMasterSummary.
     */
    private AbstractSummary parent = null;

    /**
     * Defines how each parameter of a JSF is identified.
     * The parameter of the JSF is NAME=VALUE. The parameter delimiter is place between each parameter.
     * Example paramString = "SRC=/home/momo,DST=/home/toto"
     */
    public static final String PARAMETER_DELIMITER = ",";
    /**
     * Defines how the value of a parameter is linked to its name.
     * The parameter of the JSF is NAME=VALUE. The parameter delimiter is place between each parameter.
     * Example paramString = "SRC=/home/momo"
     */
    public static final String PARAMETER_VALUE_DELIMITER = "=";

    /**
     *Enum use to distinguish the flow and procedure summaries.
     */
    public enum SummaryType{
        JOB, PROCEDURE
    }
    /**
     * Determines if an implementation of AbstractSummary is a master summary or not.
     *
     * @param summary the job summary to test. <strong>Cannot be null</strong>.
     * @return True if the implementation of {@link AbstractSummary} has no parent summary.
     */
    public static boolean isMasterSummary(final AbstractSummary summary) {
        // A null summary throws NullPointerException here, unlike isRecurrentSummary, which
        // returns false.
        return summary.getParent() == null;
    }

    /**
     * Determines if an implementation of AbstractSummary represents a recurrent job or not.
     *
     * @param summary the job summary to test.
     * @return True if the implementation of {@link AbstractSummary} is recurrent or not.
     */
    public static boolean isRecurrentSummary(AbstractSummary summary) {
        if (summary == null) {
            return false;
        }
        String cron = summary.getCronExpression();
        // An empty cron expression counts as not recurrent, the same as null.
        return cron != null && !cron.isEmpty();
    }

    /**
     * Determines if the job summary represents a recurrent job or not.
     *
     * @return True if the implementation of {@link AbstractSummary} is recurrent or not.
     */
    public boolean isRecurrent() {
        String cron = this.getCronExpression();
        return cron != null && !cron.isEmpty();
    }

    public String getComments() {
        return comments;
    }

    public String getCronExpression() {
        return cronExpression;
    }

    public Date getEndTime() {
        if(this.endTime != null) {
            // Returns a copy, so callers cannot change the stored end time.
            return (Date) this.endTime.clone();
        } else {
            return null;
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {return type;}

    public String[] getOutputfiles() {
        if (outputfiles != null) {
            // Returns a copy, so callers cannot change the stored array.
            return Arrays.copyOf(outputfiles, outputfiles.length);
        } else {
            // An unset list reads as an empty array, never null.
            return new String[0];
        }
    }

    public AbstractSummary getParent() {
        return parent;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public Date getStartTime() {
        if(this.startTime!=null){
            return (Date) this.startTime.clone();
        } else {
            return null;
        }
    }

    public int getStatus() {
        return status;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCronExpression(String cronExpression) {
        this.cronExpression = cronExpression;
    }

    public void setEndTime(Date endTime) {
        if(endTime!=null) {
            // Only a strictly earlier end is rejected; an end equal to the start is accepted. The
            // check runs only when a start is already set.
            if(this.startTime!=null && this.startTime.after(endTime)) {
                throw new IllegalArgumentException("the end date occurs before the start date.");
            }
            this.endTime = (Date) endTime.clone();
        } else {
            this.endTime = null;
        }
    }

    public void setId(long jobId) {
        // Zero is rejected, so zero means the id was never set. Negative values pass.
        if(jobId==0) {
            throw new IllegalArgumentException("Abstract summary id cannot be null");
        }
        this.id = jobId;
    }

    public void setName(String jobName) {
        if(jobName==null) {
            // A null name falls back to the current type, so setType must run before setName for
            // the fallback to take effect.
            this.name = type;
        } else {
            this.name = jobName;
        }
    }

    public void setType(String jobType) {
        this.type = jobType;
    }

    public void setOutputfiles(String[] outputfiles) {
        if (outputfiles != null) {
            this.outputfiles = Arrays.copyOf(outputfiles, outputfiles.length);
        } else {
            // The stored value becomes null, but getOutputfiles still returns an empty array.
            this.outputfiles = null;
        }
    }

    public void addOutputfile(String outputfile) {
        if(outputfile==null) {
            throw new IllegalArgumentException("Output file cannot be null");
        }
        if(this.outputfiles != null) {
            int length = this.outputfiles.length;
            // Each call copies the whole array into one that is a slot longer. For example, adding
            // a third file copies two entries into a three-slot array.
            this.outputfiles = Arrays.copyOf(this.outputfiles, length + 1);
            this.outputfiles[length] = outputfile;
        } else {
            this.outputfiles = new String[1];
            this.outputfiles[0] = outputfile;
        }
    }

    public void setParent(AbstractSummary parent) {
        this.parent = parent;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setScheduled(boolean scheduled) {
        this.scheduled = scheduled;
    }

    public void setStartTime(Date startTime) {
        if(startTime!=null) {
            // This mirrors setEndTime. An equal start is accepted, and the check runs only when an
            // end is already set.
            if(this.endTime!=null && this.endTime.before(startTime)) {
                throw new IllegalArgumentException("Start date cannot be after end date");
            }
            this.startTime = (Date) startTime.clone();
        } else {
            this.startTime = null;
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
