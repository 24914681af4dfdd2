package com.zalmeto.framework.jobsubmission.dataservice;

import aQute.bnd.annotation.ProviderType;

import com.zalmeto.eda.framework.storage.interfaces.annotation.Viewable;
import com.zalmeto.framework.jobsubmission.JsfFile;

import java.io.File;
import java.io.Serializable;

/**
 * Object representing given parameters for a job.
 */
@ProviderType
public class Param implements Serializable {

    public static final long serialVersionUID = 12340987L;
    private long id;

    private ParamType type;
    @Viewable(name="value")
    private String string;
    @Viewable(name="file")
    private JsfFile file;
    @Viewable(name="object")
    private Serializable object = null;

    /**
     * Leaves the type null. toString then throws NullPointerException from the switch until
     * setType is called.
     */
    public Param() {
    }

    /**
     * Creates a {@link Param} of type {@link ParamType#OBJECT}.
     *
     * @param serializable the object value for the parameter.
     */
    public Param(final Serializable serializable) {
        // Each constructor sets exactly one value field and nulls the other two, so the type
        // matches the populated field.
        this.object = serializable;
        this.string = null;
        this.file = null;
        this.type = ParamType.OBJECT;
    }

    /**
     * Creates a {@link Param} of type {@link ParamType#FILE}.
     *
     * @param file the {@link File} value for the parameter.
     */
    public Param(final File file) {
        this.file = new JsfFile(file);
        this.string = null;
        this.object = null;
        this.type = ParamType.FILE;
    }

    /**
     * Creates a {@link Param} of type {@link ParamType#STRING}.
     *
     * @param string the string value for the parameter.
     */
    public Param(final String string) {
        this.string = string;
        this.file = null;
        this.object = null;
        this.type = ParamType.STRING;
    }

    public final JsfFile getFile() {
        return this.file;
    }

    /**
     * Returns null when no file is held, whatever the type.
     */
    public final File getClientFile() {
        if (file == null) {
            return null;
        }
        return file.getClientFile();
    }

    public final File getServerFile() {
        if (file == null) {
            return null;
        }
        return file.getServerFile();
    }

    public final Serializable getObject() {
        return this.object;
    }

    public final String getString() {
        return this.string;
    }

    public ParamType getType() {
        return this.type;
    }

    /**
     * The setters change one field only. After using them, the type and the populated value field
     * can disagree.
     */
    public void setType(final ParamType type) {
        this.type = type;
    }

    public void setString(final String string) {
        this.string = string;
    }

    public void setFile(final JsfFile file) {
        this.file = file;
    }

    public void setObject(final Serializable serializable) {
        this.object = serializable;
    }

    public long getId() {return this.id;}

    @Override
    public String toString() {
        switch (this.type) {
            case FILE:
                // Prints the client file's absolute path, or an empty string when the file or its
                // client file is missing.
                return file != null && file.getClientFile() != null ? file.getClientFile().getAbsolutePath() : "";
            case OBJECT:
                    // A null object or string prints as an empty string, never "null".
                    return object != null ? object.toString() : "";
            case STRING:
                return string != null ? string : "";
            default:
                return "";
        }
    }
}
